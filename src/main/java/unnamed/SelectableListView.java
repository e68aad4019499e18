package unnamed;

import java.util.List;

/**
 * 选择列表UI
 */
public interface SelectableListView {
    /**
     * 获取当前列表的项
     *
     * @return List<VideoPushItem> list
     */
    List<VideoPushItem> getItems();

    /**
     * 设置选中某些项
     *
     * @param positions 位置
     * @param ischecked 是否选中
     */
    void setCheckedPositions(List<Integer> positions, boolean ischecked);

    /**
     * 设置编辑器Enable
     *
     * @param enabled 是否enabled
     */
    void setEditMode(boolean enabled);

    /**
     * index is a list position, the same kind that setCheckedPositions takes.
     */
    boolean isChecked(int index);

    int getSelectedCount();

    /**
     * 设置是否全选
     *
     * @param enabled 是否enabled
     */
    void setAllSelected(boolean enabled);

    void setSelectedCount(int count);

    boolean isAllSelected();

    /**
     * Swaps the item at index and sets its checked state in one call.
     */
    void replaceItem(int index, VideoPushItem item, boolean isChecked);
}
