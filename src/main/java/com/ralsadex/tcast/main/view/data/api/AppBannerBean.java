/*
 * Banner payload: the entries to show, as CommonBean items.
 */
package com.ralsadex.tcast.main.view.data.api;

import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

public class AppBannerBean {
    public List<CommonBean> list;
}
