/*
 * Presenter lifecycle: onInit binds a view, onRelease frees resources.
 */
package com.ralsadex.tcast.me;

public interface BasePresenter<T extends BaseView> {

    /**
     * 初始化
     */
    void onInit(T view);

    /**
     * 释放资源
     */
    void onRelease();
}
