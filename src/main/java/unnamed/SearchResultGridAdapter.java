/*
 * Shows a list of strings in a grid, one text cell per item, reusing recycled cells through a
 * holder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultGridAdapter extends BaseAdapter {

    public List<String> items = new ArrayList<>();
    private Context context;

    public SearchResultGridAdapter(final Context pContext) {
        context = pContext;
    }

    @Override
    public int getCount() {
        // A null items list yields zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new cells are inflated and looked up; recycled cells reuse the holder from their
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_gridview_item, null);
            holder = new ViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the public list directly, so it must still hold at least position + 1 entries when
        // the grid lays out.
        holder.contentText.setText(items.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView contentText;

        private ViewHolder() {
        }
    }
}
