package unnamed;

import android.app.Activity;

import com.ralsadex.ff.component.utils.common.BarUtils;

/**
 * The status bar of one screen: attached when the screen is created, styled as its content changes
 * (a colour and light or dark icons), detached when it ends.
 */
public class StatusBarHelper {
    private final Activity activity;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper attach(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static void detach(Activity activity) {
    }

    /** Colours the status bar; darkIcons gives dark icons on a light bar. */
    public void setStyle(int color, boolean darkIcons) {
        BarUtils.setStatusBarColor(activity, color);
        BarUtils.setStatusBarLightMode(activity, darkIcons);
    }
}
