/*
 * Base view contract switching among loading, empty, content and error states and exposing a
 * Context, plus a base presenter handling refresh and retry.
 */
package unnamed;

import android.content.Context;

public class BaseContract {

    interface ContractView {
        void showLoading();

        void showEmpty();

        void showContent();

        void showError();

        Context getContext();

    }

    public interface ContractPresenter {
        void onRefresh();

        void onRetry();
    }
}
