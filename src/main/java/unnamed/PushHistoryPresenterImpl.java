/*
 * Presenter for an editable history list. Attaching takes the HistoryRepository instance,
 * refreshes the selected count and select-all state from the view, and loads history
 * asynchronously, appending results to the view. Check and select-all actions update the view and
 * refresh; delete passes the view's items to the repository and reloads. view and repository are
 * set together in attachView and cleared together in detachView, so a non-null view implies a
 * repository.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryPresenterImpl implements PushHistoryContracts.PushHistoryPresenter {

    private PushHistoryContracts.PushHistoryView view;
    private HistoryRepository repository;

    @Override
    public void attachView(@NonNull PushHistoryContracts.PushHistoryView view) {
        this.view = view;
        this.repository = HistoryRepository.getInstance();
        // Runs before the load starts, so the first count reflects only items already in the view.
        refresh();
        loadHistory();
    }

    private void loadHistory() {
        // After detach the repository is null and no load starts; results arriving later are
        // dropped because view is null.
        if (repository == null) {
            return;
        }
        repository.loadHistory(new ResultListener<List<VideoPushItem>>() {
            @Override
            public void onResult(List<VideoPushItem> result) {
                if (view != null) {
                    view.addItems(result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void detachView() {
        this.repository = null;
        this.view = null;
    }

    @Override
    public void onItemChecked(int position, VideoPushItem item, boolean isCheck) {
        // A checked event toggles the row, writing back the inverse of the view's current state at
        // position together with the item; an unchecked event appends the item without a refresh.
        if (isCheck) {
            if (view != null) {
                boolean isChecked = view.isChecked(position);
                view.replaceItem(position, item, !isChecked);
                refresh();
            }
        } else {
            if (view != null) {
                view.addItem(item);
            }
        }
    }

    @Override
    public void onDeleteClicked() {
        if (view == null) {
            return;
        }
        // The whole list from getItems goes to removeHistory; with no items the view only leaves
        // edit mode.
        List<VideoPushItem> list = view.getItems();
        if (list == null || list.size() <= 0) {
            if (view != null) {
                view.setEditMode(false);
            }
            return;
        }
        // A reload is requested from both onResult and onFinish.
        repository.removeHistory(list, new ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                loadHistory();
            }

            @Override
            public void onFinish() {
                loadHistory();
            }
        });
    }

    @Override
    public void onSelectAllClicked() {
        if (view != null) {
            // Positions 0 to count-1 are collected, e.g. count 3 gives [0, 1, 2], and all are set
            // to the inverse of isAllSelected.
            int count = view.getSelectedCount();
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(i);
            }
            boolean flag = !view.isAllSelected();
            view.setCheckedPositions(list, flag);
            refresh();
        }
    }

    private void refresh() {
        updateCount();
        updateSelectAllState();
    }

    /**
     * The count shown is the size of getItems, or 0 for null or an empty list.
     */
    private void updateCount() {
        if (view == null) {
            return;
        }
        List<VideoPushItem> list = view.getItems();
        if (list == null || list.size() <= 0) {
            view.setSelectedCount(0);
        } else {
            int count = list.size();
            view.setSelectedCount(count);
        }
    }

    /**
     * Writes back the view's own isAllSelected value; it has no null check and is reached only
     * through refresh, whose callers all hold an attached view.
     */
    private void updateSelectAllState() {
        if (view.isAllSelected()) {
            view.setAllSelected(true);
        } else {
            view.setAllSelected(false);
        }
    }


}
