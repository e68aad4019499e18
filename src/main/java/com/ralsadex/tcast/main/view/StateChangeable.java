/*
 * Lets a component expose its hidden, pause and resume changes to listeners added through a
 * register and unregister pair.
 */
package com.ralsadex.tcast.main.view;

public interface StateChangeable {

    void registerStateChangedListener(OnStateChangedListener listener);

    void unregisterStateChangedListener(OnStateChangedListener listener);

    interface OnStateChangedListener {
        void onHiddenChanged(boolean hidden);

        void onPause();

        void onResume();
    }
}
