/*
 * Declares what a presenter can ask of a video display helper. It can show a list bean, a playlist
 * item on the Orange or the third-party player proxy, a web component given as JSON class data
 * plus a URL, or a live channel, and each display call returns a DisplayState. It also adds and
 * removes play listeners for both proxies, stops third-party playback and reports the Orange
 * player's current position. The source id strings and digit characters are shared constants for
 * implementers.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper;

import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.main.model.ListBean;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.ThirdPartVideoPlayerProxy;

/**
 * 该类用于提供相应的能力，将相应的数据显示到views中
 */
public interface DisplayHelper {
    String CHILDREN_SOURCE_ID = "330";
    String COOL_CAT_SOURCE_ID = "19";
    String VOD_COOL_CAT_SOURCE_ID = "331";
    char ZERO = '0';
    char ONE = '1';
    char TWO = '2';

    DisplayState display(ListBean displayModel);

    DisplayState display(TempPlayListBean tempPlayListBean, String ccode, boolean updatePlayList);

    DisplayState displayOrangeVideo(TempPlayListBean tempPlayListBean, String ccode);

    DisplayState displayThirdPartVideo(TempPlayListBean tempPlayListBean, String ccode);

    /**
     * @param compClass json 参数
     */
    DisplayState display(String compClass, String webUrl);

    DisplayState display(TempLiveVideoChannelBean channelBean);


    void addOnOrangePlayListener(OrangeVideoPlayerProxy.OnPlayListener onPlayListener);


    void removeOnOrangePlayListener(OrangeVideoPlayerProxy.OnPlayListener onPlayListener);

    void addOnThirdPartPlayListener(ThirdPartVideoPlayerProxy.OnPlayListener onPlayListener);


    void removeOnThirdPartPlayListener(ThirdPartVideoPlayerProxy.OnPlayListener onPlayListener);

    void stopThirdPartVideo();

    int getOrangeVideoCurrentPlayPosition();
}
