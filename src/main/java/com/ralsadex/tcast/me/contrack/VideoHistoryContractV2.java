/*
 * Declares the MVP contract for a tabbed history page with video push, online short video and live
 * selection tabs. The presenter receives page changes, edit button clicks, and each tab's delete
 * clicks and data changes. The view answers with per-tab item counts and the current tab index. It
 * switches tabs between edit and normal mode and sets the edit button to enabled, disabled or
 * hidden. Live selection has only a normal-mode method, with no edit-mode one.
 */
package com.ralsadex.tcast.me.contrack;

import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;

/**
 * 历史播放页面
 * MVP：契约接口
 */
public interface VideoHistoryContractV2 {

    /**
     * 历史列表界面
     */
    interface View extends BaseView {


        /**
         * Interface fields are implicitly public, static and final, so these modifiers change
         * nothing; only two indexes are named, with none for the live selection tab.
         */
        public static final int INDEX_VIDEO_PUSH_TAB = 0;
        /**
         * Implementers can compare against these without an instance, as
         * View.INDEX_ONLINE_SHORT_VIDEO_PUSH_TAB.
         */
        public static final int INDEX_ONLINE_SHORT_VIDEO_PUSH_TAB = 1;

        /**
         * 当前页面播放历史的条目数量
         *
         * @return 当前页面播放历史的条目数量
         */
        int getVideoPushHistoryFragmentDateCount();

        /**
         * 设置编辑模式
         *
         * @param isEdit true进入编辑模式，false进入非编辑模式
         */
        void setCurrentPageEditMode(boolean isEdit);

        /**
         * 设置当前页面编辑模式的流程
         */
        void showVideoPushHistoryEditMode();

        /**
         * 设置当前页面非编辑模式的流程
         */
        void showVideoPushHistoryNormalMode();

        /**
         * 当前页面短剧历史的条目数量
         *
         * @return 当前页面短剧历史的条目数量
         */
        int getOnlineShortVideoPushHistoryFragmentDateCount();

        /**
         * 设置当前页面编辑模式的流程
         */
        void showShortVideoPushHistoryEditMode();

        /**
         * 设置当前页面非编辑模式的流程
         */
        void showShortVideoPushHistoryNormalMode();

        /**
         * 当前页面的直播选集历史的数量
         *
         * @return 当前页面的直播选集的数量
         */
        int getLiveSelectionPushHistoryFragmentDateCount();

        /**
         * 设置当前页面非编辑模式的流程
         */
        void showLiveSelectionPushHistoryNormalMode();

        /**
         * 获取当前所在的tab的位置
         *
         * @return tab位置
         */
        int getCurrentViewPageIndex();

        /**
         * 设置编辑按钮是否可点击
         *
         * @param isEditButtonEnable true编辑按钮可点击，false编辑按钮不可点击
         */
        void showEditButtonMode(boolean isEditButtonEnable);

        /**
         * 隐藏编辑按钮
         */
        void hideEditButton();

    }

    /**
     * 历史列表界面
     */
    interface Presenter extends BasePresenter<View> {


        /**
         * viewpage翻页回调方法
         *
         * @param currentIndex 当前翻页序号
         */
        void onPageSelected(int currentIndex);

        /**
         * 编辑按钮的回调方法
         */
        void onEditButtonClick();

        /**
         * 视频点播历史回调方法
         */
        void onVideoPushHistoryFragmentDeleteButtonClick();

        /**
         * 短视频历史回调方法
         */
        void onOnlineShortVideoPushHistoryFragmentDeleteButtonClick();

        /**
         * 直播选集历史回调方法
         */
        void onLiveSelectionPushHistoryFragmentDeleteButtonClick();

        /**
         * 视频点播历史回调方法
         */
        void onVideoPushHistoryFragmentDataChanged();

        /**
         * 短视频历史回调方法
         */
        void onOnlineShortVideoPushHistoryFragmentDataChanged();

        /**
         * 直播选集历史回调方法
         */
        void onLiveSelectionPushHistoryFragmentDataChanged();

    }
}
