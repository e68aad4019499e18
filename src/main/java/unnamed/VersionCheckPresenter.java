/*
 * Checks mirroring support on attach and on each config change. It reports through ErrorReporter
 * the first check that fails: feature code disabled, then version unsupported.
 */
package unnamed;

import androidx.annotation.NonNull;

public class VersionCheckPresenter implements UpdatePermissionContract.Presenter {
    private UpdatePermissionContract.UpdatePermissionView view;

    @Override
    public void attachView(@NonNull UpdatePermissionContract.UpdatePermissionView view) {
        this.view = view;
        checkPlatformSupport();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onConfigChanged(FunctionConfigProvider config) {
        checkPlatformSupport();
    }

    private void checkPlatformSupport() {
        // Does nothing while no view is attached; the checks are ordered, so a disabled feature
        // hides the version result.
        if (view != null) {
            if (!view.isFeatureEnabled("104")) {
                ErrorReporter.getInstance().reportMirrorUnsupported("获取云端配置失败或云端已下架镜像功能", "31813", true);
            } else if (!view.isVersionSupported("104")) {
                ErrorReporter.getInstance().reportMirrorUnsupported("手机系统版本过低，不支持镜像", "31813", true);
            }
        }
    }
}
