/*
 * Drives the video detail screen. It requests detail, play list, play-authorization and phone card
 * promotion data through ApiExecutor, keeps those subscriptions in one CompositeDisposable, and
 * hands the results to a VideoDetailView. Detail responses go from fetchData through the callback
 * field, which adds the saved push-history position before the view is told. Casting goes through
 * DisplayHelper in cast or through a remote cast request in remote, and both record history when
 * they succeed. init must run before refresh, share or the promotion check so that the video and
 * source ids are set, and destroy sets a flag that most callbacks check before touching the view.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.CollectionUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.PhoneCardPromotionBean;
import com.ralsadex.tcast.databean.TempDetailBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPhonePlayResource;
import com.ralsadex.tcast.databean.TempPhonePlayResult;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayListResult;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.example.shared.feature.detail.domain.VideoDetailPromotionBean;
import com.ralsadex.tcast.detail.data.api.PhoneCardApi;
import com.ralsadex.tcast.detail.data.api.PlayAuthApi;
import com.ralsadex.tcast.detail.data.api.PlayListApi;
import com.ralsadex.tcast.detail.data.api.VideoDetailApi;
import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.presentation.repository.MyCollection;
import com.ralsadex.tcast.onlinevideo.presentation.repository.RepoFactory;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.remotecast.model.api.RemoteCastApi;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import com.ralsadex.tcast.remotecast.view.views.TimeToast;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.util.PMUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayUnknownVideoCmd;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class VideoDetailPresenter {

    private static final String TAG = VideoDetailPresenter.class.getSimpleName();

    /**
     * Supplied in the constructor; it provides every Context used here and receives all results.
     */
    private VideoDetailView mView;

    /**
     * Set only by destroy; most asynchronous callbacks return at once when it is true, so a late
     * response does not reach a torn-down view.
     */
    private boolean destroyed = false;

    private String mVid;
    private String mSourceId;

    protected DisplayHelper displayHelper;

    /**
     * Set by switchSource to the chosen source's coverId; while it is non-empty, init clears
     * pending requests before fetching again.
     */
    private String existVid = null;

    private MyCollection mMyCollection;

    private VodVideoInfo mVodVideoInfo = null;

    /**
     * Holds the subscriptions so init and destroy can cancel them; clear() disposes them but
     * leaves the container usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Stays null until the first successful detail response; onLlBuyVipClick reads it.
     */
    private DetailModelWrapper mDetailModelWrapper;

    /**
     * Filled by getPhoneCardPromotionInfo and reset to null on request error or
     * onPromotion2Dismiss; judgePhoneCardPromotionShow and tryToJump read it.
     */
    private PhoneCardPromotionBean.DataBean mCarPromotionBean;

    
    /**
     * Both the display helper and the collection repository are built with the application context
     * rather than the view's own context.
     */
    public VideoDetailPresenter(VideoDetailView view) {
        this.mView = view;
        this.displayHelper = HelperFactory.newDisplayHelper(view.getContext().getApplicationContext());
        mMyCollection = RepoFactory.createCollection(mView.getContext().getApplicationContext());
    }

    /**
     * Stores the ids that fetchData, the callback, share and the promotion check read, then shows
     * loading before the request starts.
     */
    public void init(String vid, String sourceId) {
        this.mVid = vid;
        this.mSourceId = sourceId;
        mView.showLoading();
        // Earlier requests are cancelled only after switchSource has set existVid; on a first init
        // nothing is cleared.
        if (!TextUtils.isEmpty(existVid)) {
            this.mCompositeDisposable.clear();
        }

        fetchData();
    }

    /**
     * Repeats the detail request with the ids from the last init, without showing loading or
     * cancelling anything.
     */
    public void refresh(){
        fetchData();
    }

    public void getPhoneCardPromotionInfo(String srcId) {
        Long lastTimeUserResponse = ShareData.getShareLongData("last_time_user_response", -1L);
        Long lastTimeShowPromotionAd = ShareData.getShareLongData("last_time_show_promotion_ad");
        // A user-response value of -1 (the default passed above) or an ad time of 0 sends both
        // values as null, so the API receives neither timestamp.
        if (lastTimeUserResponse == -1 || lastTimeShowPromotionAd == 0) {
            lastTimeUserResponse = null;
            lastTimeShowPromotionAd = null;
        }

        // The result is only stored here; whether it is shown is decided later by
        // judgePhoneCardPromotionShow.
        Disposable disposable = ApiExecutor.execute(new PhoneCardApi(srcId, lastTimeShowPromotionAd, lastTimeUserResponse).build(), new ApiSubscriber<PhoneCardPromotionBean>() {
            @Override
            public void onNext(PhoneCardPromotionBean accurateAdBean) {
                if (destroyed) {
                    return;
                }
                mCarPromotionBean = accurateAdBean.getData();
            }

            @Override
            public void onError(Throwable e) {
                // On failure any earlier promotion is discarded, so judgePhoneCardPromotionShow
                // returns false.
                mCarPromotionBean = null;
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * On success it wraps the data and then looks up the push history for mVid before telling the
     * view; both history outcomes end with onDetailReceived, showAd and onExistLoading in that
     * order.
     */
    private RequestUtil.RequestDataCallback<TempDetailBean> callback = new RequestUtil.RequestDataCallback<TempDetailBean>() {

        @Override
        public void onSuccessResponse(TempDetailBean detailBean) {
            if (destroyed) {
                return;
            }
            mDetailModelWrapper = new DetailModelWrapper();
            mDetailModelWrapper.setData(detailBean.getData());
            mDetailModelWrapper.setChannelId(detailBean.getData().getChannelId());
            mDetailModelWrapper.setSourceId(mSourceId);
            // Overwrites the vid on the response data with the requested mVid, so the item carries
            // the vid this presenter asked for.
            detailBean.getData().setVid(mVid);
            HistoryManager.getInstance().fetchVideoPushHistoryByVideoId(mVid, new AsyncTaskCallback<VideoPushHistory>() {
                @Override
                public void onSuccess(VideoPushHistory record) {

                    if (destroyed) {
                        return;
                    }

                    // With a record, its stored played position (for example 120000) goes into the
                    // wrapper; with no record the position is 0.
                    if (null != record) {
                        int playedPosition = record.getHisDateItemBean().getPlayedPosition();
                        mDetailModelWrapper.setPlayedPosition(playedPosition);
                    } else {
                        mDetailModelWrapper.setPlayedPosition(0);
                    }
                    mView.onDetailReceived(mDetailModelWrapper);
                    mView.showAd();
                    mView.onExistLoading();
                }

                @Override
                public void onError() {
                    if (destroyed) {
                        return;
                    }

                    // A failed history lookup is handled the same way as finding no record.
                    mDetailModelWrapper.setPlayedPosition(0);
                    mView.onDetailReceived(mDetailModelWrapper);
                    mView.showAd();
                    mView.onExistLoading();
                }
            });

        }

        @Override
        public void onErrorResponse() {
            if (destroyed) {
                return;
            }

            mView.showError();
        }

    };

    private void fetchData() {
        Disposable disposable = ApiExecutor.execute(new VideoDetailApi(mSourceId, mVid).build(), new ApiSubscriber<TempDetailBean>() {
            @Override
            public void onNext(TempDetailBean tempDetailBean) {
                // A null bean, a failed result flag or missing data all take the error path, so
                // onSuccessResponse can rely on getData() being non-null.
                if (tempDetailBean == null || !tempDetailBean.resultOk() || tempDetailBean.getData() == null) {
                    callback.onErrorResponse();
                } else {
                    callback.onSuccessResponse(tempDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    
    public void switchSource(final Source source) {

        // The view is put into its loading state before the play list request is sent.
        mView.onExistLoading();

        // Remembering the cover id makes the next init clear pending requests.
        existVid = source.coverId;

        Disposable disposable = ApiExecutor.execute(new PlayListApi(source.sourceId, source.coverId).build(), new ApiSubscriber<TempPlayListResult>() {
            @Override
            public void onNext(TempPlayListResult result) {

                if (destroyed) {
                    return;
                }

                // The response counts as usable only when it is non-null, marked ok, and has both
                // data and a list; an empty list still goes to onExistReceived.
                if (result == null || !result.resultOk() || result.data == null || result.data.list == null) {
                    mView.onExistError();
                } else {
                    onExistReceived(result, source);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (destroyed) {
                    return;
                }

                mView.onExistError();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Asks for play resources for the source's cover id with the given phone value and passes them
     * to the view as a list.
     */
    public void requestPhoneLocal(final Source source, String phone) {
        Disposable disposable = ApiExecutor.execute(new PlayAuthApi(source.sourceId, phone, source.coverId).build(), new ApiSubscriber<TempPhonePlayResult>() {
            @Override
            public void onNext(TempPhonePlayResult result) {
                if (destroyed) {
                    return;
                }
                // A null result or null data makes no view call at all, while a request error
                // calls setLocalVideo(null).
                if (result != null && result.getData() != null) {
                    TempPhonePlayResource[] playLists = result.getData().getPlayList();
                    // Arrays.asList gives a fixed-size list backed by the array, so callers cannot
                    // add to or remove from it.
                    List<TempPhonePlayResource> resourceArrayList = Arrays.asList(playLists);
                    mView.setLocalVideo(resourceArrayList);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (destroyed) {
                    return;
                }
                mView.setLocalVideo(null);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Protected hook that forwards the play list data and source to the view; subclasses can
     * override how the list is delivered.
     */
    protected void onExistReceived(TempPlayListResult result, final Source source) {
        mView.onExistReceived(result.data, source);
    }

    /**
     * Sets the flag, releases the view's ad and disposes the requests still in the container.
     */
    public void destroy() {
        destroyed = true;
        mCompositeDisposable.clear();
        if (mView != null) {
            mView.releaseAd();
        }
    }

    /**
     * Returns true only when a promotion is loaded, its conditions list mSourceId, and it has a
     * message. Example: source ids ["12","30"] with mSourceId "30" match, and style 1 shows the
     * picture pop. A style other than 1 or 2 still returns true without showing a pop.
     */
    public boolean judgePhoneCardPromotionShow() {
        if (mCarPromotionBean == null) {
            return false;
        }

        boolean show = true;
        PhoneCardPromotionBean.DataBean.ConditionsBean conditionsBean = mCarPromotionBean.getConditions();
        if (conditionsBean == null || CollectionUtils.isEmpty(conditionsBean.getSourceId())) {
            show = false;
        } else {
            List<String> sourceId = conditionsBean.getSourceId();
            boolean isInSourceList = false;
            for (String id : sourceId) {
                // A null mSourceId never matches, so the promotion is not shown.
                if (mSourceId != null && mSourceId.equals(id)) {
                    isInSourceList = true;
                    break;
                }
            }
            if (!isInSourceList) {
                show = false;
            }
        }
        if(!show){
            return false;
        }
        PhoneCardPromotionBean.DataBean.MessageBean messageBean = mCarPromotionBean.getMessage();
        if (messageBean == null) {
            return false;
        }
        int style = messageBean.getStyle();
        if (1 == style) {
            mView.showPicturePop(messageBean.getPictureUrl(), messageBean.getUrl(), messageBean.getType());
        } else if (2 == style) {
            mView.showTxtPop(messageBean.getTitle(), messageBean.getsTitle(), messageBean.getUrl(), messageBean.getType());
        }
        return true;
    }

    /**
     * Opens the playlist item's local link when the source's package is installed and opens the
     * market for that package otherwise; the BI report is sent in both cases.
     */
    public void localPlay(TempPlayListBean playBean, Source source, String movieName) {
        PMUtil pmUtil = new PMUtil();
        String apkpath = source.packageName;

        if (AppUtils.isAppInstalled(apkpath)) {
            String uri = playBean.getLocalLink();
            pmUtil.uriTo(uri, mView.getContext());
        } else {// not installed: open the app market
            pmUtil.toMarket(mView.getContext(), apkpath);
        }
        CommonUtil.BIReport_Video_Local_Play(movieName, "otherapp", source.name, "");
    }

    /**
     * Builds a history item from the view's current wrapper, removes any earlier row for the same
     * vid from the local table, then saves through HistoryManager; both callbacks are empty, so a
     * failed save is ignored.
     */
    protected void recordHistory(boolean isLocal) {

        DetailModelWrapper wrapper = mView.getDetailModelWrapper();

        Context context = mView.getContext();
        TempDetailItemBean detailBean = wrapper.getData();
        final String channelId = wrapper.getChannelId();
        final String sourceId = wrapper.getSourceId();
        final int playedPosition = wrapper.getPlayedPosition();
        final boolean isCrawler = wrapper.isCrawler();
        final String sourceName = wrapper.getSourceName();

        final HisDateItemBean item = new HisDateItemBean();

        item.setFrom(sourceId);
        item.setLink(wrapper.getLink());
        item.setType("");
        item.setPic(detailBean.getPictureUrl());
        item.setHorizontalPicUrl(detailBean.getHorizontalPicUrl());
        item.setVid(detailBean.getVid());
        item.setItemname(detailBean.getTitle());
        item.setPosition(channelId);
        // Index and part flag are always the fixed values "1" and "0".
        item.setIndex("1");
        item.setHasPart("0");
        // When a player type is present, it replaces the source id that was set as "from" above.
        if (detailBean.getPlayertype() != null) {
            item.setFrom(detailBean.getPlayertype());
        }

        String datetimeStr = MyDateUtils.getCurrentDateTime();
        // The first eight characters of the current date-time are stored as the received date; a
        // string shorter than eight characters would throw StringIndexOutOfBoundsException.
        String dateStr = datetimeStr.substring(0, 8);

        item.setReceivedtime(datetimeStr);
        item.setReceivedDatetime(dateStr);

        // Removing the old row first leaves one local entry per vid.
        OnlineVideoSQLiteUtil.deleteDBTable(context, "HistoryTableName", detailBean.getVid());

        item.setPlayedPosition(playedPosition);
        // Boolean flags are stored as the strings "1" and "0".
        item.setIsCrawler(isCrawler ? "1" : "0");

        item.setSourceName(sourceName == null ? "" : sourceName);

        item.setScore(detailBean.getScore());
        item.setLocal(isLocal ? "1" : "0");
        VideoPushHistory videoPushHistory = new VideoPushHistory();
        videoPushHistory.setHisDateItemBean(item);
        HistoryManager.getInstance().updateOrInsertVideoPushHistory(videoPushHistory, new AsyncTaskCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Returns true only when DisplayHelper reports SUCCESS; NO_CONNECTION opens the connect
     * dialog, NOT_SUPPORT shows a toast, and any other state does nothing.
     */
    public boolean cast(TempPlayListBean playBean, String playType, String vid, String movieName, String sourceId, String sourceName) {
        boolean isPush = false;
        // The third argument is always false on this path.
        DisplayState state = displayHelper.display(playBean, playType, false);
        switch (state) {
            case SUCCESS:
                mView.showToast(mView.getContext().getString(R.string.tcast_video_detail_push_success));
                // save to push history
                recordHistory(false);
                CommonUtil.BIReport_Movie_Push(vid, sourceId, movieName, sourceName);
                isPush = true;
                break;
            case NO_CONNECTION:
                mView.showConnectTvDialog();
                break;
            case NOT_SUPPORT:
                mView.showToast(mView.getContext().getString(R.string.tcast_unsupportfunction));
                break;
            default:
                break;
        }
        return isPush;
    }

    /**
     * Sends the play command to the device id held by RemoteCastData, and only reports and records
     * history after the server replies.
     */
    public void remote(TempPlayListBean playBean, String sourceId) {
        String functionCode = RemoteCastData.getInstance().getFunctionCode();
        if(sourceId.equals("330")){//科教的电影进行特殊处理
            // The function code must have a character at index 33, so its length must be at least
            // 34; a null or shorter code shows the unsupported toast and stops.
            if(functionCode == null || functionCode.length() <= 33){
                ToastUtils.showCenter(mView.getContext(),mView.getContext().getString(R.string.tcast_children_edu_unsupportfunction));
                return;
            }
            // Any character other than '0' at index 33 lets the cast go ahead.
            boolean has = functionCode.charAt(33) != '0';
            if(!has){
                ToastUtils.showCenter(mView.getContext(),mView.getContext().getString(R.string.tcast_children_edu_uninstall));
                return;
            }
        }
        String link = playBean.getLink();
        String vod_link = playBean.getVodLink();
        // Only the main link is required; an empty vod link is still sent.
        if(StringUtils.isEmpty(link)){
            ToastUtils.showCenter(mView.getContext(),mView.getContext().getString(R.string.tcast_video_source_link_is_empty));
            return;
        }
        // One player config is looked up by source id and one by the play bean's vod cp. When a
        // lookup returns null, that command keeps its default fields but is still serialized and
        // sent.
        TempPlayerTypeItemBean playerTypeItemBean = SourceConfigUtil.getPlayinfo(mView.getContext(),  sourceId);
        TempPlayerTypeItemBean playerTypeItemBeanVod = SourceConfigUtil.getPlayinfoWithCp(mView.getContext(), playBean.getVodCp());
        PlayUnknownVideoCmd playUnknownVideoCmd = new PlayUnknownVideoCmd();
        if(playerTypeItemBean != null){
            playUnknownVideoCmd.runtype = playerTypeItemBean.getRuntype();
            playUnknownVideoCmd.playerName = playerTypeItemBean.getPlayername();
            playUnknownVideoCmd.apkURL = playerTypeItemBean.getApkurl();
            playUnknownVideoCmd.packageName = playerTypeItemBean.getPackgename();
            playUnknownVideoCmd.className = playerTypeItemBean.getClassname();
            playUnknownVideoCmd.action = playerTypeItemBean.getAction();
            playUnknownVideoCmd.link = link;
            playUnknownVideoCmd.sourceId = playerTypeItemBean.getPlayertype();
        }

        PlayUnknownVideoCmd playUnknownVideoCmdVod = new PlayUnknownVideoCmd();
        if(playerTypeItemBeanVod != null){
            playUnknownVideoCmdVod.runtype = playerTypeItemBeanVod.getRuntype();
            playUnknownVideoCmdVod.playerName = playerTypeItemBeanVod.getPlayername();
            playUnknownVideoCmdVod.apkURL = playerTypeItemBeanVod.getApkurl();
            playUnknownVideoCmdVod.packageName = playerTypeItemBeanVod.getPackgename();
            playUnknownVideoCmdVod.className = playerTypeItemBeanVod.getClassname();
            playUnknownVideoCmdVod.action = playerTypeItemBeanVod.getAction();
            playUnknownVideoCmdVod.link = vod_link;
            playUnknownVideoCmdVod.sourceId = playerTypeItemBeanVod.getPlayertype();
        }
        // Both commands travel as JSON strings inside the remote cast request.
        String playUnknownVideoCmdJsonString = GsonUtils.toJson(playUnknownVideoCmd);
        String playUnknownVideoCmdJsonStringVod = GsonUtils.toJson(playUnknownVideoCmdVod);

        ApiExecutor.execute(
                new RemoteCastApi(RemoteCastData.getInstance().getDeviceId(), "004", playUnknownVideoCmdJsonString,
                        playUnknownVideoCmdJsonStringVod, sourceId).build(),
                new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // An error code of "0" records history and shows a 7000 ms toast; any
                        // other code shows the server's error message.
                        if (TextUtils.equals(baseResponse.getErrorcode(), "0")) {
                            VideoDetailPresenter.this.recordHistory(false);
                            TimeToast.showToast(mView.getContext(), "投屏完成，请返回电视窗口查看", 7000);
                        } else {
                            com.ralsadex.ff.component.utils.common.ToastUtils.showShort(baseResponse.getErrormsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.ralsadex.ff.component.utils.common.ToastUtils.showShort("投屏失败，请稍后重试！");
                    }
                }
        );
    }

    public void share(TempDetailItemBean item) {

        String title = item.getTitle();

        CommonUtil.BIReport_Share(title, "video_share");

        String desc = item.getDesc();

        if (TextUtils.isEmpty(desc)) {
            // A stock description is used when the item has none.
            desc = "我在多屏互动发现了一个不错的影片，赶快来看看吧~";
        }

        String imgUrl = item.getPictureUrl();
        // The share URL carries mVid, the item's channel id and mSourceId as query parameters, so
        // init must have run first.
        String url = "https://share.example/h5/movie.html?tvtype=1&vid=" + mVid +
                "&channelId=" + item.getChannelId() + "&sourceId=" + mSourceId +
                "&type=1&channel=videoShare";

        // The title is wrapped in corner brackets.
        title = "《" + title + "》";
        // Descriptions longer than 25 characters keep their first 25 and gain "..."; a
        // 30-character text becomes 28 characters, and one of exactly 25 stays unchanged.
        desc = desc.length() > 25 ? desc.substring(0, 25) + "..." : desc;

        // With no picture URL, the bundled default share drawable is used instead.
        if (!TextUtils.isEmpty(imgUrl)) {
            TShareManager.getDefaultShareManagerInstance().shareLink(mView.getActivity(),
                    title, desc, imgUrl, url, null);
        } else {
            TShareManager.getDefaultShareManagerInstance().shareLink(mView.getActivity(),
                    title, desc, R.drawable.tcast_ic_share_default, url, null);
        }
    }

    /**
     * Saves or removes the wrapper in the collection repository, shows the matching toast and
     * updates the view's collected state.
     */
    public void handleCollect(boolean isCollect, DetailModelWrapper wrapper) {
        if (isCollect) {
            mMyCollection.saveCollection(wrapper);
            mView.showToast(mView.getContext().getString(R.string.tcast_video_detail_save_collect));
        } else {
            mMyCollection.removeCollection(wrapper);
            mView.showToast(mView.getContext().getString(R.string.tcast_video_detail_remove_collect));
        }
        mView.decideCollected(isCollect);

        // Only saving is reported to BI; removal is not.
        if (isCollect) {
            CommonUtil.BIReport_Collect(wrapper.getData().getTitle());
        }
    }

    /**
     * The view's collected state comes straight from the repository's saved check for this
     * wrapper.
     */
    public void queryCollected(DetailModelWrapper data) {
        mView.decideCollected(mMyCollection.isCollectionSaved(data));
    }

    /**
     * Each link from the view to the promotion must be non-null; if any one is null, the click
     * does nothing.
     */
    public void onLlBuyVipClick() {
        if (mView != null) {
            Context context = mView.getContext();
            if (context != null) {
                if (mDetailModelWrapper != null) {
                    TempDetailItemBean data = mDetailModelWrapper.getData();
                    if (data != null) {
                        VideoDetailPromotionBean promotionBean = data.getPromotion();
                        if (promotionBean != null) {
                            CommonBean bean = new CommonBean();
                            // A type that cannot be parsed becomes -1.
                            bean.type = com.ralsadex.ff.component.utils.common.StringUtils.toInt(promotionBean.getType(), -1);
                            bean.channel = data.getChannelId();
                            bean.url = promotionBean.getUrl();
                            // For type 16 the promotion URL is replaced by a member page built
                            // from Ivideoresource constants.
                            if (16 == bean.type) {
                                bean.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=02";
                            }
                            CommonHelper.jump(bean, context);

                            String loginStatus = UserCenter.get().isLogin() ? "Yes" : "No";
                            String huan_id = "";
                            if (UserCenter.get().getUserInfo() != null) {
                                huan_id = UserCenter.get().getUserInfo().huanid;
                            }
                            // The report sends the channel id as movieName and the type as
                            // login_Status, and sends a page only when the type is 2.
                            String movieName = bean.channel;
                            int login_Status = bean.type;
                            String page = null;
                            if (2 == login_Status) {
                                page = bean.url;
                            }
                            CommonUtil.BI_Report_Online_Video_Detail_Operational_Click(huan_id, loginStatus, movieName, "" + login_Status, page);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same jump as the text pop's positive button.
     */
    public void onPicturePopPositiveClick() {
        if (mView != null) {
            Context context = mView.getContext();
            if (context != null) {
                tryToJump(context);
            }
        }
    }

    /**
     * Before jumping, it stores the current time and a user response of 2, which the next
     * getPhoneCardPromotionInfo call sends to the API.
     */
    private void tryToJump(Context context) {
        if (mCarPromotionBean != null) {
            PhoneCardPromotionBean.DataBean.MessageBean messageBean = mCarPromotionBean.getMessage();
            if (messageBean != null) {
                int type = messageBean.getType();
                String url = messageBean.getUrl();
                ShareData.setShareLongData("last_time_show_promotion_ad", System.currentTimeMillis());
                ShareData.setShareLongData("last_time_user_response", (long) 2);
                CommonBean bean = new CommonBean();
                bean.type = type;
                bean.url = url;
                CommonHelper.jump(bean, context);
            }
        }
    }

    public void onTxtPopPositiveClick() {
        if (mView != null) {
            Context context = mView.getContext();
            if (context != null) {
                tryToJump(context);
            }
        }
    }

    /**
     * Dropping the promotion makes judgePhoneCardPromotionShow return false until a new promotion
     * is fetched.
     */
    public void onPromotion2Dismiss() {
        mCarPromotionBean = null;
    }
}
