/*
 * Fetches an esports detail for a channel and fills the view's list with a section header row
 * followed by one row per video. It also adjusts the bottom-loading and load-more state as the
 * network switches between Wi-Fi and mobile. The last good detail is kept in currentDetail.
 * castToScreen plays that detail through the player proxy, and rememberHistory saves it to watch
 * history on a single background thread. The net-state listener registered in the constructor
 * stays attached until release runs, and release also drops any pending delayed update. The
 * listener and fetch callbacks return early once the view is null.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import com.ralsadex.tcast.databean.HisDateItemBean;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ixralor.main.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;

public class CastVideoPresenter extends VideoListContract.VideoListPresenter {

    private final Gson gson;
    private final EsportsSelectApi esportsRepository;
    private final VideoDataSource playLauncher;

    private NetworkUtil.NetworkStateMonitor netMonitor;
    private NetworkUtil.NetworkStateMonitor.NetStateListener netListener;
    private String channelId;
    /**
     * Created lazily by rememberHistory and then reused, so history writes run one at a time in
     * the order they were queued.
     */
    private ExecutorService executor;
    /**
     * Holds the last successfully fetched detail. It is null until fetchVideos succeeds, is read
     * by castToScreen on the caller's thread, and is read again by the history task on the
     * executor thread.
     */
    private EsportsBatchData currentDetail;
    /**
     * Posts to the looper of the thread that builds the presenter; release clears every callback
     * still pending on it.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public CastVideoPresenter(VideoListContract.VideoListView view, String channelId) {
        super(view);
        this.channelId = channelId;
        gson = new Gson();
        esportsRepository = new EsportsSelectApi();
        playLauncher = DataSourceFactory.createDataSource(this.view.getHostContext().getApplicationContext());
        netMonitor = NetworkUtil.NetworkStateMonitor.getInstance();
        // The monitor is registered with the view's context before the listener is added.
        netMonitor.register(this.view.getContext());
        // Only the Wi-Fi and mobile callbacks are overridden; this listener acts on no other
        // network change.
        netListener =  new EmptyAnimationListener() {
            @Override
            public void onWifiConnected() {
                if (CastVideoPresenter.this.view == null) return;
                // On Wi-Fi, a load-more still in progress is ended and the footer switches to "no
                // more".
                if (CastVideoPresenter.this.view.isLoadingMore()) {
                    CastVideoPresenter.this.view.onLoadMoreComplete();
                    CastVideoPresenter.this.view.showNoMore();
                }
            }

            @Override
            public void onMobileConnected() {
                if (CastVideoPresenter.this.view == null) return;
                // On mobile there are three cases: loading more shows the bottom loader, having
                // more data hides it, and an empty list schedules the loader.
                if (CastVideoPresenter.this.view.isLoadingMore()) {
                    CastVideoPresenter.this.view.showBottomLoading();
                    CastVideoPresenter.this.view.notifyDataChanged();
                } else if (CastVideoPresenter.this.view.hasMoreData()) {
                    CastVideoPresenter.this.view.notifyDataChanged();
                    CastVideoPresenter.this.view.hideBottomLoading();
                } else if (CastVideoPresenter.this.view.isEmpty()) {
                    // The loader appears 500 ms later. The runnable re-checks the view because
                    // release or teardown may have happened in between.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CastVideoPresenter.this.view == null) return;
                            CastVideoPresenter.this.view.showBottomLoading();
                            CastVideoPresenter.this.view.notifyDataChanged();
                        }
                    },500);
                    // Runs at once, before the delayed runnable fires.
                    CastVideoPresenter.this.view.enableLoadMore();
                }
            }
        };
        netMonitor.registerNetStateChangedListener(netListener);
    }

    @Override
    public void fetchVideos(String channelId) {
        // Uses the channelId parameter rather than the stored field.
        esportsRepository.getEsportsSelectData(gson, channelId, new VideoListContract.ResultCallback<EsportsBatchResponse>() {
            @Override
            public void onSuccess(EsportsBatchResponse detailResult) {
                if (view == null) return;
                if (detailResult != null && detailResult.data != null) {
                    // Stored before binding, so that casting and history use this result from now
                    // on.
                    currentDetail = detailResult.data;
                    DebugLogger.getLogger().info("onSuccess");
                    // Appends the section row and the video rows to the view's list.
                    bindDetail(detailResult.data);
                    // On Wi-Fi the full detail is shown with the "no more" footer. On other
                    // networks the list is refreshed, the bottom loader is shown and the detail is
                    // updated.
                    if(NetworkUtil.isWifiConnected(view.getContext())) {
                        view.showNoMore();
                        view.hideRetry();
                        view.showDetail(detailResult.data);
                    }else{
                        view.notifyDataChanged();
                        view.hideRetry();
                        view.showBottomLoading();
                        view.updateDetail(detailResult.data);
                    }
                    view.showContent();
                    view.hideRefresh();
                    resetLoading();
                } else {
                    DebugLogger.getLogger().error("onError");
                    view.hideRefresh();
                    view.showRetry();
                    view.hideEmpty();
                    resetLoading();
                }

            }

            @Override
            public void onFailure() {
                DebugLogger.getLogger().error("onError");
                if (view != null){
                    // When offline, load-more is also disabled. When the network is up, the empty
                    // state is hidden instead.
                    if(!NetworkUtil.isNetworkConnected(view.getContext())){
                        view.hideRefresh();
                        view.showNoMore();
                        view.showRetry();
                        view.disableLoadMore();
                    }else {
                        view.hideRefresh();
                        view.showNoMore();
                        view.showRetry();
                        view.hideEmpty();
                    }
                    resetLoading();
                }
            }
        });
    }

    /**
     * Acts only if a network is connected when called; it then shows the "no more" footer and ends
     * the refresh.
     */
    public void onNetworkRestored(){
        if (view == null) return;
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(view.getContext());
        if (!isNetworkConnected){
            return;
        }
        view.showNoMore();
        view.onRefreshComplete();
    }

    /**
     * Ends any load-more and shows the "no more" footer without checking the current connection.
     */
    public void onNetworkLost(){
        if (view == null) return;
        view.showNoMore();
        view.onLoadMoreComplete();
    }

    /**
     * Unregisters the net-state listener and drops the delayed bottom-loading update. Call it when
     * the view goes away so that no further callbacks touch it.
     */
    public void release() {
        if (netMonitor != null && netListener != null) {
            netMonitor.unRegisterNetStateChangedListener(netListener);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reloads through the inherited loadVideos, using the channelId given to the constructor.
     */
    public void reload() {
        loadVideos(channelId);
    }

    /**
     * Builds a watch-history entry from currentDetail with position "0" and the play URL as both
     * url and rule, then records it with the application context, all on the background executor.
     */
    public void rememberHistory() {
        DebugLogger.getLogger().verbose("rememberHistory");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // currentDetail is read when the task runs, not when it was queued, so a newer
                // fetch decides what is saved. castToScreen calls this only after it has seen a
                // non-null detail.
                EsportsBatchData batchData = currentDetail;
                HisDateItemBean watchHistory = new HisDateItemBean();
                watchHistory.setType(Const.DB_str.TYPE_ESPORT);
                watchHistory.setVid(batchData.id);
                watchHistory.setFrom(Const.DB_str.TYPE_ESPORT);
                watchHistory.setPosition("0");
                watchHistory.setPic(batchData.pictureUrl);
                watchHistory.setItemname(batchData.title);
                watchHistory.setUrl(batchData.playUrl);
                watchHistory.setRule(batchData.playUrl);
                HistoryRepository.recordHistory(watchHistory, view.getHostContext().getApplicationContext());
            }
        });
    }

    /**
     * The outcome depends on state. With no detail it shows a cast-failed message. With no
     * connected device it selects tab index 1. With a device and a ready SDK it plays the detail,
     * reports it, selects index 2 and records history. Otherwise it shows the unsupported-function
     * text.
     */
    public void castToScreen() {
        // Copied to a local so the null check and the playback use the same object.
        EsportsBatchData detail = currentDetail;
        if (detail == null) {
            view.showError("投屏失败,请重试");
            return;
        }
        DebugLogger.getLogger().verbose("display:");
        if (!DeviceManager.getInstance().isConnected()) {
            view.setSelectedIndex(1);
        } else {
            if (PlaybackProxy.getInstance().isSdkReady()) {
                try {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setUrl(detail.playUrl);
                    videoInfo.setTitle(detail.title);
                    TCLVideoPlayerProxy.getInstance().play(videoInfo);
                    CommonUtil.reportTitleVid(detail.title, detail.id);
                    view.setSelectedIndex(2);
                    rememberHistory();
                } catch (Exception e) {
                    view.showError("投屏失败,请重试");
                    DebugLogger.getLogger().error("投屏失败:" + e.toString());
                    e.printStackTrace();
                }
            } else {
                view.showError(view.getHostContext().getString(R.string.unsupportfunction));
            }
        }
    }

    /**
     * Shows the channel name, then appends a type-0 section row whose hasMoreData is true only
     * when videos exist, then one type-1 row per video in order. Example: a detail with 3 videos
     * adds 4 rows, and one with null or no videos adds 1 row. The detail must not be null.
     */
    public void bindDetail(EsportsBatchData detail) {
        view.showMessage(detail.channelName);
        SectionState section = new SectionState();
        section.setTitle(detail.title);
        if (detail.videos != null && detail.videos.size() > 0) {
            section.setHasMoreData(true);
            addItem(0, section);
            addVideos(detail.videos);
        }else{
            section.setHasMoreData(false);
            addItem(0, section);
        }
    }

    private void addVideos(List<EsportsVideo> videos) {
        for (int i = 0; i < videos.size(); i++) {
            EsportsVideo esportsVideo = videos.get(i);
            addItem(1, esportsVideo);
        }
    }

    /**
     * Wraps the value in a Data row of the given type and appends it to the list owned by the
     * view.
     */
    private void addItem(int index, Object value) {
        Data holder = Data.createData(index, value);
        view.getVideoList().add(holder);
    }
}
