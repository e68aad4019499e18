/*
 * Pairs a presenter and a view for a history list of live selection push records. The list has an
 * edit mode with per-item and select-all checking, plus deletion. The presenter reacts to item
 * taps, delete and select-all. It reads checked state and items back from the view through
 * isChecked, isAllSelected and getItems, then drives the view with the setters.
 */
package unnamed;

import java.util.List;

/**
 * 在线直选推送历史记录接口
 */
public interface LivePushHistoryContracts {
    interface LivePushHistoryPresenter extends MvpPresenter<LivePushHistoryView> {
        // item点击
        void onItemChecked(int index, LiveSelectionPushRecord item, boolean isEditMode);

        // 删除按钮点击
        void onDeleteClicked();

        // 全选
        void onSelectAllClicked();


    }

    interface LivePushHistoryView extends MvpView {
        // 设置历史记录
        void showItems(List<LiveSelectionPushRecord> items);

        // 设置是否选中
        void setCheckedPositions(List<Integer> returnList, boolean isSelected);

        /**
         * The presenter passes false here when delete is pressed with no items listed.
         */
        void setEditEnabled(boolean enabled);

        // 是否选中指定item
        boolean isChecked(int index);

        // 获取列表项数量
        int getItemCount();

        // 设置item个数
        void setItemCount(int itemCount);

        // 设置全选是否选中
        void setSelectAllChecked(boolean isSelected);

        // 是否全选中
        boolean isAllSelected();

        // 设置指定item是否选中
        void setItemChecked(int index, LiveSelectionPushRecord item, boolean checked);

        // 获取展示的信息
        List<LiveSelectionPushRecord> getItems();

        /**
         * Shown when a tap outside edit mode finds no connected device.
         */
        void showLoginRequired();
    }
}
