/*
 * View contract adding single-row refresh and an added-state query for app selection.
 */
package com.ralsadex.tcast.main.presenter;

public interface AppSelectView extends BaseConstract.BaseView {
    /**
     * 安装的应用有更新
     * @param index
     */
    void notifyItemChange(int index);

    boolean hasAdd();
}
