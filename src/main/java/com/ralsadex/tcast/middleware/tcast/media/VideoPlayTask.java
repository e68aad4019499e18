/*
 * Bundles what VideoPlayManager needs for one playback: the view being played in, the
 * SimpleExoPlayerView the player is attached to, and the VideoBean whose URL is played. The
 * manager reads the URL to choose and build the media source, then hands the bean to state
 * listeners.
 */
package com.ralsadex.tcast.middleware.tcast.media;

import android.view.View;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;

public class VideoPlayTask {

    //当前播放的View
    private View mCurrentView;

    //播放控件
    private SimpleExoPlayerView mSimpleExoPlayerView;

    private VideoBean mVideoBean;

    public VideoPlayTask(View view, SimpleExoPlayerView simpleExoPlayerView, VideoBean videoBean) {
        this.mCurrentView = view;
        this.mSimpleExoPlayerView = simpleExoPlayerView;
        this.mVideoBean = videoBean;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    public SimpleExoPlayerView getSimpleExoPlayerView() {
        return mSimpleExoPlayerView;
    }

    public void setSimpleExoPlayerView(SimpleExoPlayerView simpleExoPlayerView) {
        this.mSimpleExoPlayerView = simpleExoPlayerView;
    }

    public VideoBean getVideoBean() {
        return mVideoBean;
    }

    /**
     * Requires a non-null VideoBean; startPlay calls this twice, once to infer the content type
     * and once to parse the Uri.
     */
    public String getVideoUrl() {
        return mVideoBean.getUrl();
    }
}
