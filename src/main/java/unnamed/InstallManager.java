package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' view of the TV's app manager: installs, opens and removes apps on the
 * connected TV and reports what changes, through the device layer's {@link AppManagerProxy}.
 */
public class InstallManager {

    /** The TV's system. */
    public enum Platform {
        UNKNOWN,
        ANDROID,
        LINUX
    }

    /**
     * What the TV reports. Each screen overrides the events it shows; the arguments of the
     * progress events are the app's name, its package, the progress type (2, 4: failed, 5:
     * installed), its value (1 with a failure: no storage on the TV) and the app's state.
     */
    public interface InstallListener {
        default void onInstalledAppsChanged(List<TVAppsInfo> apps) {
        }

        default void onAppsChanged(List<TVAppsInfo> apps) {
        }

        /** An app's state changed (17 installed, 18 removed, ...). */
        default void onStatusChanged(String packageName, int status) {
        }

        /** An install ended with this state. */
        default void onStatusFinished(String packageName, int status) {
            onStatusChanged(packageName, status);
        }

        default void onAppRemoved(String packageName, int status) {
        }

        default void onProgress(String appName, String packageName, int progressType, int progress, int status) {
        }

        default void onProgressChanged(String appName, String packageName, int progressType, int progress, int status) {
        }

        default void onInstallError(String packageName, int errorCode) {
        }

        default void onLoaded() {
        }

        default void onReset() {
        }

        default void onRefresh() {
        }
    }

    private static final InstallManager INSTANCE = new InstallManager();

    private final Map<InstallListener, AppManagerProxy.TVDataListener> listeners = new HashMap<>();

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    private AppManagerProxy proxy() {
        return AppManagerProxy.getInstance();
    }

    public void addListener(final InstallListener listener) {
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        AppManagerProxy.TVDataListener forward = new AppManagerProxy.TVDataListener() {
            @Override
            public void onTVDataChange(List<TVAppsInfo> appsInfo) {
                listener.onInstalledAppsChanged(appsInfo);
                listener.onAppsChanged(appsInfo);
            }

            @Override
            public void onInstallApp(String pkgName, int status) {
                listener.onStatusFinished(pkgName, status);
            }

            @Override
            public void onUninstallApp(String pkgName, int status) {
                listener.onStatusChanged(pkgName, status);
                listener.onAppRemoved(pkgName, status);
            }

            @Override
            public void onInstallProgress(String appName, String pkgName, int progress, int percent, int status) {
                listener.onProgress(appName, pkgName, progress, percent, status);
                listener.onProgressChanged(appName, pkgName, progress, percent, status);
            }

            @Override
            public void onTVStorageUpdate() {
            }
        };
        listeners.put(listener, forward);
        proxy().addTVDataListener(forward);
    }

    public void removeListener(InstallListener listener) {
        AppManagerProxy.TVDataListener forward = listeners.remove(listener);
        if (forward != null) {
            proxy().removeTVDataListener(forward);
        }
    }

    public boolean isConnected() {
        return proxy().isConnect();
    }

    public boolean isSupported() {
        return proxy().isSupportAppInstall();
    }

    public boolean isAppInstallSupported() {
        return isSupported();
    }

    public boolean isFunctionSupported() {
        return isSupported();
    }

    public List<TVAppsInfo> getInstalledApps() {
        return proxy().getTVAppsInfoList();
    }

    public List<TVAppsInfo> getApps() {
        return getInstalledApps();
    }

    public void install(AppManagerProxy.AppItem app) {
        proxy().installApp(app);
    }

    public void installApp(AppManagerProxy.AppItem app) {
        install(app);
    }

    public void open(AppManagerProxy.AppItem app) {
        proxy().openApp(app);
    }

    public void openApp(AppManagerProxy.AppItem app) {
        open(app);
    }

    public void startApp(AppManagerProxy.AppItem app) {
        open(app);
    }

    public void uninstallApp(AppManagerProxy.AppItem app) {
        proxy().uninstallApp(app);
    }

    /** The TV's system; UNKNOWN while no TV is connected. */
    public Platform getPlatform() {
        return Platform.valueOf(proxy().getTVOSType().name());
    }

    /** The app store that the TV installs from (sent with the store's requests). */
    public AppManagerProxy.TVSTORE getInstallMode() {
        return proxy().getTVSupportStore();
    }

    public AppManagerProxy.TVSTORE getBattle() {
        return getInstallMode();
    }
}
