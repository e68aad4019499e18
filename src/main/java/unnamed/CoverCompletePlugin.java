/*
 * Shows or hides a completion cover in response to player events, and records its visibility under
 * the shared "complete_show" value so onStart can show it again. A replay button replays and hides
 * the cover. While the view exists, a group listener turns every change of "is_has_next" into
 * event -106.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixralor.main.R;

public class CoverCompletePlugin extends CoverBase {
    private View replayView;

    public CoverCompletePlugin(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.cover_complete, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Only these two player codes change the cover, and every other event code is ignored.
            // Each change also writes the shared flag.
            case -99016:
                setCompleteVisible(true);
                break;
            case -99001:
                setCompleteVisible(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the flag is still true, for example after -99016 arrived before a stop, the cover is
        // shown again on start.
        if (getValueManager().getBoolean("complete_show")) {
            setCompleteVisible(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the view is hidden and "complete_show" is left as it is, so the next onStart can
        // show the cover again.
        setVisibility(View.GONE);
    }

    @Override
    public void onGroupEvent(int eventCode, Bundle bundle) {

    }

    private void setCompleteVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        getValueManager().putBoolean("complete_show", visible);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        replayView = findViewById(R.id.cover_complete_replay);
        replayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays with no extra arguments, then hides the cover and clears the shared flag
                // so a restart does not show it.
                replay(null);
                setCompleteVisible(false);
            }
        });
        // Registered here and removed in onViewDestroyed, so "is_has_next" changes are forwarded
        // only while the view exists.
        getValueManager().registerOnGroupValueUpdateListener(groupValueListener);
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        getValueManager().unregisterOnGroupValueUpdateListener(groupValueListener);
    }

    private final ValueManager.GroupValueListener groupValueListener = new ValueManager.GroupValueListener() {
        @Override
        public String[] getKeys() {
            return new String[]{"is_has_next"};
        }

        @Override
        public void onValueChanged(String key, Object value) {
            // Any change of the key, whatever its new value, sends event -106 with no bundle.
            if (key.equals("is_has_next")) {
                sendEvent(-106, null);
            }
        }
    };

    @Override
    public int getPriority() {
        return 32;
    }
}
