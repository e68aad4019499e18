/*
 * Banner reply: BaseResult's fields plus the banner payload in data.
 */
package com.ralsadex.tcast.main.view.data.api;

import com.ralsadex.tcast.main.model.BaseResult;

public class AppBannerResponse extends BaseResult {
    public AppBannerBean data;
}
