/*
 * Screen and unit helpers: they convert between dp and px with the display density, read the
 * screen size in either unit, and estimate the navigation bar height from a system setting and a
 * framework dimension.
 */
package com.ralsadex.libonekey;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class Utils {


    /**
     * 按照当前屏幕的分辨率和px值，得出dp值
     */
    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 but stays a float, so the rounding only takes effect when a caller truncates;
        // 1080px at density 3 returns 360.5.
        return (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕像素宽度
     *
     */
    public static int getScreenPxWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics from the default display; the width and height methods repeat this
        // lookup.
        wm.getDefaultDisplay().getMetrics(
                outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕dp宽度
     *
     */
    public static int getScreenDpWidth(Context context) {
        // The cast truncates the value from px2dip, giving round-to-nearest: 1080px at density 3
        // is 360.5, which becomes 360.
        return (int) px2dip(context, getScreenPxWidth(context));
    }

    /**
     * 获取屏幕像素高度
     *
     */
    public static int getScreenPxHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(
                outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕dp高度
     *
     */
    public static int getScreenDpHeight(Context context) {
        return (int) px2dip(context, getScreenPxHeight(context));
    }


    /**
     * 按照当前屏幕的分辨率和dp值，得出px值(View)
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncating after adding 0.5 rounds to the nearest pixel: 24dp at density 2.75 is 66.5,
        // which becomes 66.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 获取虚拟导航按钮的高度
     */
    public static int getNavigationBarHeight(Context context) {
        ViewConfiguration.get(context).hasPermanentMenuKey();
        // Returns the framework's navigation_bar_height in pixels when the bar counts as shown,
        // and 0 otherwise.
        if (isNavigationBarShow(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);

        } else {
            return 0;
        }
    }

    /**
     * 判断是否有导航按钮
     */
    public static boolean isNavigationBarShow(Context context) {
        // A missing setting reads as 0, so the bar counts as hidden only when the setting is
        // exactly 1.
        int value = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        return value != 1;
    }
}
