/*
 * Drives the short-video push history screen. onInit stores the view, takes the shared
 * HistoryManager and loads the saved history asynchronously into the view's list. A tap either
 * toggles the item's check mark in edit mode or re-pushes the item to the connected device. Items
 * whose source ID is "34" go through displayOrangeVideo, and all others through a plain URL play.
 * A successful push stamps the item with the current time and writes it back to history. Delete
 * and select-all act on the view's checked rows, then refresh the delete count and select-all
 * button. onRelease nulls both references, so late async callbacks skip UI work.
 */
package com.ralsadex.tcast.me.presenter;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.me.contrack.ShortVideoHistoryContract;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayHelperImpl;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频推送历史Presenter实现
 */
public class ShortVideoHistoryPresenter implements ShortVideoHistoryContract.Presenter {

    /**
     * 入口View层
     */
    private ShortVideoHistoryContract.View mView;

    /**
     * 推送历史管理器
     */
    private HistoryManager mHistoryManager;

    /**
     * 初始化
     *
     * @param view 视图引用
     */
    @Override
    public void onInit(ShortVideoHistoryContract.View view) {
        mView = view;
        mHistoryManager = HistoryManager.getInstance();
        fetchDataAndUpdateUI();
    }

    /**
     * Loads the whole short-video push history through the manager. The result arrives in a
     * callback, so the view is checked again there because onRelease may have run in between. It
     * returns at once when called after onRelease, since the manager reference is then null.
     */
    private void fetchDataAndUpdateUI() {
        if (mHistoryManager == null) {
            return;
        }
        mHistoryManager.fetchOnlineShortPushHistory(new AsyncTaskCallback<List<OnlineShortVideoPushHistory>>() {
            @Override
            public void onSuccess(List<OnlineShortVideoPushHistory> result) {
                if (mView != null) {
                    mView.updateShortVideoPushHistoryList(result);
                }
            }

            // A failed load leaves the current list as it is and shows no error.
            @Override
            public void onError() {
                // do nothing
            }
        });
    }

    /**
     * 资源释放
     */
    @Override
    public void onRelease() {
        // Once both references are cleared, fetchDataAndUpdateUI returns early and pending
        // callbacks skip the view.
        mHistoryManager = null;
        mView = null;
    }

    /**
     * Item被点击时的回调接口
     */
    @Override
    public void onItemSelected(int position, OnlineShortVideoPushHistory item, boolean isEditMode) {
        // In edit mode a tap only flips that row's check state and then resyncs the delete count
        // and select-all button. Outside edit mode it pushes the item to the device.
        if (isEditMode) {
            if (mView != null) {
                //取反而已
                boolean isChecked = mView.isItemChecked(position);
                mView.setItemChecked(position, item, !isChecked);
                checkAllCheckAndDeleteButtonState();
            }
        } else {
            //来源ID为"34"的走橙子视频推送
            if ("34".equals(item.getSourceId())) {
                tryToPushOrangeVideoToTV(item);
            } else {
                // Every other source, including a null source ID, goes through the URL play path,
                // because "34".equals(null) is false.
                tryToPushToTV(item);
            }
        }
    }

    /**
     * Pushes a history item as a plain URL play. If no device is connected it shows the connect
     * prompt, and if isSupportLiveVideo is false it shows the unsupported tip. Otherwise the title
     * and URL are wrapped in a VideoInfo and played. Nothing is pushed or recorded in the first
     * two cases.
     */
    private void tryToPushToTV(OnlineShortVideoPushHistory onlineShortVideoPushHistory) {
        //手机与设备未连接，则提示其去连接设备
        if (!TCLDeviceManager.getInstance().isConnected()) {
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
        } else {  //如果投屏设备连接了,则判断其是否支持投屏功能,如果支持则直接推送播放
            //判断设备是否支持投屏
            if (TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo())	//设备支持投屏
            {
                //推送视频到设备播放
                String videoTitle = onlineShortVideoPushHistory.getTitle();
                String url = onlineShortVideoPushHistory.getUrl();
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setUrl(url);
                videoInfo.setTitle(videoTitle);
                TCLVideoPlayerProxy.getInstance().play(videoInfo);
                if (mView != null) {
                    // The analytics report needs a context. Without one the report is skipped, but
                    // the success tip still shows whenever the view exists.
                    Context context = mView.getContext();
                    if (context != null) {
                        String clickFrom = context.getString(R.string.tcast_trigger_click);
                        String id = onlineShortVideoPushHistory.getSourceId();
                        CommonUtil.BIReport_shortVideoPush(videoTitle, "投屏历史",clickFrom,id);
                    }
                    mView.showPushSuccessTip();
                }

                //更新历史记录到本地,更新时间
                onlineShortVideoPushHistory.setPushTimeStamp(System.currentTimeMillis());
                // The item is saved with the new push time even if the view has already been
                // released. The null callback means the outcome is not observed and the list is
                // not reloaded here.
                mHistoryManager.updateOrInsertOnlineShortVideoPushHistory(onlineShortVideoPushHistory, null);
            } else  //设备不支持
            {
                if (mView != null) {
                    mView.showUnSupportTip();
                }
            }
        }
    }

    /**
     * Item删除
     */
    @Override
    public void onDeleteButtonClick() {
        // Deletes the rows the view reports as checked, and either outcome of the removal reloads
        // the list from history so the view matches what is stored. Only success shows the toast.
        // With nothing checked, the click just leaves edit mode.
        if (mView != null) {
            List<OnlineShortVideoPushHistory> itemList = mView.getCheckedItemList();
            if (itemList != null && itemList.size() > 0) {
                //删除选中Items
                mHistoryManager.removeOnlineShortVideoPushHistoryList(itemList, new AsyncTaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (mView != null) {
                            mView.showDeleteSuccessToast();
                        }
                        fetchDataAndUpdateUI();
                    }

                    @Override
                    public void onError() {
                        fetchDataAndUpdateUI();
                    }
                });
            } else {
                if (mView != null) {
                    mView.setEditMode(false);
                }
            }
        }
    }

    /**
     * 全选按钮被点击事件处理
     */
    @Override
    public void onSelectAllButtonClick() {
        if (mView != null) {
            // Builds every index from 0 to count-1 (for example, 3 rows give [0, 1, 2]) and sets
            // them all to the inverse of the current all-checked state. The button therefore
            // toggles between checking every row and clearing them.
            int allItemsCount = mView.getItemCount();
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < allItemsCount; i++) {
                indexList.add(i);
            }
            //获取当前全选按钮的状态,取反后则是目标状态
            boolean nextCheckSate = !mView.isAllChecked();
            mView.setItemListChecked(indexList, nextCheckSate);
            checkAllCheckAndDeleteButtonState();
        }
    }

    //当全选按钮状态与删除按钮状态发生变化时，应该及时更新显示
    private void checkAllCheckAndDeleteButtonState() {
        // The delete count is updated before the select-all button. Both read the view's current
        // check state, so they must run after the check marks change.
        checkDeleteButtonState();
        checkIsAllChecked();
    }

    //每次选中或取消选中某一项后，删除按钮上的数字应该同步更新
    private void checkDeleteButtonState() {
        if (mView != null) {
            //每次选中项有变化时应该同步更新删除个数
            List<OnlineShortVideoPushHistory> checkedItemList = mView.getCheckedItemList();
            // A null or empty checked list shows 0 on the delete button. Otherwise the button
            // shows the checked count, so 2 checked rows show 2.
            if (checkedItemList != null && checkedItemList.size() > 0) {
                int checkedItemsCount = checkedItemList.size();
                mView.setDeleteButtonNumber(checkedItemsCount);
            } else {
                mView.setDeleteButtonNumber(0);
            }
        }
    }

    //每次选中项变化后，判断是否已经全选
    private void checkIsAllChecked() {
        // The select-all button is set to true exactly when the view reports all rows as checked.
        if (mView.isAllChecked()) {
            mView.setAllCheckButtonState(true);
        } else {
            mView.setAllCheckButtonState(false);
        }
    }



    //尝试将橙子视频推送到TV上播放
    private void tryToPushOrangeVideoToTV(OnlineShortVideoPushHistory item) {
        //手机与设备未连接，则提示其去连接设备
        if (!TCLDeviceManager.getInstance().isConnected()) {
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
        } else {  //如果投屏设备连接了,则判断其是否支持橙子视频,如果支持则直接推送播放
            //判断设备是否支持投屏
            if (OrangeVideoPlayerProxy.getInstance().isSupportOrangeVideo()) { //设备支持投屏
                // Playback, the analytics report and the success tip all require a view and a
                // context. Without either, no playback starts, yet the item is still re-stamped
                // and saved below.
                if (mView != null) {
                    Context context = mView.getContext();
                    if (context != null) {
                        DisplayHelper displayHelper = new DisplayHelperImpl(context);
                        String url = item.getUrl();
                        // Only the item's URL goes into the play entity; the source ID is passed
                        // alongside it to displayOrangeVideo.
                        TempPlayListBean entity = new TempPlayListBean();
                        entity.setLink(url);
                        String sourseId = item.getSourceId();
                        displayHelper.displayOrangeVideo(entity, sourseId);
                        String clickFrom = context.getString(R.string.tcast_trigger_click);
                        String videoTitle = item.getTitle();
                        CommonUtil.BIReport_shortVideoPush(videoTitle, "投屏历史",clickFrom,sourseId);
                        mView.showPushSuccessTip();
                    }
                }
                //更新历史记录
                item.setPushTimeStamp(System.currentTimeMillis());
                // Saves through HistoryManager.getInstance() rather than the field, so this write
                // still happens after onRelease has nulled mHistoryManager.
                HistoryManager.getInstance().updateOrInsertOnlineShortVideoPushHistory(item, null);
            } else { //设备不支持
                if (mView != null) {
                    mView.showUnSupportTip();
                }
            }
        }
    }
}
