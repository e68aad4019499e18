/*
 * Console-screen presenter that stores the view it is given and a log tag; init and destroy,
 * called by the activity, do nothing.
 */
package com.ralsadex.tcast.karaoke.view;

public class KaraConsolePresenter implements KaraConsoleContract.Presenter {
    private static final String TAG = KaraConsolePresenter.class.getSimpleName();
    private final KaraConsoleContract.View mView;

    public KaraConsolePresenter(KaraConsoleContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

}
