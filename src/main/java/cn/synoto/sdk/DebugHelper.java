package cn.synoto.sdk;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * The contact list's debug switches (written for this project from its callers): in a debug build,
 * five quick taps on the trigger (the settings button) toggle the LAN ports shown in the list.
 */
public class DebugHelper {

    private boolean portInfoShown;
    private int taps;
    private long lastTap;

    public DebugHelper(Context context) {
    }

    public boolean isPortInfoShown() {
        return portInfoShown;
    }

    public void setPortInfoShown(boolean shown) {
        portInfoShown = shown;
    }

    public void attachTrigger(View trigger) {
        if (trigger == null || !BuildConfigProvider.isFunDebug()) {
            return;
        }
        trigger.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                long now = System.currentTimeMillis();
                taps = now - lastTap < 500 ? taps + 1 : 1;
                lastTap = now;
                if (taps == 5) {
                    portInfoShown = !portInfoShown;
                    taps = 0;
                }
            }
            return false;
        });
    }

    public void onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && BuildConfigProvider.isFunDebug()) {
            portInfoShown = !portInfoShown;
        }
    }
}
