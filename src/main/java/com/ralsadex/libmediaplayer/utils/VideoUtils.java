/*
 * Static helpers for a video player. They find the Activity behind a Context and use its Window to
 * toggle fullscreen and system UI or to change orientation. They also read the screen size,
 * convert dp to pixels, format millisecond durations and choose a cache directory. The
 * Activity-based helpers return quietly when no Activity is found. hideSystemUI saves the current
 * decor visibility in SYSTEM_UI and showSystemUI restores it, so they work as a pair called in
 * that order.
 */
package com.ralsadex.libmediaplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Formatter;
import java.util.Locale;

/**
 * <pre>
 *     desc   : video工具类
 * </pre>
 */
public class VideoUtils {

    /**
     * Decor-view visibility saved by hideSystemUI and restored by showSystemUI; it is shared by
     * all callers, and each hideSystemUI call overwrites it.
     */
    public static int SYSTEM_UI = 0x00000000;

    /**
     * 递归查找Activity
     *
     * @param context 上下文
     * @return Activity
     */
    public static Activity scanForActivity(Context context) {
        if (null == context) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Unwraps one ContextWrapper layer per call, so a wrapper around a wrapper around an
        // Activity still resolves; a chain ending in anything else yields null.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * 获取当前Window
     */
    public static Window getWindow(Context context) {
        // Null when no Activity lies behind the context; the callers below check for that and then
        // do nothing.
        return null == scanForActivity(context) ? null : scanForActivity(context).getWindow();
    }

    /**
     * 隐藏状态栏
     *
     * @param context 上下文
     */
    public static void hideStatusBar(Context context) {
        Window window = getWindow(context);
        if (null == window) return;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏
     *
     * @param context 上下文
     */
    public static void showStatusBar(Context context) {
        Window window = getWindow(context);
        if (null == window) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return int
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高
     *
     * @param context 上下文
     * @return int
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 屏幕dp 转px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, float dpValue) {
        // The float result is truncated, not rounded: 1.5dp at density 1.5 gives 2.25 and returns
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 设置屏幕显示方向
     *
     * @param context              上下文
     * @param requestedOrientation 屏幕方向 ActivityInfo
     */
    public static void setRequestedOrientation(Context context, int requestedOrientation) {
        Activity activity = scanForActivity(context);
        if (null == activity) return;
        activity.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 将ms格式化成00:00 或 00:00:00的样式
     * 0 < ms < 86400 * 1000 24小时内
     */
    public static String formatTime(long ms) {
        // Zero, negative values and values of a full day or more all show as 00:00.
        if (ms <= 0 || ms >= 24 * 60 * 60 * 1000) return "00:00";

        // Example: 3725000 ms gives 3725 s, so seconds 5, minutes 62 % 60 = 2 and hours 1,
        // formatted as 1:02:05; 65000 ms has no hours and gives 01:05.
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter fmt = new Formatter(stringBuilder, Locale.getDefault());

        // The hour field is not zero-padded, while minutes and seconds take two digits.
        if (hours > 0)
            return fmt.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return fmt.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 隐藏虚拟按键
     *
     * @param context 上下文
     */
    public static void hideSystemUI(Context context) {

        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                ;

        // Sticky immersive mode exists only from KitKat on, so it is added just there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        Window window = getWindow(context);
        if (window == null) return;
        // Captures the visibility before changing it so that showSystemUI can put it back.
        SYSTEM_UI = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(flag);
    }


    /**
     * 显示虚拟按键
     *
     * @param context 上下文
     */
    public static void showSystemUI(Context context) {
        Window window = getWindow(context);
        if (window == null) return;
        window.getDecorView().setSystemUiVisibility(SYSTEM_UI);
    }

    /**
     * 获得缓存根目录
     *
     * @param context 上下文
     * @return 缓存根目录路径
     */
    public static String getCacheRootPath(Context context) {
        String root;
        // Uses the app's external cache when external storage is mounted, otherwise the internal
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir().getPath();
        } else {
            root = context.getCacheDir().getPath();
        }
        return root;
    }

}
