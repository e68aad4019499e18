/*
 * Presenter and view pairing for a video push history list. The view takes its selection methods
 * from SelectableListView and adds bulk and single-item appends. The presenter handles item taps,
 * delete and select-all.
 */
package unnamed;

import java.util.List;

/**
 * Push历史记录接口
 */
public interface PushHistoryContracts {

    /**
     * Push历史记录UI
     */
    interface PushHistoryView extends MvpView, SelectableListView {

        void addItems(List<VideoPushItem> videoPushItems);

        void addItem(VideoPushItem item);
    }

    /**
     * Push历史记录UI逻辑执行操作
     */
    interface PushHistoryPresenter extends MvpPresenter<PushHistoryView> {

        void onItemChecked(int position, VideoPushItem item, boolean isEditMode);

        void onDeleteClicked();

        void onSelectAllClicked();
    }

}
