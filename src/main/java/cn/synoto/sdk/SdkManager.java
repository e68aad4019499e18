package cn.synoto.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.synoto.sdk.common.client.service.BaseService;
import cn.synoto.sdk.common.client.service.PCService;

import com.adups.remote.core.RcSession;

/**
 * The remote-assistance SDK's entry (written for this project from its callers; SynotoManager
 * extends it): the main context, the app key, the run mode of the current session (0 this side
 * controls or views, 1 it is controlled or viewed, 2 customer service).
 */
public class SdkManager {

    /** The ids of this product in the update and statistics calls. */
    public static String UID = "synoto";
    public static String CID = "TCL";
    /** A build of no vendor: the download address names no vendor. */
    public static boolean isGeneric = false;

    private Context mainContext;
    private String appkey;
    private boolean initialized;
    private int runMode;

    public static SdkManager getInstance() {
        return SynotoManager.getInstance();
    }

    public boolean initialize(Context context, String appkey) {
        this.mainContext = context.getApplicationContext();
        this.appkey = appkey;
        initialized = true;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getMainContext() {
        return mainContext;
    }

    public String getAppkey() {
        return appkey;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void release() {
        initialized = false;
        mainContext = null;
    }

    public void setRunMode(int mode) {
        runMode = mode;
    }

    public int getRunMode() {
        return runMode;
    }

    /**
     * The privileged session of a system build, which installs packages silently. This app has no
     * system rights, so there is none.
     */
    public RcSession getRcSession(Object key) {
        return null;
    }

    /**
     * The customer-service room's service: the one running, or (create) started and waited for
     * (from a worker thread: the service is created on the main thread); null when none comes.
     */
    public BaseService getRtcService(boolean create) {
        BaseService service = BaseService.getRunning();
        if (service == null && create) {
            mainContext.startService(new Intent(mainContext, PCService.class));
            for (int i = 0; i < 100 && (service = BaseService.getRunning()) == null; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return service;
    }

    public void stopRtcService() {
        if (mainContext != null) {
            mainContext.stopService(new Intent(mainContext, PCService.class));
        }
    }

    private View floatingIcon;

    /**
     * While a customer-service session runs and its page is not in front, an icon floats over the
     * other apps (where the user allowed it); a tap brings the session's task back.
     */
    public void showHostFloatingIcon() {
        final Context context = mainContext;
        if (context == null || floatingIcon != null || !Settings.canDrawOverlays(context)) {
            return;
        }
        ImageView icon = new ImageView(context);
        icon.setImageResource(context.getResources().getIdentifier("rc_ic_notification", "drawable", context.getPackageName()));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && !am.getAppTasks().isEmpty()) {
                    am.getAppTasks().get(0).moveToFront();
                }
            }
        });
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(icon, lp);
        floatingIcon = icon;
    }

    public void hideHostFloatingIcon() {
        final View icon = floatingIcon;
        floatingIcon = null;
        if (icon != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((WindowManager) icon.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(icon);
                }
            });
        }
    }

    /** Brings the activity's task to the front, as an incoming request does. */
    public static void moveActivityToFront(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        } else {
            activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
