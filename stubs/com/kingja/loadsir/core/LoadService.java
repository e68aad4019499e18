// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): the handle of one registered
// page, that switches it between its content and its state views.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public class LoadService<T> {

    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showSuccess() {
        mLoadLayout.showSuccess();
    }

    public void showCallback(Class<? extends Callback> state) {
        mLoadLayout.showCallback(state);
    }

    /** The state shown now, null while the page's content shows. */
    public Class<? extends Callback> getCurrentCallback() {
        return mLoadLayout.getCurrentCallback();
    }

    /** The frame that stands where the page was. */
    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
