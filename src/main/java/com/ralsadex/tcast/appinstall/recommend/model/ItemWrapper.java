/*
 * Wraps a single app item as a row tagged ITEM_WRAPPER; getSource returns the item given to the
 * constructor.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

import com.ralsadex.tcast.appinstall.AppsItemInfo;

public class ItemWrapper extends BaseWrapper {
    AppsItemInfo mSource;

    public ItemWrapper(AppsItemInfo source) {
        super(ITEM_WRAPPER);
        mSource = source;
    }

    public AppsItemInfo getSource(){
        return mSource;
    }
}
