package unnamed;

/**
 * isMirrorEnabled() is the view's switch state; refresh() compares it with MirrorManager state.
 */
public interface MirrorPlayContract {

    interface Presenter {
        void attach(View2 playView);

        void detach();

        void refresh();
    }

    interface View2 {
        boolean isMirrorEnabled();

        void setButtonEnabled(boolean enabled);

        void setPlaying(boolean isPlaying);

        void showStartPrompt();

        void showDeviceList();
    }
}
