package cn.evvitra.ad.inland.base.util.init;

import android.app.Application;
import android.util.Log;

/**
 * Holds the state of the initialized mediation SDK: the application and the app's config.
 */
public final class EvvitraSDkManager {

    private static final EvvitraSDkManager INSTANCE = new EvvitraSDkManager();

    private Application application;
    private EvvitraSdkConfig config;
    private boolean enablePersonalizedAdState = true;

    public static EvvitraSDkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, EvvitraSdkConfig config) {
        this.application = application;
        this.config = config;
    }

    public boolean isInit() {
        return application != null && config != null;
    }

    public Application getApplication() {
        return application;
    }

    public EvvitraSdkConfig getConfig() {
        return config;
    }

    public EvvitraPrivateController getPrivateController() {
        return config == null ? null : config.getPrivateController();
    }

    public boolean isEnablePersonalizedAdState() {
        return enablePersonalizedAdState;
    }

    /**
     * Adapters catch every throwable from the ad SDKs and hand it here: it is logged, never rethrown.
     */
    public void upLoadCatchException(Throwable e) {
        Log.w("EvvitraSDK", "caught in adapter", e);
    }
}
