/*
 * Reports the default display's width in pixels, using the app context from Utils.getApp, or -1
 * when no WindowManager is available.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public abstract class ScreenUtils {
    /**
     * 获取设备屏幕宽度（px）
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // Display.getSize can leave out system decoration areas, so the result may be smaller than
        // the physical width.
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

}
