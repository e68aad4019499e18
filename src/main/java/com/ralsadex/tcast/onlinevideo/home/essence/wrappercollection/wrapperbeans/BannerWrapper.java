/*
 * Banner entry for the list, typed BANNER_WRAPPER, holding banner beans. The source list may be
 * null, as in the factory default.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempBannerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  轮播栏的数据抽象，轮播栏数据里面可以包括跳转的url,以及
 *  图片的url
 */

public class BannerWrapper extends BaseWrapper {

    private List<TempBannerItemBean> source;

    public BannerWrapper(List<TempBannerItemBean> source) {
        super(BANNER_WRAPPER);
        this.source = source;
    }

    public List<TempBannerItemBean> getSource() {
        return source;
    }



    /**
     * Builds a fresh list of picture URLs in source order, empty when source is null.
     */
    public List<String> getPicUrls() {
        List<String> ret = new ArrayList<>();
        if (source != null) {
            for (TempBannerItemBean bean :
                 source) {
                ret.add(bean.getPictureUrl());
            }
        }
        return ret;
    }
}
