/*
 * Links a mirroring presenter's attach, detach and refresh calls with the view's toggle state,
 * button and prompts.
 */
package unnamed;

public interface MirrorPlayContract {

    interface Presenter {
        void attach(MirrorPlayView playView);

        void detach();

        void refresh();
    }

    interface MirrorPlayView {
        boolean isMirrorEnabled();

        void setButtonEnabled(boolean enabled);

        void setPlaying(boolean isPlaying);

        void showStartPrompt();

        void showDeviceList();
    }
}
