// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): the page-state holder that
// register() returns, with only the members that the code in the build calls.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService<T> {

    private final LoadLayout loadLayout;

    LoadService(Object target, List<Callback> callbacks) {
        this.loadLayout = LoadLayout.wrap(target, callbacks);
    }

    /** Shows the page's own content again. */
    public void showSuccess() {
        loadLayout.showContent();
    }

    /** Shows the state of this callback class (one of the registered callbacks) over the content. */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
