/*
 * MVP contract for the drama playback screen: the View receives results and prompts, and the
 * Presenter issues requests. Most unlock-related calls carry the same index, album id, video id
 * and manual-select flag. The presenter hands these back unchanged, so the view can resume the
 * episode that started the request.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.shortplay.data.entity.PlayAuthEntity;
import com.ralsadex.tcast.shortplay.data.resp.PlayDetailResp;
import com.ralsadex.tcast.shortplay.data.resp.RecommendedResp;
import com.ralsadex.tcast.shortplay.data.resp.VideoRecordResp;

public class BaseDramaContract {

    interface View extends BaseView {
        /**
         * Asks the user to confirm an unlock that costs currencyNumber units; pageType comes from
         * getDramaPageType.
         */
        void showUnlockPrepareDialog(int index, String aid, String vid, int currencyNumber, boolean isManualSelect, int pageType);

        void notifyRecommended(RecommendedResp resp);

        void notifyDetail(PlayDetailResp resp);

        void notifyStartLogin(int index, String aid, String vid, boolean isManualSelect);

        void showError();

        /**
         * Playback for the episode at index is granted; data holds the auth result.
         */
        void notifyPlayAuth(int index, String aid, String vid, boolean isManualSelect, PlayAuthEntity data);

        void notifyAutoConsume(boolean isAutoConsumeVideo, int index, String aid, String vid, boolean isManualSelect);

        /**
         * Delivers the episode page and play record, with the requested video id and page index
         * echoed back.
         */
        void notifyUpdateVideoIndex(VideoRecordResp resp, String vid, int index);

        int getDramaPageType();

        void showLoading();

        void showSuccess();
    }

    interface Presenter extends BasePresenter {

        boolean collectShortDrama(VideoBean videoBean);

        boolean disCollectShortDrama(VideoBean videoBean);

        void reqRecordAndVideoList(String aid, String vid, int type, int position);

        void queryAutoConsume(int index, String aid, String vid, boolean isManualSelect);

        void reqDetail(String aid, int type);

        void reqRecommended(boolean refresh);

        /**
         * Checks whether the episode may play; depending on the result this can lead to
         * consumption, login or a toast.
         */
        void reqPlayAuth(int index, String aid, String vid, boolean isManualSelect);

        void consumeVideo(int index, String aid, String vid, boolean autoConsumeVideo, boolean isManualSelect);
    }
}
