/*
 * Shows the saved online short-video push history and handles the list. A tap either toggles the
 * item's check mark in edit mode or casts the item to the player again, while delete and
 * select-all work on the view's current selection. attachView takes the history repository and
 * loads the list; detachView drops both, so any later load returns early.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;

public class PushHistoryPresenter implements OnlineShortVideoContracts.OnlineShortVideoPresenter {

    private OnlineShortVideoContracts.OnlineShortVideoView view;

    private HistoryRepository pushHistoryManager;

    @Override
    public void attachView(@NonNull OnlineShortVideoContracts.OnlineShortVideoView view) {
        this.view = view;
        this.pushHistoryManager = HistoryRepository.getInstance();
        loadHistory();
    }

    /**
     * Returns without loading after detachView has cleared the repository.
     */
    private void loadHistory() {
        if (pushHistoryManager == null) {
            return;
        }
        pushHistoryManager.loadFavorites(new ResultListener<List<OnlineShortVideoPushRecord>>() {
            @Override
            public void onResult(List<OnlineShortVideoPushRecord> onlineShortVideoPushRecords) {
                if (view != null) {
                    view.showItems(onlineShortVideoPushRecords);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The repository and the view reference are both released.
     */
    @Override
    public void detachView() {
        this.pushHistoryManager = null;
        this.view = null;
    }

    @Override
    public void onItemChecked(int position, OnlineShortVideoPushRecord pushHistory, boolean inEditMode) {
        // In edit mode a tap only flips the check mark and refreshes the selection display;
        // otherwise the item is played.
        if (inEditMode) {
            if (view != null) {
                boolean isChecked = view.isChecked(position);
                view.setItemChecked(position, pushHistory, !isChecked);
                refreshSelectionState();
            }
        } else {
            playHistoryItem(pushHistory);
        }
    }

    /**
     * Requires a connected device and then a ready SDK. After starting playback and reporting the
     * title, the record is given the current time as its push timestamp and saved again as a
     * favourite.
     */
    private void playHistoryItem(final OnlineShortVideoPushRecord pushHistory) {
        if (!DeviceManager.getInstance().isConnected()) {
            if (view != null) {
                view.showLoading();
            }
            return;
        }

        if (!PlaybackProxy.getInstance().isSdkReady()) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }

        String url = pushHistory.getPlaying();
        String title = pushHistory.getTitle();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setUrl(url);
        videoInfo.setTitle(title);
        TCLVideoPlayerProxy.getInstance().play(videoInfo);
        new CommonUtil().reportTitleCategory(title, "投屏历史");
        if (view != null) {
            view.showEmpty();
        }

        pushHistory.setPushTimeStamp(System.currentTimeMillis());
        pushHistoryManager.addFavorite(pushHistory, null);
    }

    @Override
    public void onDeleteClicked() {
        if (view != null) {
            // The items the view returns are the ones removed. Both callbacks reload, so one
            // delete can reload the list twice; with nothing to delete, edit mode is switched off
            // instead.
            List<OnlineShortVideoPushRecord> selectedItems = view.getItems();
            if (selectedItems != null && selectedItems.size() > 0) {
                pushHistoryManager.removeFavorites(selectedItems, new ResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        // 不管回调成功不成功，都刷新数据
                        loadHistory();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish 也刷新
                        loadHistory();
                    }
                });
            } else {
                if (view != null) {
                    view.setEditEnabled(false);
                }
            }
        }
    }

    @Override
    public void onSelectAllClicked() {
        if (view != null) {
            // Every position from 0 to count - 1 is set together: all are checked unless all are
            // already checked, in which case all are cleared; with 4 items of which 2 are checked,
            // all 4 become checked.
            int len = view.getItemCount();
            List<Integer> checkedPositions = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                checkedPositions.add(i);
            }

            boolean isAllSelected = view.isAllSelected();
            boolean isChecked = true;
            isChecked = !isAllSelected ? true : false;
            view.setCheckedPositions(checkedPositions, isChecked);

            refreshSelectionState();
        }
    }

    private void refreshSelectionState() {
        updateSelectedCount();
        updateSelectAllState();
    }

    /**
     * Passes the size of the view's item list to setItemCount, and 0 when that list is null or
     * empty.
     */
    private void updateSelectedCount() {
        if (view != null) {
            List<OnlineShortVideoPushRecord> items = view.getItems();
            if (items != null && items.size() > 0) {
                int size = items.size();
                view.setItemCount(size);
            } else {
                view.setItemCount(0);
            }
        }
    }

    /**
     * Keeps the select-all box in step with whether every item is now checked.
     */
    private void updateSelectAllState() {
        boolean allSelected = view.isAllSelected();
        if (allSelected) {
            view.setSelectAllChecked(true);
        } else {
            view.setSelectAllChecked(false);
        }
    }
}
