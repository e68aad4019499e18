/*
 * Mutable holder of one Tangram load request: source url, card id, cache and layout type, paging
 * and refresh type.
 */
package com.ralsadex.bmcomm.tangram.bean;

public class TangramParam {
    public String url;
    public String cardId;
    public int cacheType = 0;
    public int layoutType = TangramLayoutType.DEFAULT;
    public int pageIndex;
    public int pageSize;
    public boolean needShowNoNetCell;
    public int refreshType;
}
