/*
 * Screen-mirroring presenter and view contract: the presenter is attached to a view and fed
 * lifecycle and activity-result events, while the view supplies context, activity, permission and
 * busy state and shows one message per connection outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface MirrorContract {

    interface MirrorPresenter {

        void attach(MirrorView view);

        void detach();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onResume();

        void onPause();

        void onStop();

        void onStart();

        void onDestroy();
    }

    interface MirrorView {

        void requestPermission();

        boolean hasPermission();

        Context getContext();

        Activity getActivity();

        boolean isBusy();

        void showNotConnected();

        void showConnectDialog();

        void showUnsupported();

        void showTimeout();

        void showError();

        void showCancelled();

        void showSuccess();

    }
}
