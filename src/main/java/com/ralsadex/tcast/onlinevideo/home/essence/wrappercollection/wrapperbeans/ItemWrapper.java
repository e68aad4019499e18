package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempSelectionItemBean;

/**
 * One video item of the essence page's channel rows.
 */
public class ItemWrapper extends BaseWrapper {
    private TempSelectionItemBean dataBean;
    private String channeName;
    private String fromPage;

    public ItemWrapper(TempSelectionItemBean dataBean) {
        super(ITEM_WRAPPER);
        this.dataBean = dataBean;
    }

    public TempSelectionItemBean getDataBean() {
        return dataBean;
    }

    public String getTitle() {
        return dataBean == null ? null : dataBean.getTitle();
    }

    public String getsTitle() {
        return dataBean == null ? null : dataBean.getsTitle();
    }

    public String getPictureUrl() {
        return dataBean == null ? null : dataBean.getPictureUrl();
    }

    public String getChannelId() {
        return dataBean == null ? null : dataBean.getChannelId();
    }

    /** The name of the channel row the item sits in. */
    public String getChanneName() {
        return channeName;
    }

    public void setChanneName(String channeName) {
        this.channeName = channeName;
    }

    /** The page the item was opened from (for the statistics). */
    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
