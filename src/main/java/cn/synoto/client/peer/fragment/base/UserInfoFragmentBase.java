package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.peer.client.api.ControlMessenger;
import cn.synoto.sdk.peer.client.model.MessageProvider;

import java.util.List;

/**
 * The signed-in user's row on top of the contact list (written for this project from its callers):
 * nickname, number and portrait, a tap opens the user settings, and a tip that shows the state of
 * the signalling connection (MessagesService's "msg_ws_state": 1 connecting, 2 registering, 3
 * online, 4 refused, 5 lost) while it is not online.
 */
public class UserInfoFragmentBase extends Fragment {

    public interface UserInfoCallback {
        void openUserInfoSettings();
    }

    protected int lastState = -1;
    protected boolean lastVisible;
    /** The connection tip. */
    protected View suppressedView;
    private TextView nicknameView;
    private TextView idView;
    private ImageView portraitView;
    private UserInfoCallback callback;
    private ContentObserver stateObserver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserInfoCallback) {
            callback = (UserInfoCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_info, container, false);
        nicknameView = (TextView) root.findViewById(R.id.text_display_nickname);
        idView = (TextView) root.findViewById(R.id.text_uid);
        portraitView = (ImageView) root.findViewById(R.id.image_portrait);
        suppressedView = root.findViewById(R.id.text_tips);
        root.setOnClickListener(v -> {
            if (callback != null) {
                callback.openUserInfoSettings();
            }
        });
        return root;
    }

    public void setProfile(Bundle args) {
        if (nicknameView == null) {
            return;
        }
        nicknameView.setText(args.getString("nickname"));
        idView.setText(AppConfig.formatReceiptNumber(args.getString("vendorid")));
        portraitView.setImageResource(AppConfig.getPortraitResource(getActivity(), args.getString("protrait")));
    }

    @Override
    public void onResume() {
        super.onResume();
        stateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                readState();
            }
        };
        getActivity().getContentResolver().registerContentObserver(MessageProvider.MessageTable.MESSAGE.contentUri, true,
                stateObserver);
        readState();
    }

    @Override
    public void onPause() {
        getActivity().getContentResolver().unregisterContentObserver(stateObserver);
        super.onPause();
    }

    private void readState() {
        List<ControlMessenger.StoredMessage> states = new ControlMessenger(getActivity()).query("msg_ws_state", "_id desc");
        int state = states.isEmpty() ? 0 : Integer.parseInt(states.get(0).getPrimary());
        applyState(state, state != 3);
    }

    /** Shows the tip for a state that is not online, with its text. */
    protected void applyState(int state, boolean visible) {
        lastState = state;
        lastVisible = visible;
        if (suppressedView == null) {
            return;
        }
        suppressedView.setVisibility(visible && state != 0 ? View.VISIBLE : View.GONE);
        if (suppressedView instanceof TextView) {
            ((TextView) suppressedView).setText(state == 4 || state == 5 ? R.string.err_network_disable : R.string.registering);
        }
    }
}
