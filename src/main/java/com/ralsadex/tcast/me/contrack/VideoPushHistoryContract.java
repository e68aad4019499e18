package com.ralsadex.tcast.me.contrack;

import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;

import java.util.List;

/**
 * 历史播放页面
 * MVP：契约接口
 */
public interface VideoPushHistoryContract {

    /**
     * 历史列表界面
     */
    interface View extends BaseView , EditableView{

        /**
         * 跳转到详情页
         *
         * @param history 历史数据实体
         */
        void navigateToDetail(VideoPushHistory history);


        /**
         * 视频推荐历史数据更新
         *
         * @param videoPushHistoryList
         */
        void updateVideoPushHistoryList(List<VideoPushHistory> videoPushHistoryList);

        /**
         * 删除成功显示toast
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
        void onItemSelected(int position, VideoPushHistory history, boolean isChecked);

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
