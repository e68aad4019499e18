package com.ralsadex.tcast.me.contrack;

import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;

import java.util.List;

/**
 * 短视频 历史播放页面
 * MVP：契约接口
 */
public interface ShortVideoHistoryContract {

    /**
     * 历史列表界面
     */
    interface View extends BaseView {

        /**
         * 设置编辑模式
         *
         * @param isEditMode 只读模式false；编辑模式true
         */
        void setEditMode(boolean isEditMode);

        /**
         * 设置全选按钮状态
         *
         * @param isChecked 全选true；非全选false
         */
        void setAllCheckButtonState(boolean isChecked);

        /**
         * 设置删除按钮上的数字
         *
         * @param number 删除按钮上的数字
         */
        void setDeleteButtonNumber(int number);

        /**
         * 获取选中了的选项列表
         *
         * @return 已选中的历史记录列表
         */
        List<OnlineShortVideoPushHistory> getCheckedItemList();

        /**
         * 更新所有条目选中状态
         *
         * @param positionList 条目索引
         * @param isChecked    选中状态
         */
        void setItemListChecked(List<Integer> positionList, boolean isChecked);

        /**
         * 获取条目数量
         *
         * @return 条目数量
         */
        int getItemCount();

        /**
         * 判断某个条目是否被选中
         *
         * @param position 条目索引
         * @return true：选中；false：未选中
         */
        boolean isItemChecked(int position);

        /**
         * 判断是否全部条目已被选中
         *
         * @return true：全部条目已被选中；false：未全部选中
         */
        boolean isAllChecked();

        /**
         * 设置条目选中状态
         *
         * @param position  条目索引
         * @param history   条目数据
         * @param isChecked 条目选中状态
         */
        void setItemChecked(int position, OnlineShortVideoPushHistory history, boolean isChecked);

        /**
         * 跳转到短视频详情页
         *
         * @param history 历史数据实体
         */
        void navigateToDetail(OnlineShortVideoPushHistory history);

        /**
         * 显示推送成功
         */
        void showPushSuccessTip();

        /**
         * 显示设备不支持此次操作
         */
        void showUnSupportTip();

        /**
         * 显示连接设备
         */
        void showToConnectDeviceAlter();

        /**
         * 更新短视频历史观看记录
         *
         * @param onlineShortVideoPushHistoryList
         */
        void updateShortVideoPushHistoryList(List<OnlineShortVideoPushHistory> onlineShortVideoPushHistoryList);

        /**
         * 显示删除成功
         */
        void showDeleteSuccessToast();
    }

    /**
     * 历史列表界面
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 选中某一个选项的钩子函数
         *
         * @param position  条目索引
         * @param history   条目数据
         * @param isChecked 条目选中状态
         */
        void onItemSelected(int position, OnlineShortVideoPushHistory history, boolean isChecked);

        /**
         * 全选按钮被点击的钩子函数
         */
        void onSelectAllButtonClick();

        /**
         * 删除按钮被点击的钩子函数
         */
        void onDeleteButtonClick();
    }
}
