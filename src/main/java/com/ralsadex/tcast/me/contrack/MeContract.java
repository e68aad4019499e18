package com.ralsadex.tcast.me.contrack;

import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.me.data.WrappedVideoHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Me界面。
 */
public interface MeContract {

    /**
     * Receives user actions from the Me screen. Each switch callback gets the switch's new checked
     * state. The positive and negative clear-disk-cache callbacks answer the alert shown by
     * View.showClearDiskCacheAlter. onVideoHistoryListItemClick passes the row position together
     * with its WrappedVideoHistory item. onViewShow is the point where the presenter can refresh
     * what the view displays.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 界面显示
         */
        void onViewShow();

        /**
         * 点击了清理内存
         */
        void onClearMemoryCacheClicked();

        /**
         * 删除历史记录
         */
        void removeHistoryRecord();

        /**
         * 视频历史列表项被点击
         * @param position 条目位置
         * @param item 数据项
         */
        void onVideoHistoryListItemClick(int position, WrappedVideoHistory item);

        /**
         * 点击了消息
         */
        void onMessageNumberClicked();

        /**
         * 点击了分享
         */
        void onShareClicked();

        /**
         * 点击了反馈
         */
        void onFeedbackClicked();

        /**
         * 点击了活动中心
         */
        void onActivityCenterClicked();

        /**
         * 点击了喜欢
         */
        void onFavoritesClicked();

        /**
         * 点击了历史
         */
        void onHistoriesClicked();

        /**
         * 点击了关于
         */
        void onAboutClicked();

        /**
         * 点击了震动开关
         * @param isChecked 开关状态
         */
        void onVibrateSwitchCheckChanged(boolean isChecked);

        /**
         * 点击了摇一摇推送开关
         * @param isChecked 开关状态
         */
        void onShakeToPushSwitchCheckChanged(boolean isChecked);

        /**
         * 点击了在线输入法开关
         * @param isChecked 开关状态
         */
        void onInputHelperSwitchCheckChanged(boolean isChecked);

        /**
         * 广告个性化推荐开关
         * @param isChecked 开关状态
         */
        void onAdCustomCheckChanged(boolean isChecked);

        /**
         * 点击了清理磁盘缓存的确定按钮
         */
        void onClearDiskCacheAlterPositiveButtonClick();

        /**
         * 点击了清理磁盘缓存的取消按钮
         */
        void onClearDiskCacheAlterNegativeButtonClick();

    }


    /**
     * Screen side of the Me contract. updateUser takes a nickname, an icon URL and a user id, and
     * clearUser empties those fields. navigateToVideoDetail passes id, title, cover, depictions,
     * video type, category id and library id in that order. Disk cache clearing is shown in
     * stages: alert, progress, dismiss, then the new size text.
     */
    interface View extends BaseView {
        /**
         * 显示权限提醒
         */
        void showPermissionAlter();

        /**
         * 导航到消息中心
         */
        void navigateToMessageCenter();

        /**
         * 显示消息数量
         * @param number
         */
        void showMessageNumber(int number);

        /**
         * 显示分享
         */
        void showShareBoard(String title, String descr, String imageUrl, int mediaType);

        /**
         * 导航到反馈页面
         */
        void navigateToFeedback();

        /**
         * 导航到活动中心页面
         */
        void navigateToActivityCenter(ArrayList<ActivityInfo> list);

        /**
         * 导航到收藏列表
         */
        void navigateToFavorites();

        /**
         * 导航到历史列表
         */
        void navigateToHistoryV2();

        /**
         * 导航到关于
         */
        void navigateToAbout();

        /**
         * 更新用户信息
         * @param nikeName
         * @param iconUrl
         */
        void updateUser(String nikeName, String iconUrl, String userId);

        /**
         * 注销用户
         */
        void clearUser();

        /**
         * 更新活动中心
         * @param content 内容
         */
        void updateActivityCenter(String content);

        /**
         * 显示清理磁盘提醒
         */
        void showClearDiskCacheAlter();

        /**
         * 显示清理磁盘进度条
         */
        void showClearDiskCacheProgress();

        /**
         * 取消清理磁盘进度条
         */
        void dismissClearDiskCacheProgress();

        /**
         * 更新磁盘大小.
         * @param s 磁盘大小
         */
        void updateDiskCacheSize(String s);

        /**
         * 更新视频历史数据
         * @param list 数据
         */
        void updateVideoHistoryList(List<WrappedVideoHistory> list);

        /**
         * 显示提示
         */
        void toast(String tips);

        /**
         * 更新控制器震动开关
         * @param isVibrateOn
         */
        void updateRemoteControllerVibrateSwitch(boolean isVibrateOn);

        /**
         * 显示摇一摇开关
         */
        void showShakeToPushSwitch();

        /**
         * 隐藏摇一摇开关
         */
        void hideShakeToPushSwitch();

        /**
         * 更新摇一摇开关状态
         * @param isEnable 是否开启摇一摇
         */
        void updateShakeToPushSwitch(boolean isEnable);

        /**
         * 显示推送成功
         */
        void showPushSuccessTip();

        /**
         * 显示不支持该操作
         */
        void showUnSupportTip();

        /**
         * 显示连接设备提醒
         */
        void showToConnectDeviceAlter();

        /**
         * 导航到视频详情
         * @param videoId 视频id
         * @param title 视频标题
         */
        void navigateToVideoDetail(String videoId, String title, String cover, String depictions, String videoType, String categoryId, String libraryId);

        /**
         * 导航到电竞详情
         * @param playId 播放ID
         */
        void navigateToEsportDetail(String playId);

        /**
         * 导航到用户信息
         */
        void navigateToUserInfo();
    }

}
