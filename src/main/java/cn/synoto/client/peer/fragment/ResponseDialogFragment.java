/*
 * Shows a dialog for an incoming request, with a portrait, message and nickname text and two
 * buttons, accept and disconnect, that pass the fragment's tag to the inherited listener. The
 * content comes from the fragment arguments. onCreateDialog builds the dialog and, only if its
 * layout has the not-wifi view, starts a NetworkChecker whose callbacks toggle that view. Both
 * dismiss and detach clear that callback.
 */
package cn.synoto.client.peer.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.peer.activity.ContactListActivity;
import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.widget.BaseDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ResponseDialogFragment extends InquireDialogFragment implements NetworkChecker.Callback {


    private NetworkChecker wifiMonitor;
    private View notWifiView;

    public ResponseDialogFragment() {
    }

    @Override
    public void onNetworkStateChanged(boolean available, boolean wifi, boolean usable) {

        // Only the wifi flag is read: true shows the view and false hides it. available and usable
        // are ignored.
        if (wifi) {

            if (notWifiView != null) {
                notWifiView.setVisibility(View.VISIBLE);
            }
        } else {

            if (notWifiView != null) {
                notWifiView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ResponseDialog dialog = new ResponseDialog(getActivity(), R.style.RcConnectDialogTheme);
        // This lookup works right after construction because the ResponseDialog constructor
        // already calls setContentView.
        notWifiView = dialog.findViewById(R.id.vg_not_wifi);
        if (notWifiView != null) {
            // The monitor exists only when the layout has the view. Otherwise wifiMonitor stays
            // null and the null checks in onDetach and onDismiss skip it.
            wifiMonitor = new NetworkChecker(getActivity());
            wifiMonitor.setCallback(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            dialog.bindContent(args);
        }

        return dialog;
    }

    @Override
    public void onDetach() {
        if (wifiMonitor != null) {
            // Clearing the callback here and in onDismiss keeps later network changes from
            // touching a view that is gone. Either path may run first, and running both is
            // harmless.
            wifiMonitor.setCallback((NetworkChecker.Callback) null);
        }
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (wifiMonitor != null) {
            wifiMonitor.setCallback((NetworkChecker.Callback) null);
        }
        super.onDismiss(dialog);
    }

    /**
     * As a non-static inner class it can use the fragment's getActivity, getTag and listener
     * directly.
     */
    public class ResponseDialog extends BaseDialog {

        public ResponseDialog(Context context, int theme) {
            super(context, theme);
            setContentView(R.layout.fragment_response_dialog);
        }

        protected RequestQueue getRequestQueue() {
            // Reuses the host activity's queue when it is a ContactListActivity. Any other host
            // gets a new queue on each call.
            if (getActivity() instanceof ContactListActivity) {
                return ((ContactListActivity) getActivity()).requestQueue;
            }
            return Volley.newRequestQueue(getActivity());
        }

        public void bindContent(Bundle args) {
            TextView txtNickname = (TextView) findViewById(R.id.text_nickname);
            ImageView imgPortrait = (ImageView) findViewById(R.id.image_portrait);
            TextView txtMsg = (TextView) findViewById(R.id.text_message);
            TextView txtDisconnect = (TextView) findViewById(R.id.txt_disconnect);
            TextView txtAccept = (TextView) findViewById(R.id.txt_accept);
            // The "message" argument fills the message text and the "title" argument fills the
            // nickname text.
            String nickname = args.getString("message");
            String portrait = args.getString("title");
            if (args.containsKey("icon_url")) {
                String imgUrl = args.getString("icon_url");

                // The image is requested as a square whose side is the small portrait dimension,
                // and the default portrait is passed for both drawable arguments.
                int size = getResources().getDimensionPixelSize(R.dimen.protrait_small_size);
                ImageLoader.ImageListener listener = ImageListenerFactory.create(imgPortrait
                        , R.drawable.rc_portrait_default, R.drawable.rc_portrait_default);
                ImageLoader loader = new ImageLoader(getRequestQueue(), ImageCache.getInstance());
                loader.get(imgUrl, listener, size, size, ImageView.ScaleType.FIT_XY);

            } else {
                // Used only when there is no "icon_url". If "icon" is missing too, getInt returns
                // 0.
                int icon = args.getInt("icon");
                imgPortrait.setImageResource(icon);
            }
            txtMsg.setText(nickname);
            // Only the nickname view is treated as optional; the message and both button views are
            // used without a null check.
            if (txtNickname != null) {
                txtNickname.setText(portrait);
            }

            txtDisconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap does nothing and the dialog stays open. The same
                    // holds for the accept button.
                    if (ResponseDialogFragment.this.listener != null) {
                        ResponseDialogFragment.this.listener.onCancelled(getTag());
                        dismiss();
                    }
                }
            });

            txtAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ResponseDialogFragment.this.listener != null) {
                        ResponseDialogFragment.this.listener.onConfirmed(getTag());
                        dismiss();
                    }
                }
            });
        }
    }
}
