/*
 * Marker view plus presenter lifecycle: onInit binds a view, onRelease ends.
 */
package com.ralsadex.tcast.remotecast.contract;

/**
 * MVP模式基础架构
 */
public interface IBase {

    interface IView {
    }

    interface IPresenter {

        void onInit(IView view);

        void onRelease();
    }
}
