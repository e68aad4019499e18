package com.ralsadex.ff.component.frame.mvp.contract;

/** The presenter side of an MVP contract: set up when its view starts, released when it ends. */
public interface BasePresenter<V extends BaseView> {
    void init();

    void destroy();
}
