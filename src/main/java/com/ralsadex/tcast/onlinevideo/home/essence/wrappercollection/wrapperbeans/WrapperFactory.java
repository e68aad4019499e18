/*
 * Builds wrappers from data beans, or empty defaults: an item around a blank selection bean, and a
 * banner with a null source list.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.databean.TempSelectionItemBean;

/**
 * 创建各类Wrapper的工厂
 */

public class WrapperFactory {
    /**
     * okNum becomes the number of placeholder items the channel starts with.
     */
    public static ChannelWrapper wrap(TempChannelItemBean target, int okNum) {
        return new ChannelWrapper(target, okNum);
    }

    public static ItemWrapper wrapItem(TempSelectionItemBean target) {
        return new ItemWrapper(target);
    }

    public static ItemWrapper createDefaultItemWrapper() {
        return new ItemWrapper(new TempSelectionItemBean());
    }

    public static BannerWrapper createDefaultBanner() {
        return new BannerWrapper(null);
    }

}
