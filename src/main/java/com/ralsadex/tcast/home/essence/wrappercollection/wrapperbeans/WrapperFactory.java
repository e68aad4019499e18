package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.home.essence.adapters.ToolListAdapter;
import com.ralsadex.tcast.settings.entity.VideoDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * If it is necessary to create item,please use this.
 *
 * Creating different object which implements TypedWrapper
 * To simplify creation, this factory will be helpful.
 *
 * */
public class WrapperFactory {

    /**
     * Stores the given list directly as the banner source.
     */
    public static BannerWrapper wrapBanner(List<TempBannerItemBean> urls) {
        return new BannerWrapper(urls);
    }

    public static ItemWrapper wrapItem(VideoDataBean dataBean, int position) {
        return new ItemWrapper(dataBean, position);
    }


    /**
     * Null source, so getPicUrls returns an empty list until setBanner replaces this wrapper.
     */
    public static BannerWrapper createDefaultBanner() {
        return new BannerWrapper(null);
    }

    public static AppListWrapper createDefaultAppList() {
        // Empty app list and empty MAC until setAppList supplies real data.
        return new AppListWrapper(new ArrayList<>(), "");
    }

    public static ToolWrapper createDefaultToolWrapper(ToolListAdapter.OnToolClickListener listener) {
        return new ToolWrapper(listener);
    }
}
