package cn.synoto.client.peer.activity.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.ChatInputFragment;
import cn.synoto.client.peer.fragment.ChatDialogFragment;
import cn.synoto.client.peer.receiver.ControlRequestReceiver;
import cn.synoto.sdk.peer.client.core.ControlSession;

/**
 * The controlling side's session screen (written for this project from its subclass,
 * RemoteControlActivity): the session's state, the remote keys the subclass binds, the chat and the
 * hang-up. The peer's screen is not drawn (no video reaches this client). While it runs, other
 * requests are refused at once (ControlRequestReceiver's auto-rejector).
 */
public class RemoteControlActivityBase extends FragmentActivity
        implements View.OnClickListener, ControlSession.Listener, ChatInputFragment.ChatInputListener {

    /** What the user did last (the subclass marks its key presses). */
    public static class ControlState {
        public boolean userAction;
    }

    /** The remote keys, sent to the controlled side. */
    public class RemoteController {
        public void openSettings() {
            session.sendControl("settings");
        }

        public void volumeUp() {
            session.sendControl("volume_up");
        }

        public void volumeDown() {
            session.sendControl("volume_down");
        }
    }

    protected ControlSession session;
    protected final ControlState controlState = new ControlState();
    protected final RemoteController remoteController = new RemoteController();
    protected TextView statusView;
    private ControlRequestReceiver busyReceiver;

    protected int getLayoutId() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        session = new ControlSession(this, getIntent().getStringExtra("session_id"), getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("opponent"));
        ((TextView) findViewById(R.id.text_nickname)).setText(session.getPeerName());
        statusView = (TextView) findViewById(R.id.text_status);
        statusView.setText(R.string.session_connecting);
        findViewById(R.id.button_hangup).setOnClickListener(this);
        View chat = findViewById(R.id.button_chat);
        chat.setOnClickListener(this);
        chat.setVisibility(getIntent().getBooleanExtra("disable_chat_", false) ? View.GONE : View.VISIBLE);
        busyReceiver = ControlRequestReceiver.register(this, ControlRequestReceiver.createAutoRejector(this, true));
        session.open(this);
        startPeerConnection();
    }

    /** The controlling side opens the peer connection. */
    protected void startPeerConnection() {
        session.offer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_hangup) {
            session.hangup();
        } else if (v.getId() == R.id.button_chat) {
            new ChatDialogFragment().show(getSupportFragmentManager(), "chat");
        }
    }

    @Override
    public void onSessionStateChanged(int state) {
        if (state == ControlSession.STATE_CONNECTED) {
            statusView.setText(R.string.session_connected);
        } else if (state == ControlSession.STATE_ENDED) {
            statusView.setText(R.string.session_ended);
            finish();
        }
    }

    @Override
    public void onChatMessage(String nickname, String text) {
    }

    @Override
    public void onControl(String key) {
    }

    @Override
    public void sendMessage(String message) {
        session.sendChat(message);
    }

    @Override
    public void sendAnswer(String answer) {
        session.sendChat(answer);
    }

    /** Called when the screen turns. */
    protected void onScreenChanged(boolean isLandscape) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        session.hangup();
    }

    @Override
    protected void onDestroy() {
        ControlRequestReceiver.unregister(this, busyReceiver);
        session.close();
        super.onDestroy();
    }
}
