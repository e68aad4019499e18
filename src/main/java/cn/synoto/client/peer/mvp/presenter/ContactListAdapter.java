package cn.synoto.client.peer.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import cn.synoto.sdk.common.model.LanDeviceInfo;
import cn.synoto.sdk.peer.client.mvp.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list's rows (written for this project from its callers): a section title, then the
 * LAN devices and the contacts; the screen (ContactListView) makes each row's view.
 */
public class ContactListAdapter extends BaseAdapter {

    /** What the presenter needs of the list screen. */
    public interface ContactListView {
        View getView(int groupPosition, int childPosition, Object item, View convertView, ViewGroup parent);

        void ignoreNextDataChange();

        /** category 0 the contacts, state 0 none loaded, else loaded. */
        void onLoadingStateChanged(int category, int state);

        void applyAdapter(ListAdapter adapter);

        void addHeaderViews(List<ContactInfo> list);
    }

    /** A section's title row: type 0 the LAN devices, 1 the contacts; count its rows. */
    public static class ContactSection {
        public final int type;
        public final String title;
        public final int count;

        public ContactSection(int type, String title, int count) {
            this.type = type;
            this.title = title;
            this.count = count;
        }
    }

    private final ContactListView view;
    private final List<Object> items = new ArrayList<Object>();

    public ContactListAdapter(ContactListView view) {
        this.view = view;
    }

    public void setItems(List<Object> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof ContactSection ? 0 : item instanceof LanDeviceInfo ? 1 : 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return !(items.get(position) instanceof ContactSection);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        int group = item instanceof ContactSection ? ((ContactSection) item).type : item instanceof LanDeviceInfo ? 0 : 1;
        return view.getView(group, position, item, convertView, parent);
    }
}
