/*
 * Full-screen dialog fragment that shows share targets in a grid, through which the user sends an
 * invitation text. It supplies the share base class with an item layout, icons for certain package
 * names, and share content. onCreateView styles the activity window, inflates the layout, sets the
 * action bar title, wires the back button and hands the grid to setupGridView.
 */
package cn.synoto.client.peer.fragment;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.base.ShareDialogFragmentBase;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.WindowUtils;

public class SendRequestDialogFragment extends ShareDialogFragmentBase {

    public static final String TAG = SendRequestDialogFragment.class.getSimpleName();

    public SendRequestDialogFragment() {
    }

    @Override
    protected Drawable loadShareIcon(ResolveInfo info, String pkgName) {
        // Three known package names and the "SMS" name get bundled icons. Anything else falls back
        // to the icon from the resolved info via the package manager.
        if (TextUtils.equals(pkgName, "com.tencent.mm")) {
            return getResources().getDrawable(R.drawable.rc_ic_request_wechat);
        } else if (TextUtils.equals(pkgName, "com.tencent.mobileqq")) {
            return getResources().getDrawable(R.drawable.rc_ic_request_qq);
        } else if (TextUtils.equals(pkgName, "com.sina.weibo")) {
            return getResources().getDrawable(R.drawable.rc_ic_request_sina);
        } else if (TextUtils.equals(pkgName, "SMS")) {
            return getResources().getDrawable(R.drawable.rc_ic_request_sms);
        }
        return info.loadIcon(getActivity().getPackageManager());
    }

    protected void setupStatusBar() {
        WindowUtils.applyWindowStyle(getActivity().getWindow(), 0, true, true);
    }

    @Override
    protected ShareAdapter createAdapter() {
        return new ShareAdapter(getActivity(), R.layout.item_send_request, getShareItems());
    }

    @Override
    protected String getShareContent() {
        // The download URL's placeholder gets an empty string when isGeneric is set and the
        // lower-cased CID otherwise. That URL, the app name and the formatted account id then fill
        // the three placeholders of the content string.
        return getString(R.string.send_to_friend_content,
                getString(R.string.download_url, SynotoManager.isGeneric ? "" : SynotoManager.CID.toLowerCase()),
                getString(R.string.app_name), AppConfig.formatAccount(AppConfig.getInstance(getActivity()).getAccountId()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the dialog is created, so the full-screen theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This styles the activity's window, not the dialog's, and runs before the layout is
        // inflated.
        setupStatusBar();
        View contentView = inflater.inflate(R.layout.fragment_send_request, container, false);
        TextView txtActionbarTitle = (TextView) contentView.findViewById(R.id.actionbar_title);
        txtActionbarTitle.setText(R.string.send_request);

        ImageButton btnBack = (ImageButton) contentView.findViewById(R.id.actionbar_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the fragment manager's back stack instead of calling dismiss.
                getFragmentManager().popBackStack();
            }
        });

        GridView mGridView = (GridView) contentView.findViewById(android.R.id.list);
        setupGridView(mGridView);
        return contentView;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
