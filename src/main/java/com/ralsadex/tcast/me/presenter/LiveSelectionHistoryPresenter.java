/*
 * Presenter for the list of live-selection items that were pushed to a TV. onInit stores the view
 * and loads the history through HistoryManager. A tap toggles a checkbox in edit mode, or
 * otherwise pushes the item's first play URL to the connected device. The delete and select-all
 * buttons act on the view's checked items. onRelease nulls both the view and the manager, after
 * which reloads are skipped and pending callbacks no longer touch the view.
 */
package com.ralsadex.tcast.me.presenter;

import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.LiveSelection;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPlayData;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.me.contrack.LiveSelectionPushHistoryContract;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class LiveSelectionHistoryPresenter implements LiveSelectionPushHistoryContract.Presenter {

    private LiveSelectionPushHistoryContract.View mView;
    private HistoryManager mHistoryManager;

    @Override
    public void onInit(LiveSelectionPushHistoryContract.View view) {
        mView = view;
        mHistoryManager = HistoryManager.getInstance();

        // Loads right away so the list fills as soon as the view attaches; the data arrives
        // through the callback.
        fetchDataAndUpdateUI();
    }

    private void fetchDataAndUpdateUI() {
        // Stops loads that come after onRelease, which sets the manager to null.
        if (mHistoryManager == null) {
            return;
        }
        mHistoryManager.fetchLiveSelectionPushHistory(new AsyncTaskCallback<List<LiveSelectionPushHistory>>() {
            @Override
            public void onSuccess(List<LiveSelectionPushHistory> liveSelectionPushHistoryList) {
                // Checked again inside the callback because onRelease may have run while the fetch
                // was still pending.
                if (mView != null) {
                    mView.updateShortVideoPushHistoryList(liveSelectionPushHistoryList);
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public void onRelease() {
        mHistoryManager = null;
        mView = null;
    }

    @Override
    public void onItemSelected(int position, LiveSelectionPushHistory liveSelectionPushHistory, boolean isEditMode) {
        // In edit mode a tap flips that row's checked state and then refreshes the delete count
        // and the select-all state; outside edit mode the tap pushes the item to the TV.
        if (isEditMode) {
            if (mView != null) {
                boolean checked = mView.isItemChecked(position);
                // 选中与否
                mView.setItemChecked(position, liveSelectionPushHistory, !checked);
                checkAllCheckAndDeleteButtonState();
            }
        } else {
            tryToPushToTV(liveSelectionPushHistory);
        }
    }

    private void tryToPushToTV(LiveSelectionPushHistory liveSelectionPushHistory) {
        boolean isConnect = false;
        TCLDeviceManager tclDeviceManager = TCLDeviceManager.getInstance();
        isConnect = tclDeviceManager.isConnected();
        if (!isConnect) {//未连接，弹框提示连接设备
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
        } else {
            // Only the first entry of getPlayUrls() is pushed; an item with no live selection, or
            // an empty or null URL list, does nothing.
            LiveSelection liveSelection = liveSelectionPushHistory.getLiveSelection();
            if (liveSelection != null) {
                List<LiveSelectionPlayData> playUrls = liveSelection.getPlayUrls();
                if (playUrls != null && playUrls.size() > 0) {
                    LiveSelectionPlayData liveSelectionPlayData = playUrls.get(0);
                    String id = liveSelectionPlayData.getId();
                    String link = liveSelectionPlayData.getLink();
                    String sourceId = liveSelectionPlayData.getSourceId();
                    String title = liveSelectionPlayData.getTitle();
                    int type = liveSelectionPlayData.getType();

                    // Copies the play data into a CommonBean, the form CommonHelper.jump takes.
                    CommonBean commonBean = new CommonBean();
                    commonBean.id = id;
                    commonBean.link = link;
                    commonBean.sourceId = sourceId;
                    commonBean.title = title;
                    commonBean.type = type;

                    boolean result = CommonHelper.jump(commonBean, mView.getContext());
                    // Only a successful jump stamps the current time and saves the record, so a
                    // failed push leaves the history untouched; the null callback means the save
                    // result is not observed.
                    if (result) {
                        if (mHistoryManager != null) {
                            liveSelectionPushHistory.setPushTimeStamp(System.currentTimeMillis());
                            mHistoryManager.updateOrInsertLiveSelectionPushHistory(liveSelectionPushHistory, null);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDeleteButtonClick() {
        if (mView != null) {
            List<LiveSelectionPushHistory> checkedItemList = mView.getCheckedItemList();
            // With nothing checked, delete just leaves edit mode. Otherwise the checked records
            // are removed and the list is reloaded whether the removal succeeds or fails.
            if (checkedItemList != null && checkedItemList.size() > 0) {
                mHistoryManager.removeLiveSelectionPushHistoryList(checkedItemList, new AsyncTaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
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

    @Override
    public void onSelectAllButtonClick() {
        if (mView != null) {
            // Targets every index from 0 to itemCount-1. For example, with 3 rows of which 2 are
            // checked, allChecked is false, so rows 0, 1 and 2 all become checked; a second click
            // unchecks all three.
            int itemCount = mView.getItemCount();

            List<Integer> indexList = new ArrayList<>();

            for (int i = 0; i < itemCount; i++) {
                indexList.add(i);
            }

            boolean allChecked = mView.isAllChecked();

            mView.setItemListChecked(indexList, !allChecked);

            checkAllCheckAndDeleteButtonState();
        }

    }

    /**
     * Both steps read the view's current checked set, so they run after the checked state has been
     * changed.
     */
    private void checkAllCheckAndDeleteButtonState() {
        checkDeleteButtonState();
        checkIsAllChecked();
    }

    /**
     * 检查删除按钮状态和数字(数字为选中个数)
     */
    private void checkDeleteButtonState() {
        if (null != mView) {
            List<LiveSelectionPushHistory> checkedItemList = mView.getCheckedItemList();

            // Null and empty lists both report 0.
            if (null != checkedItemList && checkedItemList.size() > 0) {
                int size = checkedItemList.size();
                mView.setDeleteButtonNumber(size);
            } else {
                mView.setDeleteButtonNumber(0);
            }
        }
    }

    /**
     * 检查是否所有item都被选中
     */
    private void checkIsAllChecked() {
        // Copies the view's own all-checked result onto the select-all button.
        boolean allChecked = mView.isAllChecked();
        if (allChecked) {
            mView.setAllCheckButtonState(true);
        } else {
            mView.setAllCheckButtonState(false);
        }
    }

}
