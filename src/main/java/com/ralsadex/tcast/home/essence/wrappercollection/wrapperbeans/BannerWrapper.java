/*
 * Holds the banner beans for the full-width banner row and derives their picture URLs for display.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempBannerItemBean;

import java.util.ArrayList;
import java.util.List;

public class BannerWrapper extends BaseWrapper {
    private List<TempBannerItemBean> source;

    public BannerWrapper(List<TempBannerItemBean> list){
        super(BANNER_WRAPPER);
        this.source = list;
    }


    public List<TempBannerItemBean> getSource() {
        return source;
    }

    /**
     * Builds a fresh list on each call, one URL per bean in source order; a null source, as in the
     * factory default, gives an empty list.
     */
    public List<String> getPicUrls() {
        List<String> urls = new ArrayList<>();
        if(source != null){
            for (TempBannerItemBean bean : source) {
                urls.add(bean.getPictureUrl());
            }
        }
        return urls;
    }
}
