/*
 * Runs the short-drama playback flow for one view. Each request method makes one API call through
 * ApiExecutor with an anonymous ApiSubscriber, and the subscriber's callbacks report back to the
 * view. Play auth can chain into consumption: error 108005 with a logged-in user calls
 * consumeVideo. consumeVideo then grants playback, asks for an unlock, broadcasts a recharge
 * request, or shows a toast. Favorites are written to a local SQLite table keyed by album id, and
 * the view is the only state held.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.shortplay.data.api.ConsumeForVideoApi;
import com.ralsadex.tcast.shortplay.data.api.PlayAuthApi;
import com.ralsadex.tcast.shortplay.data.api.PlayDetailApi;
import com.ralsadex.tcast.shortplay.data.api.QueryUserInfoApi;
import com.ralsadex.tcast.shortplay.data.api.RecommendedApi;
import com.ralsadex.tcast.shortplay.data.api.VideoRecordApi;
import com.ralsadex.tcast.shortplay.data.entity.CurrencyEntity;
import com.ralsadex.tcast.shortplay.data.entity.UserInfoEntity;
import com.ralsadex.tcast.shortplay.data.resp.ConsumeResp;
import com.ralsadex.tcast.shortplay.data.resp.PlayAuthResp;
import com.ralsadex.tcast.shortplay.data.resp.PlayDetailResp;
import com.ralsadex.tcast.shortplay.data.resp.RecommendedResp;
import com.ralsadex.tcast.shortplay.data.resp.UserInfoResp;
import com.ralsadex.tcast.shortplay.data.resp.VideoRecordResp;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.List;

public class BaseDramaPresenter implements BaseDramaContract.Presenter {

    private static final String TAG = BaseDramaPresenter.class.getSimpleName();

    /**
     * Set once in the constructor; every callback reports to this view.
     */
    private final BaseDramaContract.View mView;

    public BaseDramaPresenter(BaseDramaContract.View view) {
        this.mView = view;
    }

    /**
     * Empty: no subscriptions are kept, so destroy has nothing to cancel.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 首页推荐列表
     */
    @Override
    public void reqRecommended(boolean mustShowLoadingDialog) {
        // Loading is shown before the request; neither callback below calls showSuccess or
        // showError, so closing it is up to notifyRecommended.
        mView.showLoading();
        ApiSubscriber<RecommendedResp> subscriber = new ApiSubscriber<RecommendedResp>(){

            @Override
            public void onNext(RecommendedResp resp) {
                mView.notifyRecommended(resp);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
                // On failure the view gets null instead of a response, so notifyRecommended must
                // handle a null argument.
                mView.notifyRecommended(null);
            }
        };
        ApiExecutor.execute(new RecommendedApi().build(), subscriber);
    }

    /**
     * 获取短剧剧情详情
     */
    @Override
    public void reqDetail(String aid, int type) {
        // The response is passed on without checking its error code; only a transport failure
        // leads to showError.
        mView.showLoading();
        ApiSubscriber<PlayDetailResp> subscriber = new ApiSubscriber<PlayDetailResp>() {
            @Override
            public void onNext(PlayDetailResp o) {
                mView.notifyDetail(o);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
                mView.showError();
            }
        };
        ApiExecutor.execute(new PlayDetailApi(aid, type).build(), subscriber);

    }

    /**
     * 鉴权接口
     */
    @Override
    public void reqPlayAuth(int index, String aid, String vid, boolean isManualSelect) {
        // Both callbacks call showSuccess first; this method shows no loading of its own.
        ApiSubscriber<PlayAuthResp> subscriber = new ApiSubscriber<PlayAuthResp>() {
            @Override
            public void onNext(PlayAuthResp o) {

                mView.showSuccess();

                if (o != null) {


                    // A switch on a String throws NullPointerException if the error code is null;
                    // codes not listed fall through with no action.
                    switch (o.getErrorcode()) {
                        // 108003: the server's message is toasted. Because break only leaves the
                        // switch, the data check below still runs.
                        case "108003":
                            ToastUtils.showShort(o.getErrormsg());
                            break;
                        // 108005: a logged-in user goes straight to consumeVideo with auto-consume
                        // false; otherwise the view is asked to start login with the same episode
                        // arguments.
                        case "108005":
                            if (CA.of(TclSdkApi.class).isLogin()) {
                                Log.d(TAG, "reqPlayAuth consumeVideo index = " + index);
                                consumeVideo(index, aid, vid, false, isManualSelect);
                            } else {
                                mView.notifyStartLogin(index, aid, vid, isManualSelect);
                            }
                            break;
                    }

                    // Runs for every error code whenever data is present, so a 108005 reply that
                    // carries data both starts consumption and notifies the view.
                    if (o.getData() != null) {
                        String videoId = o.getData().getVid();
                        // The caller's vid takes priority. For example, vid "" or null falls back
                        // to the server's vid, while vid "v2" is used as is.
                        if (!TextUtils.isEmpty(vid)) {
                            videoId = vid;
                        }

                        Log.d(TAG, "reqPlayAuth notifyPlayAuth vid= " + videoId + " index = "  + index);
                        mView.notifyPlayAuth(index, aid, videoId, isManualSelect, o.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
                mView.showSuccess();
            }
        };
        // Only index and aid are sent; vid and isManualSelect are kept for the callbacks.
        ApiExecutor.execute(new PlayAuthApi(index, aid).build(), subscriber);
    }

    /**
     * 消费接口
     */
    @Override
    public void consumeVideo(int index, String aid, String vid, boolean isAutoConsume, boolean isManualSelect) {
        ApiSubscriber<ConsumeResp> subscriber = new ApiSubscriber<ConsumeResp>() {
            @Override
            public void onNext(ConsumeResp o) {

                mView.showSuccess();

                if (o != null && o.getData() != null) {
                    List<CurrencyEntity> currencyInfo = o.getData().getCurrencyInfo();
                    // The price defaults to 1 unit. If currencyInfo holds [5, 8], only the first
                    // entry is used, giving 5.
                    int currencyNum = 1;
                    if (currencyInfo != null && currencyInfo.size() > 0) {
                        currencyNum = currencyInfo.get(0).getCurrencyNumber();
                    }

                    // equals on getErrorcode throws NullPointerException if the code is null,
                    // unlike the constant-first comparison below.
                    if (o.getErrorcode().equals("0")) {
                        // Code "0" with authResult 1 means the episode is unlocked and playable.
                        // The caller's vid is used, or the auth entity's vid when the caller's is
                        // empty.
                        if (o.getData().getPlayAuth() != null && o.getData().getPlayAuth().getAuthResult() == 1) {
                            LogUtils.d(TAG, "consumeVideo  notifyPlayAuth index: " + index + ", vid: " + vid);
                            mView.notifyPlayAuth(index, aid, TextUtils.isEmpty(vid) ? o.getData().getPlayAuth().getVid() : vid, isManualSelect, o.getData().getPlayAuth());
                        } else if (o.getData().getUser() != null && !o.getData().getUser().isAutoConsume()) {
                            LogUtils.d(TAG, "consumeVideo showUnlockPrepareDialog index: " + index + ", vid: " + vid);
                            mView.showUnlockPrepareDialog(index, aid, vid, currencyNum, isManualSelect, mView.getDramaPageType());
                        }
                    } else if ("108002".equals(o.getErrorcode())) {
                        if (o.getData().getUser() != null && o.getData().getCoin() != null) {
                            LogUtils.d(TAG, "consumeVideo showRechargeDialog index: " + index + ", vid: " + vid);
                            showRechargeDialog(index, aid, vid, currencyNum, o.getData().getCoin().getBalance(), o.getData().getUser().isAutoConsume());
                        }
                    } else {
                        ToastUtils.showShort(o.getErrormsg());
                    }
                } else {
                    if (o != null) {
                        ToastUtils.showShort(o.getErrormsg());
                    } else {
                        ToastUtils.showShort(R.string.tcast_msg_unlock_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Transport failure: loading is cleared and a network error toast is shown; the
                // view is not told about the episode.
                Log.e(TAG, "onError = " + t.getMessage());
                mView.showSuccess();
                ToastUtils.showShort(R.string.tcast_msg_network_anomaly);
            }
        };
        // The auto-consume flag travels with the request; vid is used only in the callbacks.
        ApiExecutor.execute(new ConsumeForVideoApi(index, aid, isAutoConsume).build(), subscriber);
    }

    /**
     * Does not show a dialog itself. It sends an in-process local broadcast with action
     * ACTION_CMD_RECHARGE, and a receiver registered for that action reads these extras.
     */
    public void showRechargeDialog(int index, String aid, String vid, int currencyNum, int balance, boolean isAutoConsume) {
        Intent intent = new Intent("ACTION_CMD_RECHARGE");
        intent.putExtra("balance", balance);
        intent.putExtra("index", index);
        intent.putExtra("albumId", aid);
        intent.putExtra("videoId", vid);
        intent.putExtra("currencyNum", currencyNum);
        intent.putExtra("isAutoConsume", isAutoConsume);
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
    }

    /**
     * 收藏短剧
     */
    @Override
    public boolean collectShortDrama(VideoBean videoBean) {

        // A null bean returns false without writing or toasting.
        if (videoBean == null) {
            LogUtils.d(TAG, "collectShortDrama videoBean == null");
            return false;
        }

        HisDateItemBean itemBean = new HisDateItemBean();
        // The source is fixed at "313". The bean's vid slot stores the album id, its type slot
        // stores the video id, and the episode index goes into position as a string.
        itemBean.setFrom("313");
        itemBean.setPosition(String.valueOf(videoBean.getIndex()));
        itemBean.setType(videoBean.getVid());
        itemBean.setVid(videoBean.getAid());
        itemBean.setItemname(videoBean.getTitle());
        itemBean.setPic(videoBean.getPoster());
        String nowTime = MyDateUtils.getCurrentDateTime();
        // The first eight characters of the current date-time string become the day stamp; a
        // shorter string would throw StringIndexOutOfBoundsException.
        String formDate = nowTime.substring(0, 8);
        itemBean.setReceivedtime(nowTime);
        itemBean.setReceivedDatetime(formDate);
        // The delete uses the same album id the insert stores, so collecting an album again writes
        // a fresh row.
        OnlineVideoSQLiteUtil.deleteDBTable(Utils.getApp(), "MyFavoriteTableName", itemBean.getVid());
        OnlineVideoSQLiteUtil.insertDBTableList(Utils.getApp(), "MyFavoriteTableName", itemBean);
        ToastUtils.showShort(Utils.getApp().getString(R.string.short_drama_collected));
        return true;
    }

    /**
     * 删除收藏短剧
     */
    @Override
    public boolean disCollectShortDrama(VideoBean videoBean) {
        // A null bean returns false.
        if (videoBean == null) {
            LogUtils.d(TAG, "collectShortDrama videoBean == null");
            return false;
        }

        // Rows are removed by album id; an empty id returns false with no delete and no toast.
        if (!StringUtils.isEmpty(videoBean.getAid())) {
            OnlineVideoSQLiteUtil.deleteDBTable(Utils.getApp(), "MyFavoriteTableName", videoBean.getAid());
            ToastUtils.showShort(Utils.getApp().getString(R.string.short_drama_discollected));
            return true;
        }
        return false;
    }

    /**
     * 查询是否自动消费接口
     */
    @Override
    public void queryAutoConsume(int index, String aid, String vid, boolean isManualSelect) {
        // Any failure collapses to auto-consume false. This covers a null response, missing data
        // or user, and a transport error, and the view is notified exactly once in each case.
        ApiSubscriber<UserInfoResp> subscriber = new ApiSubscriber<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp o) {
                boolean isAutoConsume = false;
                if (o != null && o.getData() != null) {
                    UserInfoEntity data = o.getData();
                    if (data != null && data.getUser() != null) {
                        isAutoConsume = data.getUser().isAutoConsume();
                    }
                }
                mView.notifyAutoConsume(isAutoConsume, index, aid, vid, isManualSelect);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
                mView.notifyAutoConsume(false, index, aid, vid, isManualSelect);
            }
        };
        ApiExecutor.execute(new QueryUserInfoApi().build(), subscriber);
    }

    /**
     * 视频记录和分集列表
     */
    @Override
    public void reqRecordAndVideoList(String aid, String vid, int pageIndex, int pageSize) {
        // The response is handed over unchecked, even when its data is null; pageIndex is echoed
        // to the view as the index, and the view must handle a missing payload.
        ApiSubscriber<VideoRecordResp> subscriber = new ApiSubscriber<VideoRecordResp>() {
            @Override
            public void onNext(VideoRecordResp o) {
                LogUtils.d(TAG, "reqRecordAndVideoList onNext = " + o);
                mView.notifyUpdateVideoIndex(o, vid, pageIndex);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
                mView.showError();
            }
        };
        // All four arguments go to the request; vid is also echoed back so the view can find the
        // current episode in the page.
        ApiExecutor.execute(new VideoRecordApi(aid, vid, pageIndex, pageSize).build(), subscriber);
    }
}
