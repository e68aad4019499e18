package com.ralsadex.tcast.me.contrack;

import android.app.Activity;

import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;
import com.ralsadex.tcast.me.view.MessageCenterActivity;

import java.util.List;

/**
 * 消息中心
 */
public interface MessageCenterContract {

    /**
     * 消息中心
     */
    interface View extends BaseView {

        /**
         * 更新列表
         * @param baseDataList 列表数据
         */
        void updateMessageList(List<MessageCenterActivity.BaseData> baseDataList);

        /**
         * 列表滚到底部
         */
        void scrollToListEnd();

        /**
         * 显示全部已读按钮
         */
        void showReadAllActionBottom(OnAddAllActionButtonClickListener listener);

        /**
         * 禁用全部已读按钮
         */
        void showDisableReadAllActionBottom();

        /**
         * 获取Activity
         * @return Activity
         */
        Activity getActivity();
    }

    /**
     * 消息中心
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 点击了消息列表项的钩子函数
         * @param position 消息索引
         * @param item 消息实体
         */
        void onMessageListItemClick(int position, JPushNotification item);
    }

    /**
     * 添加消息已读的回调接口
     */
    interface OnAddAllActionButtonClickListener {

        /**
         * 点击了按钮
         */
        void onClicked();

    }
}
