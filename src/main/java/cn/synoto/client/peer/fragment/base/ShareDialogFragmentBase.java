package cn.synoto.client.peer.fragment.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.synoto.client.R;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommends the app to friends through the apps that share text, and SMS (written for this project
 * from its callers: the settings' share entry and SendRequestDialogFragment).
 */
public class ShareDialogFragmentBase extends DialogFragment {

    public static final String TAG = "ShareDialogFragment";

    /** One share target: an app (info) or the SMS entry (info null). */
    public static class ShareItem {
        public final ResolveInfo info;
        public final String packageName;

        public ShareItem(ResolveInfo info, String packageName) {
            this.info = info;
            this.packageName = packageName;
        }
    }

    public class ShareAdapter extends ArrayAdapter<ShareItem> {
        private final int layout;

        public ShareAdapter(Context context, int layout, List<ShareItem> items) {
            super(context, layout, items);
            this.layout = layout;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
            ShareItem item = getItem(position);
            PackageManager pm = getContext().getPackageManager();
            ((ImageView) v.findViewById(android.R.id.icon)).setImageDrawable(loadShareIcon(item.info, item.packageName));
            ((TextView) v.findViewById(android.R.id.text1)).setText(item.info == null
                    ? getString(R.string.share_sms) : item.info.loadLabel(pm));
            return v;
        }
    }

    public List<ShareItem> getShareItems() {
        List<ShareItem> items = new ArrayList<ShareItem>();
        items.add(new ShareItem(null, "SMS"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (ResolveInfo info : getActivity().getPackageManager().queryIntentActivities(send, 0)) {
            items.add(new ShareItem(info, info.activityInfo.packageName));
        }
        return items;
    }

    protected Drawable loadShareIcon(ResolveInfo info, String pkgName) {
        return info == null ? getResources().getDrawable(R.drawable.rc_ic_request_sms)
                : info.loadIcon(getActivity().getPackageManager());
    }

    protected ShareAdapter createAdapter() {
        return new ShareAdapter(getActivity(), R.layout.item_send_request, getShareItems());
    }

    protected String getShareContent() {
        return getString(R.string.share_content, getString(R.string.download_url,
                SynotoManager.isGeneric ? "" : SynotoManager.CID.toLowerCase()));
    }

    protected void setupGridView(GridView grid) {
        final ShareAdapter adapter = createAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ShareItem item = adapter.getItem(position);
            Intent intent;
            if (item.info == null) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", getShareContent());
            } else {
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareContent())
                        .setClassName(item.packageName, item.info.activityInfo.name);
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on this device handles this share target.
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_send_request, container, false);
        ((TextView) root.findViewById(R.id.actionbar_title)).setText(R.string.share);
        root.findViewById(R.id.actionbar_btn_back).setOnClickListener(v -> getFragmentManager().popBackStack());
        setupGridView((GridView) root.findViewById(android.R.id.list));
        return root;
    }
}
