package cn.synoto.client.peer.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.synoto.client.R;
import cn.synoto.client.peer.activity.RemoteControlActivity;
import cn.synoto.client.peer.activity.RemoteControlledActivity;
import cn.synoto.sdk.SdkManager;
import cn.synoto.sdk.peer.client.core.ControlSession;

import java.util.UUID;

/**
 * The session's first screen (written for this project from its callers: the contact list and
 * ControlRequestReceiver start it). Without a "session_id" this side asks the peer ("uid",
 * "opponent") and waits for the answer; with one, the peer asked this side, which accepts or
 * refuses. "mode": 1 this side controls, 2 it is controlled, 66305 it views, 66306 it is viewed;
 * the receiver's flags (66049.. 67329) carry the same in their low byte (1 controls or views, 2 is
 * controlled or viewed). Once accepted the controlling side goes on to RemoteControlActivity, the
 * other to RemoteControlledActivity.
 */
public class ConnectActivityBase extends FragmentActivity implements View.OnClickListener, ControlSession.Listener {

    protected ControlSession session;
    protected boolean incoming;
    protected int mode;
    private TextView statusView;

    /** This side's part in the mode: true when it controls or views. */
    protected static boolean isController(int mode) {
        return mode < 65536 ? mode == 1 : (mode & 0xff) == 1;
    }

    /** The peer's part (the "support" of the request): 0 be controlled, 1 control, 2 be viewed, 3 view. */
    protected static int peerSupport(int mode) {
        boolean view = mode >= 65536 && ((mode >> 8) & 0xff) != 2;
        return view ? (isController(mode) ? 2 : 3) : (isController(mode) ? 0 : 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_connect);
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 1);
        String sessionId = intent.getStringExtra("session_id");
        incoming = !TextUtils.isEmpty(sessionId);
        String opponent = intent.getStringExtra("opponent");
        session = new ControlSession(this, incoming ? sessionId : UUID.randomUUID().toString(),
                intent.getStringExtra("uid"), opponent);
        ((TextView) findViewById(R.id.text_nickname)).setText(opponent);
        statusView = (TextView) findViewById(R.id.text_status);
        findViewById(R.id.button_accept).setOnClickListener(this);
        findViewById(R.id.button_reject).setOnClickListener(this);
        findViewById(R.id.button_hangup).setOnClickListener(this);
        findViewById(R.id.button_accept).setVisibility(incoming ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_reject).setVisibility(incoming ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_hangup).setVisibility(incoming ? View.GONE : View.VISIBLE);
        session.open(this);
        if (incoming) {
            statusView.setText(getString(isController(mode) ? R.string.connect_request_help : R.string.connect_request_control,
                    opponent));
        } else {
            statusView.setText(R.string.session_ringing);
            session.request(peerSupport(mode), intent.getIntExtra("target_device_type", 0));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_accept) {
            session.accept();
        } else if (id == R.id.button_reject) {
            session.reject();
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.button_hangup) {
            session.hangup();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onSessionStateChanged(int state) {
        switch (state) {
            case ControlSession.STATE_CONNECTING:
                statusView.setText(R.string.session_connecting);
                startSession();
                break;
            case ControlSession.STATE_REFUSED:
                statusView.setText(getString(R.string.session_refused, session.getPeerName()));
                Toast.makeText(this, getString(R.string.session_refused, session.getPeerName()), Toast.LENGTH_LONG).show();
                findViewById(R.id.button_hangup).setVisibility(View.VISIBLE);
                setResult(RESULT_CANCELED);
                break;
            case ControlSession.STATE_ENDED:
                statusView.setText(R.string.session_ended);
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /** The accepted session goes on in its screen: this side's run mode 0 controls, 1 is controlled. */
    private void startSession() {
        boolean controller = isController(mode);
        SdkManager.getInstance().setRunMode(controller ? 0 : 1);
        Intent next = new Intent(this, controller ? RemoteControlActivity.class : RemoteControlledActivity.class);
        next.putExtra("session_id", session.getSessionId());
        next.putExtra("uid", session.getTarget());
        next.putExtra("opponent", session.getPeerName());
        next.putExtra("mode", mode);
        next.putExtra("disable_chat_", getIntent().getBooleanExtra("disable_chat_", false));
        startActivity(next);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChatMessage(String nickname, String text) {
    }

    @Override
    public void onControl(String key) {
    }

    @Override
    protected void onDestroy() {
        session.close();
        super.onDestroy();
    }
}
