/*
 * Plays one esports video and lists related items below it, acting as the view for a
 * CastVideoPresenter keyed by the video id "vid". onCreate reads the id from the launching intent,
 * which start sets, or otherwise from saved state, and asks the presenter to fetch. With no id, it
 * shows the error screen instead. Views are looked up only in showLoading, so methods that use
 * them without a null check fail if they are called before it. Choosing a list item calls
 * switchVideo, which releases the current presenter and builds a new one. Many of the view
 * callbacks drive the player or the LoadSir wrapper rather than doing what their names say, so
 * follow the method bodies.
 */
package com.ralsadex.tcast.live.esports.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.live.esports.view.adapter.EsportDetailAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ixralor.main.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

import unnamed.CastVideoPresenter;
import unnamed.CommonUtil;
import unnamed.ConnectLauncher;
import unnamed.DebugLogger;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import unnamed.EsportsBatchData;
import unnamed.ImageLoader2;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import unnamed.PlayerCoverController;
import unnamed.RequestOptions2;
import unnamed.ToastUtil;
import com.ralsadex.tcast.main.adapter.Data;
import unnamed.VideoListContract;

public class EsportDetailActivity extends BaseActivity implements View.OnClickListener , VideoListContract.VideoListView {
    private ImageView backButton;
    private TextView titleView;
    private NiceVideoPlayer videoPlayer;
    private View castButton;


    /**
     * Current video id. It is saved in onSaveInstanceState, used by the LoadSir reload, and
     * replaced by switchVideo when the new id is not empty.
     */
    private String vid;
    private PullToRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private View noWifiView;
    private View errorView;
    private View retryButton;
    private View holdOnButton;
    private View okButton;

    /**
     * Keeps initRecyclerView from adding a second item decoration when showLoading runs more than
     * once.
     */
    private boolean decorationPending = true;
    /**
     * Limits the playback report to one per initPlayer call.
     */
    private boolean hasResumeReported = false;
    /**
     * The same list the adapter shows; getVideoList returns it and the item decoration reads item
     * types from it.
     */
    private List<Data> itemList;

    private EsportDetailAdapter adapter;
    private CastVideoPresenter presenter;
    private TxVideoPlayerController playerController;
    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_esport_detail);

        needFloatRemote = true;
        vid = getIntent().getStringExtra("vid");

        // Built before initLoadService, because the reload listener calls this presenter.
        presenter = new CastVideoPresenter(this, vid);
        initLoadService();
        // Three cases are handled: an id from the intent, an id from saved state (for example
        // after the activity is recreated), or no id at all.
        if (!TextUtils.isEmpty(vid)) {
            presenter.fetchVideos(vid);
        } else {
            if (TextUtils.isEmpty(vid) && savedInstanceState != null) {
                vid = savedInstanceState.getString("vid");
                if (!TextUtils.isEmpty(vid)) {
                    presenter.fetchVideos(vid);
                }
                else
                {
                    // The views have not been looked up yet, so showNoMore and showRetry do
                    // nothing here. The visible result is LoadSir's error screen from hideEmpty,
                    // which replaces the content screen shown by hideRefresh.
                    hideRefresh();
                    showNoMore();
                    showRetry();
                    hideEmpty();
                }
            }
            else
            {
                hideRefresh();
                showNoMore();
                showRetry();
                hideEmpty();
            }
        }
    }

    /**
     * Wraps bottom_container in LoadSir; the reload fetches again only when a vid is known.
     */
    private void initLoadService() {
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(findViewById(R.id.bottom_container), new com.kingja.loadsir.callback.Callback.OnReloadListener()
                {
                    @Override
                    public void onReload(View v) {
                        if(!TextUtils.isEmpty(vid))
                        {
                            presenter.fetchVideos(vid);
                        }
                    }
                });
    }


    public static void start(Context context, String vid) {
        Intent intent = new Intent();
        // Read back as "vid" in onCreate.
        intent.putExtra("vid", vid);
        intent.setClass(context, EsportDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Looks up every view and sets up the list and player; the error, no-wifi and title methods
     * depend on this having run.
     */
    @Override
    public void showLoading() {
        DebugLogger.getLogger().verbose("initView");
        backButton = findViewById(R.id.esport_imageview_back);
        titleView = findViewById(R.id.esport_title);
        videoPlayer = findViewById(R.id.esports_video_player);
        castButton = findViewById(R.id.tcast_button);
        refreshLayout = findViewById(R.id.esport_prl_container);
        recyclerView = findViewById(R.id.esport_recyclerView);
        noWifiView = findViewById(R.id.layout_no_wifi_worm);
        errorView = findViewById(R.id.layout_error_worm);
        retryButton = findViewById(R.id.bt_retry);
        holdOnButton = findViewById(R.id.bt_hold_on);
        okButton = findViewById(R.id.bt_ok);

        backButton.setOnClickListener(this);
        castButton.setOnClickListener(this);

        // Both pull directions are disabled, and the listener below does nothing, so the layout
        // never starts a refresh itself.
        refreshLayout.setPullDownEnable(false);
        refreshLayout.setPullUpEnable(false);

        // 刷新监听。
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        initRecyclerView();
        initPlayer();
        bindButtonListeners();
    }

    private void bindButtonListeners() {
        holdOnButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(presenter != null)
                {
                    presenter.onNetworkLost();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null){
                    presenter.onNetworkRestored();
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null){
                    presenter.reload();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate recover the current id when the new intent has no "vid", including an id
        // set by switchVideo.
        outState.putString("vid", vid);
    }

    private void initRecyclerView() {
        DebugLogger.getLogger().verbose("initRecylerView");

        // A decoration is built on every call but attached only the first time.
        RecyclerView.ItemDecoration itemDecoration =  createItemDecoration();

        if(decorationPending)
        {
            recyclerView.addItemDecoration(itemDecoration);
            decorationPending = false;
        }

        // A fresh list and adapter are made on each call; getVideoList and the decoration use
        // whichever list was made last.
        itemList = new ArrayList<>();

        adapter = new EsportDetailAdapter(getHostContext() , itemList ,
                new EsportDetailAdapter.OnVideoSelectListener() {
            @Override
            public void onVideoSelected(String vid) {
                switchVideo(vid);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initPlayer(){
        videoPlayer.setPlayerType(222);
        playerController = new TxVideoPlayerController(this);
        hasResumeReported = false;
        // Only the first callback reports the video; later ones are ignored until initPlayer
        // resets the flag.
        playerController.setPlayStateListener(new TxVideoPlayerController.a() {
            @Override
            public void a() {
                if(!hasResumeReported)
                {
                    hasResumeReported = true;
                    CommonUtil.reportMovieVideo(playerController.getTitle(), "game", "", "");
                }
            }
        });
        videoPlayer.setController(playerController);
        videoPlayer.a(false);
    }

    /**
     * Refreshes the list and ends any pull-to-refresh state; both are skipped before showLoading
     * has run.
     */
    @Override
    public void showContent() {
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout != null)
        {
            refreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void hideLoading() {
        loadService.showSuccess();
    }

    /**
     * Shows LoadSir's loading screen.
     */
    @Override
    public void showEmpty() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Shows LoadSir's error screen, whose reload calls fetchVideos again.
     */
    @Override
    public void hideEmpty() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Also shows the error screen.
     */
    @Override
    public void disableLoadMore() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showMessage(String message) {
        // Sets the title only when the text is not empty and showLoading has already found the
        // title view.
        if(!TextUtils.isEmpty(message) && titleView != null)
        {
            titleView.setText(message);
        }
    }

    @Override
    public void hideRefresh() {
       // Shows the content wrapped by LoadSir.
       loadService.showSuccess();
    }

    @Override
    public Context getHostContext() {
        return EsportDetailActivity.this;
    }

    @Override
    public List<Data> getVideoList() {
        return itemList;
    }

    /**
     * Loads the cover into the controller's image view, then sets the title and the play URL. It
     * differs from updateDetail only in the player calls posted 200 ms later. Any exception, such
     * as a null playerController before showLoading, is logged and not thrown.
     */
    @Override
    public void showDetail(EsportsBatchData batchData) {
        try {
            String imageUrl = batchData.pictureUrl;
            String videoUrl = batchData.playUrl;
            String title = batchData.title;
            RequestOptions2 mOptions = new RequestOptions2()
                    .placeholder(R.drawable.img_default)  // 加载成功之前占位图
                    .error(R.drawable.img_default)    // 加载错误之后的错误图
                    .build();

            ImageLoader2.with(this).load(imageUrl).apply(mOptions).into(playerController.i());
            playerController.setTitle(title);
            videoPlayer.a(videoUrl, null);

            videoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.a();
                    videoPlayer.a(true);
                }
            }, 200);
            DebugLogger.getLogger().verbose("start");
        } catch (Exception ex) {
            DebugLogger.getLogger().error("Exception:" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Changes cover, title and URL without the delayed player calls that showDetail posts.
     */
    @Override
    public void updateDetail(EsportsBatchData batchData) {
        try{
            String imageUrl = batchData.pictureUrl;
            String videoUrl = batchData.playUrl;
            String title = batchData.title;
            RequestOptions2 mOptions = new RequestOptions2()
                    .placeholder(R.drawable.img_default)  // 加载成功之前占位图
                    .error(R.drawable.img_default)    // 加载错误之后的错误图
                    .build();

            ImageLoader2.with(this).load(imageUrl).apply(mOptions).into(playerController.i());
            playerController.setTitle(title);
            videoPlayer.a(videoUrl, null);
            DebugLogger.getLogger().debug("setUpPlayer");
        } catch (Exception ex) {
            DebugLogger.getLogger().error("Exception:" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Returns the application context, while getHostContext returns the activity, which toasts and
     * navigation use.
     */
    @Override
    public Context getContext()
    {
        return super.getApplicationContext();
    }

    /**
     * Shows the no-wifi layout; this needs showLoading to have run, because there is no null
     * check.
     */
    @Override
    public void notifyDataChanged() {
        noWifiView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoMore() {
        if (noWifiView != null) {
            // INVISIBLE hides the view but keeps its space in the layout.
            noWifiView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        // Has no null check, unlike showRetry, so showLoading must run first.
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBottomLoading() {
        // This pair only turns the controller's centre start control off and on.
        playerController.setmCenterStartShow(false);
    }

    @Override
    public void onLoadMoreComplete() {
        playerController.setmCenterStartShow(true);
    }

    @Override
    public void hideBottomLoading() {
        videoPlayer.c();
    }

    @Override
    public void onRefreshComplete() {
        videoPlayer.a(true);

        if (videoPlayer.d()) {
            videoPlayer.a();
        } else if (videoPlayer.j()) {
            videoPlayer.b();
        }
    }

    /**
     * This and the next two queries answer from player state rather than list state, and all three
     * return false until showLoading has found the player.
     */
    @Override
    public boolean isLoadingMore() {
        if(videoPlayer != null)
        {
            return videoPlayer.j() || videoPlayer.d();
        }
        return false;
    }

    @Override
    public boolean hasMoreData() {
        if(videoPlayer != null)
        {
            return videoPlayer.i() || videoPlayer.g();
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        if(videoPlayer != null)
        {
            return videoPlayer.f() || videoPlayer.e();
        }
        return false;
    }

    @Override
    public void enableLoadMore() {
        if (videoPlayer != null) {
            videoPlayer.t();
        }
    }


    /**
     * Releases the old presenter and stops the shared PlayerCoverController before building a new
     * presenter, so only the new one stays attached. With an empty itemId the new presenter is
     * still built, for the previous vid, but nothing is fetched.
     */
    public void switchVideo(String itemId) {
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        PlayerCoverController.getInstance().stop();

        // A non-empty itemId becomes the activity's vid, which the presenter, reload and saved
        // state use. An empty itemId shows the error layout.
        if (!TextUtils.isEmpty(itemId)) {
            this.vid = itemId;
        }
        presenter = new CastVideoPresenter(this, this.vid);
        if (!TextUtils.isEmpty(itemId)) {
            presenter.fetchVideos(itemId);
        } else {
            showRetry();
            hideEmpty();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(getHostContext(), message);
    }



    /**
     * Index 1 opens the connect screen. Index 2 pauses shared playback, shows the start control
     * again and toasts the push-success text. Any other index does nothing.
     */
    @Override
    public void setSelectedIndex(int selectedTabIndex)
    {
        if (selectedTabIndex == 1) {
            ConnectLauncher.navigateToConnect(getHostContext(), false);
        } else if (selectedTabIndex == 2) {
            PlayerCoverController.getInstance().pause();
            playerController.setmCenterStartShow(true);
            showError(getHostContext().getString(R.string.video_detail_push_success));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback through the shared controller stops whenever the activity is no longer visible;
        // onPause only pauses it.
        PlayerCoverController.getInstance().stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerCoverController.getInstance().pause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.esport_imageview_back:
                finish();
                break;
            case R.id.tcast_button:
                // Assumes onCreate has set presenter. switchVideo always replaces it with a new
                // one.
                presenter.castToScreen();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the shared controller handles the back press, it is consumed and the activity stays
        // open.
        if (PlayerCoverController.getInstance().handleBack()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        DebugLogger.getLogger().verbose("onResume");
    }

    @NonNull
    private RecyclerView.ItemDecoration createItemDecoration() {
        DebugLogger.getLogger().verbose("getItemOffsetDecoration");
        return new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Views without an adapter position, such as ones being removed, are left
                // unchanged.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int mType = itemList.get(position).type;
                int itemCount = itemList.size();
                switch (mType) {
                    case 1:
                        if ((position+1) == itemCount) {
                            outRect.bottom = 0;
                            outRect.bottom = CommonUtil.dpToPx(getHostContext(), 20.0);
                            DebugLogger.getLogger().verbose("bottom:" + outRect.bottom);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(presenter != null)
        {
            // Releases the presenter that is current at this point, which is the one built by the
            // latest switchVideo, if any.
            presenter.release();
        }
    }
}
