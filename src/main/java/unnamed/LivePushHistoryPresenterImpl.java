/*
 * Presenter for the live selection push history screen. attachView stores the view, takes the
 * HistoryRepository singleton and loads records into the view. detachView nulls both, so later
 * loads and results are dropped. In edit mode a tap toggles the item's check and refreshes the
 * count and the select-all box. Outside edit mode a tap builds a CommonBean from the record's
 * first play entry; if BeanJumper handles it, the record is stamped with the current time and
 * saved again. Delete sends the view's items to the repository and then reloads.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralsadex.tcast.main.video.CommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线直播历史记录数据加载处理类
 */
public class LivePushHistoryPresenterImpl implements LivePushHistoryContracts.LivePushHistoryPresenter {
    private LivePushHistoryContracts.LivePushHistoryView view;
    private HistoryRepository historyRepository;

    @Override
    public void attachView(@NonNull LivePushHistoryContracts.LivePushHistoryView view) {
        this.view = view;
        historyRepository = HistoryRepository.getInstance();
        loadHistory();
    }

    /**
     * A load started after detachView does nothing, and a result arriving after detach is ignored
     * by the view check below.
     */
    private void loadHistory() {
        if (historyRepository == null) {
            return;
        }
        historyRepository.loadSubscriptions(new ResultListener<List<LiveSelectionPushRecord>>() {
            @Override
            public void onResult(List<LiveSelectionPushRecord> items) {
                if (view != null) {
                    view.showItems(items);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void detachView() {
        // The repository and the view reference are both released.
        historyRepository = null;
        view = null;
    }

    /**
     * The current checked state is read from the view and inverted, so the view, not the
     * presenter, holds selection state.
     */
    @Override
    public void onItemChecked(int position, LiveSelectionPushRecord item, boolean isEditMode) {
        if (isEditMode) {
            if (view != null) {
                boolean isChecked = view.isChecked(position);
                view.setItemChecked(position, item, !isChecked);
                refreshView();
            }

        } else {
            openPushDetail(item);
        }
    }

    private void openPushDetail(LiveSelectionPushRecord item) {
        // 检查设备连接状态
        if (!DeviceManager.getInstance().isConnected()) {
            // With no connected device the view is asked to show a prompt and nothing is opened.
            if (view != null) {
                view.showLoginRequired();
            }
            return;
        }

        // Only the first play entry is used. A record without a selection, or with a null or empty
        // entry list, does nothing.
        VideoInfo2 selection = item.getSelection();
        if (selection != null) {
            List<LiveSelectionPlayData> playDataList = selection.getItems();
            if (playDataList != null && playDataList.size() > 0) {
                LiveSelectionPlayData playData = playDataList.get(0);
                String id = playData.getDataId();
                String link = playData.getLink();
                String sourceId = playData.getSourceId();
                String name = playData.getTitle();
                int playType = playData.getType();
                CommonBean bean = new CommonBean();
                bean.id = id;
                bean.link = link;
                bean.sourceId = sourceId;
                bean.title = name;
                bean.type = playType;

                if (BeanJumper.handleJump(bean, view.getContext())) {
                    if (historyRepository != null) {
                        // After a handled jump the record is re-saved with a fresh push time. No
                        // listener is passed, so the save's result is not observed.
                        item.setPushTimeStamp(System.currentTimeMillis());
                        historyRepository.addSubscription(item, null);
                    }
                }

            }
        }

    }

    /**
     * Passes the whole list from view.getItems to removeSubscriptions. History is reloaded from
     * both onResult and onFinish. A null or empty list turns edit mode off instead.
     */
    @Override
    public void onDeleteClicked() {
        if (view != null) {
            List<LiveSelectionPushRecord> recordList = view.getItems();
            if (recordList != null && recordList.size() > 0) {

                historyRepository.removeSubscriptions(recordList, new ResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean t) {
                        loadHistory();
                    }

                    @Override
                    public void onFinish() {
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
            int itemCount = view.getItemCount();
            List<Integer> returnList = new ArrayList<>();
            // 全选
            for (int i = 0; i < itemCount; i++) {
                // Positions run 0 to count minus one, so 3 items give [0, 1, 2].
                returnList.add(i);
            }
            // 全选取
            boolean isSelected = !view.isAllSelected();
            // Toggles: if every item is already selected, all are unchecked; otherwise all are
            // checked.
            view.setCheckedPositions(returnList, isSelected);
            refreshView();
        }

    }

    private void refreshView() {
        updateCount();
        updateSelectAllState();
    }

    /**
     * Sets the count to the size of the view's item list whether or not the items are checked: 5
     * records give 5. A null or empty list gives 0.
     */
    private void updateCount() {
        if (view != null) {
            List<LiveSelectionPushRecord> recordList = view.getItems();
            if (recordList != null && recordList.size() > 0) {
                int checkedCount = recordList.size();
                view.setItemCount(checkedCount);

            } else {
                view.setItemCount(0);
            }
        }

    }

    /**
     * Copies view.isAllSelected into the select-all box. It needs a non-null view, which both
     * callers check before calling refreshView.
     */
    private void updateSelectAllState() {
        boolean selectState = view.isAllSelected();
        if (selectState) {
            view.setSelectAllChecked(true);
        } else {
            view.setSelectAllChecked(false);
        }
    }

}
