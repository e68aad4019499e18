/*
 * Drives the video detail screen. bindVideo stores the vid and source, cancels any pending cover
 * request and fetches the details; the view is then shown the result together with the saved play
 * position from HistoryRepository. The presenter also loads a promotion matched to the source,
 * pushes links through the data source and records play history, and handles sharing, favorites
 * and promotion links. The detached flag, set by detach, makes late network and database callbacks
 * skip the view. vid, sourceId, playHistory and promotion are shared between these calls.
 */
package unnamed;

import com.ralsadex.tcast.databean.HisDateItemBean;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ixralor.main.R;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;

/**
 * 视频详情的Presenter，用于处理和视界详情描述相关的功能。
 */

public class VideoDetailPresenter {
    private VideoDetailView view;
    private String vid;
    private String sourceId;
    /**
     * Once true it stays true; callbacks check it before touching the view or the promotion.
     */
    private boolean detached = false;
    /**
     * Tag of the last cover playlist request, which bindVideo uses to cancel it; null until
     * loadCoverDetail runs.
     */
    private String coverId = null;
    /**
     * Rebuilt from each successful detail response and read by openPromotion; null until a detail
     * has loaded.
     */
    private PlayerSourceInfo playHistory;
    private PhoneCardAdResult.Promotion promotion;
    private FavoriteStore favoriteManager;

    public VideoDetailPresenter(@NonNull VideoDetailView host) {
        view = host;
        castManager = DataSourceFactory.createDataSource(host.getContext().getApplicationContext());
        favoriteManager = FavoriteStoreFactory.create(host.getContext().getApplicationContext());
    }

    public void bindVideo(@NonNull String vid, @NonNull String sourceId) {
        this.vid = vid;
        this.sourceId = sourceId;
        view.showContent();
        // Cancels requests tagged with the last cover id, if there is one, before fetching the new
        // detail.
        if (!TextUtils.isEmpty(coverId)) {
            RequestUtil.getInstance().cancelRequests(coverId);
        }
        fetchVideoData();
    }

    public void reload() {
        fetchVideoData();
    }

    public void loadPromotion(String sourceId) {
        // A response time of -1 or a show time of 0 means nothing was saved, and both parameters
        // are then sent as null. After handlePromotion has run they are 2 and the last show time,
        // and both are sent.
        Long time = PreferenceStore.getLongOrDefault("last_time_user_response", -1L);
        Long latestResponseTime = PreferenceStore.getLong("last_time_show_promotion_ad");
        Long useResponseTime = time;
        Long latestTime = latestResponseTime;
        if (time == -1L || latestResponseTime == 0L) {//当没有保存时，也就当参数不存在，传null
            useResponseTime = null;
            latestTime = null;
        }
        RequestUtil.getInstance().fetchPhoneCardAd(sourceId, latestTime, useResponseTime,
                new RequestUtil.ResultCallback<PhoneCardAdResult>() {

                    @Override
                    public void onSuccessResponse(@NonNull PhoneCardAdResult object) {
                        handlePhoneCardAd(object);
                    }

                    private void handlePhoneCardAd(@NonNull PhoneCardAdResult object) {
                        // A reply that arrives after detach is dropped, but an error clears any
                        // earlier promotion even after detach.
                        if (!detached) {
                            promotion = object.getData();
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        promotion = null;
                    }
                });

    }

    /**
     * Shared handler for detail replies; fetchVideoData forwards to it only replies for the
     * current vid and source.
     */
    private RequestUtil.ResultCallback<DetailResponse> detailCallback = new RequestUtil.ResultCallback<DetailResponse>() {

        @Override
        public void onSuccessResponse(DetailResponse object) {
            handleDetail(object);
        }

        private void handleDetail(DetailResponse response) {
            if (!detached) {

                // Each successful reply replaces playHistory and stamps the response data with the
                // requested vid.
                playHistory = new PlayerSourceInfo();
                playHistory.setData(response.getData());
                playHistory.setChannelId(response.getData().getChannelId());
                playHistory.setSourceId(sourceId);
                response.getData().setVid(vid);

                // onResult applies the saved position when a record exists; onFinish sets the
                // position to 0 and shows the info again. Both do nothing after detach.
                HistoryRepository.getInstance().queryHistoryById(vid, new ResultListener<VideoPushItem>() {
                    @Override
                    public void onResult(VideoPushItem result) {
                        if (!detached && result != null) {
                            int playPosition = result.getVideo().getPlayedPosition();
                            playHistory.setPlayedPosition(playPosition);
                            view.showPlayInfo(playHistory);
                            view.updatePlayInfo();
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!detached) {
                            playHistory.setPlayedPosition(0);
                            view.showPlayInfo(playHistory);
                            view.updatePlayInfo();
                            view.showLoading();
                        }
                    }
                });
            }
        }

        @Override
        public void onErrorResponse() {
            if (!detached) {
                view.showLoadError();
            }
        }
    };

    private void fetchVideoData() {
        // Captures the ids of this request, and the reply is ignored if bindVideo has changed them
        // by then. E.g. bind A, then B: A's late reply fails the check, and only B's reaches
        // detailCallback.
        final String requestVid = vid;
        final String requestSourceId = sourceId;
        RequestUtil.getInstance().fetchVideoDetail(sourceId, vid, new RequestUtil.ResultCallback<DetailResponse>() {
            @Override
            public void onSuccessResponse(DetailResponse object) {
                if (TextUtils.equals(requestVid, vid) && TextUtils.equals(requestSourceId, sourceId)) {
                    detailCallback.onSuccessResponse(object);
                }
            }

            @Override
            public void onErrorResponse() {
                if (TextUtils.equals(requestVid, vid) && TextUtils.equals(requestSourceId, sourceId)) {
                    detailCallback.onErrorResponse();
                }
            }
        });
    }

    public void loadCoverDetail(ShareAppInfo info) {
        view.showLoading();
        // The cover id becomes the cancel tag that the next bindVideo uses.
        coverId = info.coverId;
        RequestUtil.getInstance().fetchPlayList(info.sourceId, info.coverId,
                new RequestUtil.ResultCallback<ChannelResponse>() {

                    private void handleCoverDetail(ChannelResponse response) {
                        if (!detached) {
                            view.showCoverResult(response.data, info);
                        }
                    }

                    @Override
                    public void onSuccessResponse(ChannelResponse object) {
                        handleCoverDetail(object);
                    }

                    @Override
                    public void onErrorResponse() {
                        if (!detached) {
                            view.showCoverError();
                        }
                    }
                });
    }

    /**
     * Marks the presenter detached so pending callbacks stop updating the view, then lets the view
     * release its resources.
     */
    public void detach() {
        detached = true;
        if (null != view) {
            view.releaseResources();
        }
    }

    /**
     * Returns true when the loaded promotion lists the current source among its conditions, even
     * if the message style is neither 1 nor 2 and nothing is shown. E.g. conditions ["a","b"] with
     * source "b" match; style 1 then shows an image and style 2 a dialog.
     */
    public boolean showPromotionIfMatched() {
        if (promotion == null) {
            return false;
        }
        boolean isMatched = false;
        PhoneCardAdResult.Promotion.Conditions conditions = promotion.getConditions();
        if (conditions != null && !ListUtils.isEmpty(conditions.getSourceId())) {
            for (String source : conditions.getSourceId()) {
                if (sourceId != null && sourceId.equals(source)) {
                    isMatched = true;
                    break;
                }
            }
        }
        if (!isMatched) {
            return false;
        } else {
            PhoneCardAdResult.Promotion.Message message = promotion.getMessage();
            if (1 == message.getStyle()) {
                view.showPromotionImage(message.getPictureUrl(), message.getUrl(), message.getType());
            } else if (2 == message.getStyle()) {
                view.showPromotionDialog(message.getTitle(), message.getsTitle(), message.getUrl(), message.getType());
            }
        }
        return true;
    }

    public void openOtherApp(PlayLink link, ShareAppInfo info, String sourceId) {
        PackageUtil packageUtil = new PackageUtil();
        // Opens the local link in the installed app, or the market page for its package otherwise;
        // the report is sent in both cases.
        if (packageUtil.isInstalled(view.getContext(), info.packageName)) {
            packageUtil.openUrl(link.getLocalLink(), view.getContext());
        } else {
            packageUtil.openMarket(view.getContext(), info.packageName);
        }
        CommonUtil.reportMovieVideo(sourceId, "otherapp", info.name, "");
    }

    private void recordPlayHistory() {
        // Builds the record from the view's current play info, not from playHistory, so the view
        // must hold play info before a push.
        PlayerSourceInfo playerInfo = view.getPlayInfo();

        Context context = view.getContext();

        VideoDetail movieInfo = playerInfo.getData();
        String categoryId = playerInfo.getChannelId();
        String sourceId = playerInfo.getSourceId();
        int currentPosition = playerInfo.getPlayedPosition();
        boolean searchItemCrawler = playerInfo.isCrawler();
        String sourceName = playerInfo.getSourceName();


        HisDateItemBean watchHistory = new HisDateItemBean();
        // from starts as the source id and is replaced by the player type when one is set.
        watchHistory.setFrom(sourceId);
        watchHistory.setLink(playerInfo.getLink());
        watchHistory.setType("");

        watchHistory.setPic(movieInfo.getPictureUrl());
        watchHistory.setHorizontalPicUrl(movieInfo.getHorizontalPicUrl());
        watchHistory.setVid(movieInfo.getVid());
        watchHistory.setItemname(movieInfo.getTitle());
        watchHistory.setPosition(categoryId);
        watchHistory.setIndex("1");
        watchHistory.setHasPart("0");

        if (null != movieInfo.getPlayertype()) {
            watchHistory.setFrom(movieInfo.getPlayertype());
        }
        String receiveStamp = DateUtils.currentTimestamp();
        // Same timestamp handling as HistoryRepository.recordHistory: the date is the first eight
        // characters.
        String date = receiveStamp.substring(0, 8);
        watchHistory.setReceivedtime(receiveStamp);
        watchHistory.setReceivedDatetime(date);

        // Only the row keyed by vid is deleted here; the record is then saved through the
        // repository.
        OnlineVideoSQLiteUtil.deleteDBTable(context,
                "HistoryTableName",
                movieInfo.getVid());

        watchHistory.setPlayedPosition(currentPosition);
        // The crawler flag is stored as "1" or "0", and a missing source name as an empty string.
        watchHistory.setIsCrawler(searchItemCrawler ? "1" : "0");
        watchHistory.setSourceName(sourceName == null ? "" : sourceName);

        VideoPushItem historyItem = new VideoPushItem();
        historyItem.setVideo(watchHistory);
        HistoryRepository.getInstance().addHistory(historyItem, new ResultListener<Void>() {
            @Override
            public void onResult(Void result) {
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Created in the constructor from the application context; pushVideo sends links through it.
     */
    private VideoDataSource castManager;

    public void pushVideo(PlayLink link, String sourceId, String channelId, String vid, String title) {
        // The push result only selects the message shown; other values show nothing.
        VideoResult ret = castManager.getVideoResult(link, sourceId, false);
        switch (ret) {
            case SUCCESS:
                view.showMessage(view.getContext().getString(R.string.video_detail_push_success));
                CommonUtil.reportMoviePush(channelId, title, vid);
                break;
            case NO_CONNECTION:
                view.showNoConnection();
                break;
            case NOT_SUPPORT:
                view.showMessage(view.getContext().getString(R.string.unsupportfunction));
                break;
            default:
                break;
        }
        // History is recorded after the switch for every push result, including failures.
        recordPlayHistory();
    }

    public void share(VideoDetail movie) {
        String from = movie.getTitle();
        CommonUtil.reportNameOperation(from, "video_share");
        String desc = movie.getDesc();
        // A null or empty description is replaced by a fixed default sentence.
        if (TextUtils.isEmpty(desc)) {
            desc = "我在多屏互动发现了一个不错的影片，赶快来看看吧~";
        }
        String pic = movie.getPictureUrl();
        String moveUrl = "https://video.example/h5/movie.html?tvtype=1&vid=" + vid + "&channelId=" + movie.getChannelId() + "&sourceId=" + sourceId + "&type=1&channel=videoShare";
        from = "《" + from + "》";
        // Descriptions longer than 25 characters are cut to 25 plus "...", so a 30-character text
        // becomes 28 characters.
        if (desc.length() > 25) {
            desc = desc.substring(0, 25) + "...";
        }

        // Uses the poster URL when there is one, otherwise the bundled default icon.
        if (!TextUtils.isEmpty(pic)) {
            ShareManager.getInstance().shareWebPage(view.getActivity(), from, desc, pic, moveUrl, null);
        } else {
            ShareManager.getInstance().shareWebPageWithIcon(view.getActivity(), from, desc, R.drawable.ic_share_default, moveUrl, null);
        }
    }

    /**
     * Saves or removes the favorite, shows the matching message and updates the view; only saving
     * sends the title report.
     */
    public void updateCollect(boolean isFavorite, PlayerSourceInfo info) {
        if (isFavorite) {
            favoriteManager.save(info);
            view.showMessage(view.getContext().getString(R.string.video_detail_save_collect));
        } else {
            favoriteManager.remove(info);
            view.showMessage(view.getContext().getString(R.string.video_detail_remove_collect));
        }

        view.setCollected(isFavorite);

        if (isFavorite) {
            CommonUtil.reportAppName(info.getData().getTitle());
        }
    }

    public void checkCollect(PlayerSourceInfo info) {
        view.setCollected(favoriteManager.contains(info));
    }

    public void openPromotion() {
        if (null == view) {
            return;
        }
        Context context = view.getContext();
        if (null == context) {
            return;
        }
        if (null == playHistory) {
            return;
        }
        VideoDetail detail = playHistory.getData();
        if (null == detail) {
            return;
        }
        VideoPromotion promotion = detail.getPromotion();
        if (null == promotion) {
            return;
        }
        CommonBean commonBean = new CommonBean();
        // An unparsable type becomes -1. Type 16 replaces the promotion URL with the member page
        // built from the API base paths.
        commonBean.type = FormatUtil.parseIntOrDefault(promotion.getType(), -1);
        commonBean.channel = detail.getChannelId();
        commonBean.url = promotion.getUrl();
        if (16 == commonBean.type) {
            String htmlUrl = ApiUrls.htmlBaseUrl
                    + ApiUrls.memberPath + "?channel=02";
            commonBean.url = htmlUrl;
        }
        BeanJumper.handleJump(commonBean, context);
        // Login state is sent as "Yes" or "No", and the user id as an empty string when no user is
        // stored.
        UserManager manager = UserManager.getInstance(context);
        String isLogin = "No";
        if (manager.isLoggedIn()) {
            isLogin = "Yes";
        }
        String huanId = "";
        UserInfo userInfo = manager.getUser();
        if (null != userInfo) {
            huanId = userInfo.huanid;
        }
        String scene = commonBean.channel;
        int videoClickType = commonBean.type;
        String linkUrl = null;
        // The link URL is included in the report only for type 2, otherwise it is null.
        if (2 == videoClickType) {
            linkUrl = commonBean.url;
        }
        CommonUtil.reportHuanCategoryAction(huanId, isLogin, scene, "" + videoClickType, linkUrl);
    }

    public void resumePromotion() {
        if (null == view) {
            return;
        }
        Context context = view.getContext();
        if (null == context) {
            return;
        }
        handlePromotion(context);
    }

    /**
     * Does nothing without a loaded promotion and message. Otherwise it saves the current time as
     * the last show time and 2 as the user response, which loadPromotion sends on its next call,
     * then opens the message link. resumePromotion and pausePromotion both reach this method.
     */
    private void handlePromotion(Context context) {

        if (null == promotion) {
            return;
        }

        PhoneCardAdResult.Promotion.Message message = promotion.getMessage();

        if (null == message) {
            return;
        }

        int type = message.getType();
        String url = message.getUrl();

        PreferenceStore.init(context);
        PreferenceStore.putLong("last_time_show_promotion_ad", System.currentTimeMillis());
        PreferenceStore.putLong("last_time_user_response", 2);
        CommonBean bean = new CommonBean();
        bean.type = type;
        bean.url = url;
        BeanJumper.handleJump(bean, context);

    }

    public void pausePromotion() {
        if (null == view) {
            return;
        }
        Context context = view.getContext();
        if (null == context) {
            return;
        }
        handlePromotion(context);
    }

    public void clearPromotion() {
        // After this, showPromotionIfMatched returns false and handlePromotion does nothing until
        // loadPromotion succeeds again.
        this.promotion = null;

    }
}
