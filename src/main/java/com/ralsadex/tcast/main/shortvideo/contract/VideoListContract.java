/*
 * Contract for the paged video list: the view adds startPlay to the base list view, and the
 * presenter side declares nothing.
 */
package com.ralsadex.tcast.main.shortvideo.contract;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonConstract;

public interface VideoListContract {
    interface View extends CommonConstract.BaseView<CommonBean> {
        void startPlay(CommonBean item);
    }

    interface Presenter {
    }
}
