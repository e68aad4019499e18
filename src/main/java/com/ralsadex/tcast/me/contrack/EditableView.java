package com.ralsadex.tcast.me.contrack;

import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;

import java.util.List;

/**
 * Selection contract for an editable VideoPushHistory list. Positions are list indices. Checked
 * state is set either for one position with its item or for a list of positions.
 * VideoPushHistoryContract.View extends it.
 */
public interface EditableView {


    /**
     * 设置编辑模式
     * @param isEditMode 只读模式false；编辑模式true
     */
    void setEditMode(boolean isEditMode);

    /**
     * 设置全选按钮状态
     * @param isChecked 全选true；非全选false
     */
    void setAllCheckButtonState(boolean isChecked);

    /**
     * 设置删除按钮上的数字
     * @param number 删除按钮上的数字
     */
    void setDeleteButtonNumber(int number);

    /**
     * 获取选中了的选项列表
     * @return 已选中的历史记录列表
     */
    List<VideoPushHistory> getCheckedItemList();

    /**
     * 更新所有条目选中状态
     * @param positionList 条目索引
     * @param isChecked 选中状态
     */
    void setItemListChecked(List<Integer> positionList, boolean isChecked);

    /**
     * 获取条目数量
     * @return 条目数量
     */
    int getItemCount();

    /**
     * 判断某个条目是否被选中
     * @param position 条目索引
     * @return true：选中；false：未选中
     */
    boolean isItemChecked(int position);

    /**
     * 判断是否全部条目已被选中
     * @return true：全部条目已被选中；false：未全部选中
     */
    boolean isAllChecked();

    /**
     * 设置某个条目选中状态
     * @param position 条目索引
     * @param history 条目数据
     * @param isChecked 选中状态
     */
    void setItemChecked(int position, VideoPushHistory history, boolean isChecked);


}
