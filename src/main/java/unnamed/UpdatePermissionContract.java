/*
 * Lets a presenter ask its view whether a feature code is enabled and supported, and recheck on
 * config changes.
 */
package unnamed;

public interface UpdatePermissionContract {
    interface UpdatePermissionView extends MvpView {
        boolean isFeatureEnabled(String code);

        boolean isVersionSupported(String code);
    }

    interface Presenter extends MvpPresenter<UpdatePermissionView> {
        void onConfigChanged(FunctionConfigProvider config);
    }
}
