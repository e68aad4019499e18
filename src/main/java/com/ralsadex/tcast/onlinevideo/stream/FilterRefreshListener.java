package com.ralsadex.tcast.onlinevideo.stream;

import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;

/**
 * The two methods differ only in the case of their first letter. Callers implement both.
 */
public interface FilterRefreshListener {

    /**
     * 过滤条件变化监听
     */
    @Deprecated
    void OnFilterRefreshListener(String type, String year, String area, String cate);

    /**
     * item 改变后回调
     * @param order  排序
     * @param groupId  分组
     * @param item  选中的过滤条件
     */
    void onFilterRefreshListener(int order,int groupId,FilterConditionItem item);
}
