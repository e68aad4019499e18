package cn.synoto.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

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
