/*
 * A mutable holder that tells a Tangram list which card to refresh, what JSON data to use, whether
 * paging has ended, and which way to apply the update. It also carries the async loader callbacks
 * that should receive the result.
 */
package com.ralsadex.bmbase.bean;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;

import org.json.JSONArray;

public class TangramOp {
    public JSONArray data;
    public Card card;
    public boolean isPageEnd;

    /**
     * Defaults to REFRESH_TYPE_CARD, which refreshes only the given card.
     */
    public int refreshType = REFRESH_TYPE_CARD;
    //刷新指定卡片的数据
    public static final int REFRESH_TYPE_CARD = 0;
    //刷新指定卡片及其下面的所有数据
    public static final int REFRESH_TYPE_CUR_CRAD_BLOW_ALL = 1;
    //替换所有数据
    public static final int REFRESH_TYPE_ALL = 2;
    //清空所有数据
    public static final int REFRESH_TYPE_EMPTY = 3;

    /**
     * Async callbacks for a single card and for a paged card. Which one a consumer uses is left to
     * the code that reads this object.
     */
    public AsyncLoader.LoadedCallback asyncLoaderCallback;
    public AsyncPageLoader.LoadedCallback asyncPageCallback;
}
