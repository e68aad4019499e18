/*
 * Loads pages of short videos for one list from the videos endpoint, feeds them to a
 * VideoListContract view, and casts a chosen video to a connected TV. Initial load, refresh and
 * load-more each call fetchData with a scroll mode of 0, 1 or 2 and their own callback. Those
 * callbacks keep forwardScrollId and backScrollId as the cursors for the next refresh or
 * load-more. Every callback returns early once the presenter is destroyed, and otherwise ends with
 * the matching base-class completion call. A successful cast is also written to push history, and
 * votes go to the rate endpoint.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.shortvideo.contract.VideoListContract;
import com.ralsadex.tcast.main.shortvideo.data.api.ShortVideoRateApi;
import com.ralsadex.tcast.main.shortvideo.data.api.ShortVideosApi;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.VideoListResult;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

import java.util.List;

public class VideoListPresenter extends ScrollPresenter {
    /**
     * Cursor sent with refresh requests: the vid of the first item of the latest non-empty initial
     * or refresh result. It stays null until one of those returns data.
     */
    protected String forwardScrollId;
    /**
     * Cursor sent with load-more requests: set from the first vid of the initial result, then from
     * the first vid of each non-empty load-more page.
     */
    protected String backScrollId;
    private VideoListContract.View mThisView;
    /**
     * List id, sent to the videos endpoint as functionId on every fetch.
     */
    protected String id;

    public VideoListPresenter(VideoListContract.View mView, String id) {
        super(mView);
        mThisView = mView;
        this.id = id;
    }

    @Override
    protected void refreshActal() {
        // Scroll mode 1 with the forward cursor; the outcome goes to refreshCallBack.
        fetchData(refreshCallBack, 1, forwardScrollId);
    }

    @Override
    protected void loadActal() {
        // Scroll mode 2 with the back cursor; a non-empty page is appended through moreData.
        fetchData(loadMoreCallBack, 2, backScrollId);
    }

    private String getCurrentScrollId() {
        List<CommonBean> data = mThisView.getData();
        if (data != null && data.size() > 0) {
            return data.get(0).vid;
        } else {
            return "";
        }
    }

    /**
     * Builds one request and maps its outcome to the callback. A non-null result whose resultOk()
     * holds goes to onSuccessResponse, while a null or not-ok result and a thrown error both go to
     * onErrorResponse. With a null callback the response is dropped.
     */
    private void fetchData(RequestUtil.RequestDataCallback<VideoListResult> callback, int scroll, String currentScroll) {
        ShortVideosApi api = new ShortVideosApi(id, scroll, currentScroll);
        ApiExecutor.execute(api.build(), new ApiSubscriber<VideoListResult>() {
            @Override
            public void onNext(VideoListResult result) {
                if (callback != null) {
                    if (result != null && result.resultOk()) {
                        callback.onSuccessResponse(result);
                    } else {
                        callback.onErrorResponse();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }

    @Override
    protected void initActal() {
        // First page: scroll mode 0 with an empty cursor.
        fetchData(initCallBack, 0, "");
    }

    /**
     * 点赞
     */
    public void dianzan(CommonBean item, boolean vote) {
        // Sends rate 1 when vote is true and 0 when it is false, keyed by the item's vid and
        // sourceId. Both the reply and any error are discarded, so the view is never told whether
        // the vote took effect.
        String vid = item.vid;
        String sourceId = item.sourceId;
        ShortVideoRateApi api = new ShortVideoRateApi(vid, vote ? 1 : 0, sourceId);
        ApiExecutor.execute(api.build(), new ApiSubscriber<String>() {

            @Override
            public void onNext(String result) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * A non-empty refresh replaces the list and moves the forward cursor to its first vid. An
     * empty page or a failure shows the error state and leaves both cursors unchanged.
     */
    private RequestUtil.RequestDataCallback<VideoListResult> refreshCallBack = new RequestUtil.RequestDataCallback<VideoListResult>() {

        @Override
        public void onSuccessResponse(VideoListResult result) {
            if (isDestroyed()) {
                return;
            }
            if (result.data != null && result.data.size() > 0) {
                forwardScrollId = result.data.get(0).vid;
                mThisView.refeshData(result.data);
            } else {
                mThisView.showError();
            }
            refreshComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mThisView.showError();
            refreshComplete();
        }
    };
    /**
     * A non-empty page is appended and moves the back cursor to that page's first vid. An empty
     * page shows the no-more state, while a failure shows the load error instead.
     */
    private RequestUtil.RequestDataCallback<VideoListResult> loadMoreCallBack = new RequestUtil.RequestDataCallback<VideoListResult>() {

        @Override
        public void onSuccessResponse(VideoListResult result) {
            if (isDestroyed()) {
                return;
            }
            if (result.data != null && result.data.size() > 0) {
                backScrollId = result.data.get(0).vid;
                mThisView.moreData(result.data);
            } else {
                mThisView.showNoMore();
            }
            loadComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mThisView.showLoadError();
            loadComplete();
        }
    };
    /**
     * A non-empty first page sets both cursors to its first vid, so the first refresh and the
     * first load-more start from the same point.
     */
    private RequestUtil.RequestDataCallback<VideoListResult> initCallBack = new RequestUtil.RequestDataCallback<VideoListResult>() {

        @Override
        public void onSuccessResponse(VideoListResult result) {
            if (isDestroyed()) {
                return;
            }
            if (result.data != null && result.data.size() > 0) {
                forwardScrollId = result.data.get(0).vid;
                backScrollId = forwardScrollId;
                mThisView.refeshData(result.data);
            } else {
                mThisView.showError();
            }
            initComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mThisView.showError();
            initComplete();
        }
    };

    /**
     * 推送投屏
     *
     * @param item         短视频推屏数据
     * @param fromPageName 来源页面
     * @param playContent  投屏内容
     */
    public boolean cast(CommonBean item, String fromPageName, String playContent, boolean tcast) {
        // History is written only after castInternal returns true, so a missing connection or an
        // unsupported TV leaves no record.
        boolean castSuccess = castInternal(item, fromPageName, playContent, tcast);
        if (castSuccess) {
            OnlineShortVideoPushHistory historyRecord = wrapHistoryData(item);
            HistoryManager.getInstance().updateOrInsertOnlineShortVideoPushHistory(historyRecord, null);
        }
        return castSuccess;
    }

    /**
     * The steps run in order. The local list player is paused unless its state is already 6, and
     * the connection is checked before anything is sent. The float broadcast goes out before the
     * support check, so it is still sent when the TV turns out to be unsupported and false is
     * returned. On success the item's url, title, orientation and size are played on the TV, a
     * report is logged and a success toast is shown.
     */
    protected boolean castInternal(CommonBean item, String fromPageName, String playContent, boolean tcast) {
        if (ListPlayer.get().getState() != 6) {
            ListPlayer.get().pause();
        }
        if (!TCLDeviceManager.getInstance().isConnected()) {
            showConnectDialog(tcast);
            return false;
        }
        Intent intent = new Intent("open_tv_show_float_action");
        LocalBroadcastManager.getInstance(mThisView.getContext()).sendBroadcast(intent);
        if (!TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo()) {
            ToastUtils.showShort(mThisView.getContext().getString(R.string.tcast_unsupportfunction));
            return false;
        }
        VideoInfo videoInfo = new VideoInfo();
        String title = item.title;
        String url = item.url;
        boolean isPortrait = item.isPortrait;
        String width = item.width;
        String height = item.height;
        videoInfo.setUrl(url);
        videoInfo.setTitle(title);
        videoInfo.setPortrait(isPortrait);
        videoInfo.setWidth(width);
        videoInfo.setHeight(height);
        TCLVideoPlayerProxy.getInstance().play(videoInfo);
        // BI
        String channelId = item.sourceId;
        new CommonUtil();
        CommonUtil.BIReport_shortVideoPush(title, fromPageName, playContent, channelId);
        ToastUtils.showShort(mThisView.getContext().getString(R.string.tcast_video_detail_push_success));
        return true;
    }

    /**
     * Created on the first call to showConnectDialog and reused afterwards, keeping the view
     * context it was built with.
     */
    private DialogHelper dialogHelper;

    protected void showConnectDialog(boolean tcast) {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(mThisView.getContext(), new Handler(Looper.getMainLooper()));
        }
        dialogHelper.showConnectDialog(tcast);
    }

    /**
     * Copies the item's display and source fields into a new history record and stamps it with the
     * current time in milliseconds, so the stamp is the moment of this cast.
     */
    protected OnlineShortVideoPushHistory wrapHistoryData(CommonBean item) {
        OnlineShortVideoPushHistory historyRecord = new OnlineShortVideoPushHistory();
        historyRecord.setId(item.id);
        historyRecord.setTitle(item.title);
        historyRecord.setType(item.type);
        historyRecord.setStyle(item.style);
        historyRecord.setPictureUrl(item.pictureUrl);
        historyRecord.setSource(item.source);
        historyRecord.setSourceId(item.sourceId);
        historyRecord.setVid(item.vid);
        historyRecord.setUrl(item.url);
        historyRecord.setRate(item.rate);
        historyRecord.setUpCount(item.upCount);
        historyRecord.setDuration(item.duration);
        historyRecord.setPushTimeStamp(System.currentTimeMillis());
        return historyRecord;
    }

    /**
     * Asks the view to play the item; playPosition is not used here.
     */
    public void onItemClick(CommonBean item, int playPosition) {
        if (mThisView != null) {
            mThisView.startPlay(item);
        }
    }

    public void onPlayPositionLeaveAndStopPlay(int pos) {
    }
}
