/*
 * Pairs the cleaning presenter's user actions with the view calls it makes back: status screens,
 * progress and used-space text, an activity check and the Context used to read string resources.
 */
package unnamed;

import android.content.Context;

public interface CleanContract {

    interface Presenter {
        void startClean();

        void startCountdown();

        void stopClean();

        void resumeClean();

        boolean handleBack();

        void detach();
    }

    interface CleanView {
        void showMessage(String msg);

        void setProgress(int progress);

        void setUsedText(String usedText);

        void setSpaceText(String spaceText);

        void showFinished();

        void showCleaning();

        void hideProgress();

        void showNoDevice();

        boolean isActive();

        Context getContext();
    }
}
