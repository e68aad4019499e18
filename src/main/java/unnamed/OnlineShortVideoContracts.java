/*
 * Presenter and view pairing for the online short video push history list, in the same shape as
 * the live selection history contract. Item taps, delete and select-all go to the presenter, which
 * reads checked state and items back from the view. The view also has empty and loading states.
 */
package unnamed;

import java.util.List;

/**
 * 在线短视频推送历史记录
 */
public interface OnlineShortVideoContracts {
    interface OnlineShortVideoPresenter extends MvpPresenter<OnlineShortVideoView> {
        // item点击
        void onItemChecked(int index, OnlineShortVideoPushRecord item, boolean isEditMode);

        // 删除按钮点击
        void onDeleteClicked();

        // 全选
        void onSelectAllClicked();
    }

    interface OnlineShortVideoView extends MvpView {
        // 设置历史记录
        void showItems(List<OnlineShortVideoPushRecord> items);

        /**
         * Applies one checked value to every listed position, the shape used for select-all.
         */
        void setCheckedPositions(List<Integer> returnList, boolean isSelected);

        void setEditEnabled(boolean enabled);

        // 是否选中指定item
        boolean isChecked(int index);

        // 获取选择的数量
        int getItemCount();

        // 设置item个数
        void setItemCount(int itemCount);

        // 设置全选是否选中
        void setSelectAllChecked(boolean isSelected);

        // 是否全选中
        boolean isAllSelected();

        // 设置指定item是否选中
        void setItemChecked(int index, OnlineShortVideoPushRecord item, boolean checked);

        // 获取展示的信息
        List<OnlineShortVideoPushRecord> getItems();

        void showEmpty();

        void showLoading();

        void hideLoading();


    }
}
