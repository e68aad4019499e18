package com.ralsadex.bmcomm.tangram.servicemanager;

import com.ralsadex.bmcomm.tangram.bean.CardRefreshData;

/**
 * 区域刷新
 */
public interface ICardRefresh {

    /**
     * 如果刷新需要传递数据，此处实现用于接收刷新数据的ui更新
     *
     * @param event 恢复需要更新的数据
     */
    void onRefresh(CardRefreshData event);

}
