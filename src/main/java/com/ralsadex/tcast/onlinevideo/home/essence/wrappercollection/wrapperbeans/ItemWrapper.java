package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempSelectionItemBean;

/**
 * One video item of the essence page's channel rows.
 */
public class ItemWrapper extends BaseWrapper {
    private TempSelectionItemBean dataBean;

    public ItemWrapper(TempSelectionItemBean dataBean) {
        super(ITEM_WRAPPER);
        this.dataBean = dataBean;
    }

    public TempSelectionItemBean getDataBean() {
        return dataBean;
    }
}
