/*
 * Holds a list of banner items as a row tagged BANNER_WRAPPER, and derives from it the poster URLs
 * of the non-ad items and whether the list starts with an ad.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

import java.util.ArrayList;
import java.util.List;

public class BannerWrapper extends BaseWrapper {
    private List<AppBannerBean.AppBannerItemBean> mSource;
    public BannerWrapper(List<AppBannerBean.AppBannerItemBean> source){
        super(BANNER_WRAPPER);
        mSource = source;
    }

    /**
     * Builds a new list on each call, keeping item order and skipping ads; a null source gives an
     * empty list, never null.
     */
    public List<String> getPosters() {
        List<String> poster = new ArrayList<>();
        if(mSource != null){
            for(AppBannerBean.AppBannerItemBean banner: mSource){
                //过滤掉广告
                if(!banner.isAd()){
                    poster.add(banner.getPostUrl());
                }
            }
        }
        return poster;
    }

    public List<AppBannerBean.AppBannerItemBean> getSource(){
        return mSource;
    }

    /**
     * 是否包括广告 true：包括，false：不包括
     */
    public boolean isIncludeAd(){
        List<AppBannerBean.AppBannerItemBean> source = getSource();
        // Only the first item is checked: a list of ad then plain item gives true, while plain
        // then ad gives false.
        return (source != null && source.size() > 0 && source.get(0).isAd());
    }
}
