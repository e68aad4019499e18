package cn.synoto.sdk.common.client.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The screens' window style (written for this project from its callers). */
public class WindowUtils {

    /**
     * Colours the status bar; a translucent bar lets the page draw under it, and light icons suit
     * a light page.
     */
    public static void applyWindowStyle(Window window, int statusBarColor, boolean translucent, boolean lightIcons) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.setStatusBarColor(statusBarColor);
        if (lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
