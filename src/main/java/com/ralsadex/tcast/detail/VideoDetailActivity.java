/*
 * Shows the detail page for one video: the presenter loads the detail for a video id and source
 * id, and this activity fills the header, labels, description, recommendation and album grids, and
 * the episode list of the selected source, and it drives casting to a TV, playback on the phone,
 * collecting and sharing. Control runs from onCreate through refreshContent to presenter.init,
 * back into onDetailReceived, then presenter.switchSource, back into onExistReceived, which builds
 * the list and calls localPlay, which asks the presenter for phone resources that return through
 * setLocalVideo. The fields selectedItem, existBean, selectedSource, detailModelWrapper and data
 * are shared by nearly every handler, and selectedItem is always copied into
 * detailModelWrapper.setPlayedPosition when it changes after a list arrives. A cast status
 * callback and a device observer, registered in onCreate and dropped in onDestroy, switch the
 * cast, stop and play buttons between states.
 */
package com.ralsadex.tcast.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempExistBean;
import com.ralsadex.tcast.databean.TempPhonePlayResource;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.example.shared.feature.detail.domain.VideoDetailPromotionBean;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.detail.entity.IndexEntity;
import com.ralsadex.tcast.detail.entity.LocalEntity;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.presentation.activity.ActorDetailActivity;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.ActorListAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.SimpleReferenceAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.model.Actor;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;
import com.ralsadex.tcast.onlinevideo.presentation.model.mapper.PlayListMapper;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.remotecontrol.manager.VodControlManager;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.util.DialogUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.TclPalette;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcast.view.customscroll.ObservableScrollView;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View side of the detail screen; the presenter made in onCreatePresenter calls back through the
 * VideoDetailView methods such as onDetailReceived, onExistReceived, onExistError and
 * setLocalVideo.
 */
public class VideoDetailActivity extends TCastBarActivity implements VideoDetailView<DetailModelWrapper, TempExistBean> {

    private static final String TAG = VideoDetailActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these three values,
     * so they must stay distinct from each other and from any code the share manager uses.
     */
    public static final int VARIETY_REQUEST_CODE = 1;
    public static final int REFERENCES_REQUEST_CODE = 2;
    public static final int ACTOR_REQUEST_CODE = 4;

    /**
     * Intent extra keys: startActivity writes SOURCE_ID and VID and onCreate reads them back;
     * VIDEO_INFO is read from the actor screen's result.
     */
    public static final String SOURCE_ID = "sourceId";
    public static final String VID = "vid";
    public static final String VIDEO_INFO = "video_info";
    /**
     * Stays 0 (fully transparent as an ARGB int) until dealGuass takes a colour from the poster;
     * adjustCastLayout paints the top bar with it once the page is scrolled.
     */
    private int mThemeColor = 0;
    /**
     * Built with a default listener; the scroll view passes every touch event through it in
     * findViews.
     */
    private GestureDetector mGestureDetector;

    /**
     * Ids of the video now shown; the error page retry re-inits with them, and adjustCastLayout
     * and localPlay compare mVid with the cid of the current cast info.
     */
    private String mVid, mSourceId;
    /**
     * Index into existBean.list of the chosen episode; refreshContent resets it to 0 and
     * onExistReceived clamps it into the list range.
     */
    protected int selectedItem;
    /**
     * Null until a detail with at least one source arrives; onExistReceived drops any episode list
     * that comes while it is null, including after refreshContent clears it.
     */
    private DetailModelWrapper detailModelWrapper;
    private TempExistBean existBean;
    private Source selectedSource;

    private View mVideoBg;
    private FrameLayout mVideoBarLayout;
    private TextView mVideoBarTitle;
    protected View mVideoBarCast;
    private ImageView mVideoBarCollect;
    private ImageView mVideoBarShare;
    private ImageView mVideoPlacardBg;
    private ImageView mVideoPlacard;
    private View mVideoPlacardCover;
    private TextView mVideoLabel;
    private TextView mVideoScore;
    private TextView mVideoTitle;
    private TextView mVideoDesc;
    protected View mVideoPhone;
    protected View mVideoCast;
    protected View mVideoCast2;
    protected View mVideoCastStop;
    private LinearLayout mVideoPlayLayout;
    private TextView mVideoSourceName;
    private ImageView mVideoSourceIcon;
    private ImageView mVideoSourceSwitch;
    private View mVideoSourceLayout;
    private ImageView mVideoVipImage;
    private TextView mVideoVipText;
    private View mVideoVipLayout;
    private TextView mVideoExistTitle;
    private TextView mVideoExistMore;
    private RecyclerView mVideoExistRv;
    private ExistAdapter mVideoExistRvAdapter;
    private LinearLayoutManager mVideoExistRvManager;
    private View mVideoPastVarietyLayout;
    private RecyclerView mVideoPastVarietyRv;
    private View mVideoReferenceLayout;
    private TextView mVideoReferenceMore;
    private RecyclerView mVideoReferenceRv;
    private FrameLayout mAdContainer;
    private RefreshLayout mRefreshLayout;
    private LoadService mLoadService;
    private LoadService mVideoExistsLoadService;
    /**
     * Detail bean of the last received model; onDetailReceived stores it before checking it, so it
     * can hold an invalid bean while the error page shows.
     */
    private TempDetailItemBean data;
    private Dialog picturePopDialog;
    private Dialog txtPopDialog;

    /**
     * Scrolls the horizontal episode list so the given item's left edge sits at the middle offset,
     * which centres it when items share one width.
     */
    private void existToPosition(int playedPosition) {
        mVideoExistRvManager.scrollToPositionWithOffset(playedPosition, getExistMiddleOffset());
    }

    /**
     * Cached offset; 0 means not yet measured, because the list must be laid out before its
     * children have widths.
     */
    private int middleOffset = 0;

    /**
     * Computes the offset once and reuses it. Example: a list 1080 px wide with a 300 px item
     * gives 1080 / 2 - 300 / 2 = 390. If no child is attached yet the value stays 0 and the next
     * call tries again.
     */
    private int getExistMiddleOffset(){
        if(middleOffset <= 0) {
            int firstVisibleItemPosition = mVideoExistRvManager.findFirstVisibleItemPosition();
            // The first visible adapter position is used as a child index; when it falls outside
            // the attached children, child 0 is measured instead.
            if(firstVisibleItemPosition < 0 || firstVisibleItemPosition >= mVideoExistRvManager.getChildCount()){
                firstVisibleItemPosition = 0;
            }
            final View firstView = mVideoExistRv.getChildAt(firstVisibleItemPosition);
            if (firstView != null) {
                int mRecyclerViewWH = mVideoExistRv.getWidth();
                middleOffset = mRecyclerViewWH / 2 - firstView.getWidth() / 2;
            }
        }
        return middleOffset;
    }

    /**
     * Packs the two ids under SOURCE_ID and VID, which onCreate reads back.
     */
    public static void startActivity(Context context, String sId, String vId) {
        Intent intent = new Intent();
        intent.putExtra(SOURCE_ID, sId);
        intent.putExtra(VID, vId);
        intent.setClass(context, VideoDetailActivity.class);
        context.startActivity(intent);
    }

    protected VideoDetailPresenter presenter;

    /**
     * Protected so a subclass can supply its own presenter; it must run before refreshContent,
     * since refreshContent and every click listener call into presenter.
     */
    protected void onCreatePresenter() {
        presenter = new VideoDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the presenter has to exist before refreshContent calls presenter.init.
        onCreatePresenter();
        String sId = getIntent().getStringExtra(SOURCE_ID);
        String vId = getIntent().getStringExtra(VID);
        refreshContent(vId, sId);
        // Starts the VOD server, installs the cast status callback and registers the device
        // observer; onDestroy undoes the last two.
        TCLVodProxy.getInstance().startVodServer();
        initVodState();
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    /**
     * Puts the buttons into the idle state: cast shown, stop hidden, phone play layout hidden.
     * Used at start, after stopping a cast and when the device disconnects.
     */
    private void setViewVisible() {
        mVideoCast.setVisibility(View.VISIBLE);
        mVideoCastStop.setVisibility(View.GONE);
        mVideoPlayLayout.setVisibility(View.GONE);
    }

    private void initVodState(){
        setViewVisible();
        // The callback does nothing while a remote cast is current. Otherwise, a report for the
        // selected episode that is not casting shows the stop button and hides both cast buttons,
        // and any report that is casting shows the cast button and hides stop.
        VodControlManager.getInstance().setOnVodCastStatusCallback((isCasting, cid, vid) -> {
            if(RemoteCastData.getInstance().isCurRemoteCast()){
                return;
            }

            // Reads the selected episode directly, so selectedItem must be a valid index into
            // existBean.list; onExistReceived clamps it when a list arrives.
            boolean isCurVid = this.existBean != null && this.existBean.list != null
                    && this.existBean.list.get(selectedItem) != null && this.existBean.list.get(selectedItem).getVid() != null
                    && this.existBean.list.get(selectedItem).getVid().equals(vid);

            if(isCurVid && !isCasting){
                mVideoCast.setVisibility(View.GONE);
                mVideoCastStop.setVisibility(View.VISIBLE);
                mVideoBarCast.setVisibility(View.GONE);
            }

            if(isCasting){
                mVideoCast.setVisibility(View.VISIBLE);
                mVideoCastStop.setVisibility(View.GONE);
            }
        });
    }

    private String currentVideoId;

    /**
     * The only place in this class that writes selectedItem; protected so a subclass can hook
     * selection changes.
     */
    protected void updateSelectedItem(int selectedItem){
        this.selectedItem = selectedItem;
    }

    /**
     * Reloads the page in place: the whole layout is inflated again, so every view field is
     * replaced and every listener bound again. Used for the first load and when a recommended,
     * album or actor video is picked. Clearing detailModelWrapper makes onExistReceived ignore
     * lists until the new detail arrives; existBean and selectedSource keep their old values until
     * then.
     */
    private void refreshContent(String vId, String sId) {
        updateSelectedItem(0);
        detailModelWrapper = null;
        setContentView(R.layout.tcast_activity_video_detail);
        findViews();
        setViews();
        mVid = vId;
        mSourceId = sId;
        // Called last, after findViews, because the view callbacks it can lead to touch the fields
        // findViews assigns.
        presenter.init(vId, sId);
    }

    /**
     * Transparent status bar with light mode off so the header draws under it; nested scrolling is
     * off on the reference grid so the outer scroll view does all vertical scrolling.
     */
    private void setViews() {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        mVideoReferenceRv.setNestedScrollingEnabled(false);
    }

    private void findViews() {
        mVideoBg = findViewById(R.id.video_detail_bg);
        findViewById(R.id.video_detail_bar_back).setOnClickListener(v -> {
            finish();
        });
        mVideoBarLayout = findViewById(R.id.video_detail_bar_layout);
        mVideoBarTitle = findViewById(R.id.video_detail_bar_title);
        mVideoBarCast =findViewById( R.id.video_detail_bar_cast);
        mVideoBarCast.setOnClickListener(v->clickCast(v));
        mVideoBarShare = findViewById(R.id.video_detail_bar_share);
        mVideoBarShare.setOnClickListener(v->presenter.share(data));
        mVideoBarCollect = findViewById(R.id.video_detail_bar_collect);
        // Asks for the opposite of the icon's current state; the icon itself only changes when the
        // presenter calls decideCollected.
        mVideoBarCollect.setOnClickListener(v -> {
            boolean select = !mVideoBarCollect.isSelected();
            Log.i(TAG, "collect needSelect= " + select);
            presenter.handleCollect(select, detailModelWrapper);
        });
        mVideoPlacardBg = findViewById(R.id.video_detail_placard_bg);
        mVideoPlacardCover = findViewById(R.id.video_detail_placard_cover);
        mVideoPlacard = findViewById(R.id.video_detail_placard);
        mVideoTitle = findViewById(R.id.video_detail_title);
        mVideoScore = findViewById(R.id.video_detail_score);
        mVideoLabel = findViewById(R.id.video_detail_label);
        mVideoDesc = findViewById(R.id.video_detail_desc);
        mVideoDesc.setOnClickListener(v->showIntroduceDialog());
        mVideoPhone = findViewById(R.id.video_detail_local);
        mVideoPhone.setOnClickListener(v-> clickLocalPlay(v));
        mVideoCastStop = findViewById( R.id.video_detail_cast_stop);
        mVideoCastStop.setOnClickListener(v->clickStopCast(v));
        mVideoCast = findViewById( R.id.video_detail_cast);
        mVideoCast.setOnClickListener(v->clickCast(v));
        mVideoCast2 =findViewById( R.id.video_detail_cast_2);
        mVideoCast2.setOnClickListener(v->clickCast(v));
        mVideoPlayLayout = findViewById( R.id.video_detail_play_layout);
        mVideoSourceName = findViewById( R.id.video_detail_source_name);
        mVideoSourceIcon = findViewById( R.id.video_detail_source_icon);
        mVideoSourceSwitch = findViewById( R.id.video_detail_source_switch);
        mVideoSourceLayout = findViewById( R.id.video_detail_source_layout);
        mVideoSourceLayout.setOnClickListener(v->showSourceSwitchDialog());
        mVideoVipLayout = findViewById( R.id.video_detail_vip_layout);
        mVideoVipImage = findViewById( R.id.video_detail_vip_image);
        mVideoVipText = findViewById( R.id.video_detail_vip_text);
        View existVipLayout = findViewById( R.id.video_detail_exist_vip_layout);
        // A second LoadSir service wraps the area above the episode list; it starts in the loading
        // state, and a tap on its error page retries with the first source, the same default
        // onDetailReceived uses.
        mVideoExistsLoadService = new LoadSir.Builder()
                .addCallback(new DetailExistLoadingCallback())
                .addCallback(new DetailExistsErrorCallback())
                .setDefaultCallback(DetailExistLoadingCallback.class)
                .build()
                .register(existVipLayout, v -> {
                    presenter.switchSource(data.getSource().get(0));
                });
        View existLayout = findViewById( R.id.video_detail_exist_layout);
        mVideoExistTitle = existLayout.findViewById( R.id.tv_detail_recycler_1);
        mVideoExistMore = existLayout.findViewById( R.id.tv_see_info_1);
        mVideoExistMore.setVisibility(View.VISIBLE);
        mVideoExistMore.setOnClickListener(v->showExistDialog());
        mVideoExistRv =existLayout.findViewById( R.id.rv_detail_content_1);
        // Spacing for the horizontal list: the first item gets the page margin on its left and the
        // gap on its right, the last gets the margin on its right, the rest only the gap on the
        // right. With three items: 0 gets margin and gap, 1 gets gap, 2 gets margin. A single item
        // takes the first branch.
        mVideoExistRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int mMarginLeftRight = VideoDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.tcast_activity_horizontal_margin);
                int offset = VideoDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_item_offset);
                if (pos == 0) {
                    outRect.right = offset;
                    outRect.left = mMarginLeftRight;
                } else if (pos == existBean.list.size() - 1) {
                    outRect.right = mMarginLeftRight;
                    outRect.left = 0;
                } else {
                    outRect.right = offset;
                    outRect.left = 0;
                }
            }
        });
        mVideoExistRvManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mVideoExistRvManager.setOrientation(RecyclerView.HORIZONTAL);
        mVideoExistRv.setLayoutManager(mVideoExistRvManager);
        mVideoPastVarietyLayout = findViewById(R.id.video_detail_past_variety_layout);
        mVideoPastVarietyRv =mVideoPastVarietyLayout.findViewById( R.id.rv_detail_content);
        mVideoReferenceLayout =findViewById( R.id.video_detail_reference_layout);
        TextView tvReferences = mVideoReferenceLayout.findViewById( R.id.tv_detail_recycler);
        tvReferences.setText(getString(R.string.tcast_reference));
        mVideoReferenceMore = mVideoReferenceLayout.findViewById( R.id.tv_see_info);
        // Sends the full recommendation list, not only the six shown, to the more-info screen; the
        // picked position comes back in onActivityResult under REFERENCES_REQUEST_CODE.
        mVideoReferenceMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            List<TempSearchDatasBean> recommends = data.getRecommend();
            bundle.putString("title", getString(R.string.tcast_reference));
            bundle.putSerializable("data", recommends != null ? PlayListMapper.mapTempSearchDatasBean(recommends) : null);
            navigateToMoreInfoActivityForResult(bundle, REFERENCES_REQUEST_CODE);
        });
        mVideoReferenceRv =mVideoReferenceLayout.findViewById( R.id.rv_detail_content);
        mAdContainer =findViewById( R.id.video_detail_ad_container);
        mRefreshLayout = findViewById(R.id.video_detail_refresh_layout);
        mRefreshLayout.setRefreshHeader(new DetailHeader(this));
        mRefreshLayout.setRefreshFooter(new TFooter(this));
        // Pull to refresh calls presenter.refresh; refresh and load more start disabled and are
        // turned on only by onDetailReceived, and showError turns them off again.
        mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.refresh());
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Main LoadSir service around the refresh layout; starts in loading, and its retry
        // re-inits with the ids stored by refreshContent.
        mLoadService = new LoadSir.Builder()
                .addCallback(new DetailExistLoadingCallback())
                .addCallback(new DetailErrorCallback())
                .setDefaultCallback(DetailExistLoadingCallback.class)
                .build()
                .register(mRefreshLayout, v -> {
                    presenter.init(mVid,mSourceId);
                });
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        ObservableScrollView observableScrollView = findViewById( R.id.video_detail_scroll_layout);
        // Every scroll change recomputes the top bar's colour, title and cast button.
        observableScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> adjustCastLayout(scrollY));
        observableScrollView.setTouchViewListener((ev)->  {return mGestureDetector.onTouchEvent(ev); });
    }

    /**
     * Builds the index list handed to PlayLocalActivity: one IndexEntity per episode with its
     * position, video id and name, plus the selected index and the source's ids. Returns null
     * while no list or source is known.
     */
    private LocalEntity getLocalEntity(){
        if(existBean == null || existBean.list == null || selectedSource == null){
            return null;
        }
        List<IndexEntity> indexEntities = new ArrayList<>();
        List<TempPlayListBean> playList = existBean.list;
        for(int i = 0, size = playList.size(); i < size ; i++){
            indexEntities.add(new IndexEntity(i,playList.get(i).getVideoId(), playList.get(i).getName()));
        }
        return new LocalEntity(selectedItem, selectedSource.sourceId, selectedSource.coverId, indexEntities);
    }


    /**
     * Refuses with a toast while the phone resource list is empty; that list is filled by
     * setLocalVideo after localPlay asks the presenter for it.
     */
    private void clickLocalPlay(View v) {
        if(ObjectUtils.isEmpty(mPhonePlayResourceList)){
            ToastUtils.showCenter(getContext(), "\u672c\u5730\u64ad\u653e\u5730\u5740\u4e3a\u7a7a");
            return;
        }
        Intent intent = new Intent(this, PlayLocalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("play_index_entities", getLocalEntity());
        // The cast holds because the field is created as an ArrayList and never reassigned in this
        // class.
        bundle.putParcelableArrayList("play_local", (ArrayList<? extends Parcelable>) mPhonePlayResourceList);
        intent.putExtras(bundle);
        startActivity(intent);
        // History is recorded and, when both detail and source are known,
        // CommonUtil.BIReport_Movie_Push is called with the title, current video id, source name
        // and a fixed label string.
        presenter.recordHistory(true);
        if(data != null && selectedSource != null){
            CommonUtil.BIReport_Movie_Push(data.getTitle(),currentVideoId, selectedSource.name, "\u672c\u5730\u89c6\u9891\u64ad\u653e");
        }
    }

    /**
     * One list instance kept for the whole activity; setLocalVideo swaps its contents.
     */
    private List<TempPhonePlayResource> mPhonePlayResourceList = new ArrayList<>();

    /**
     * Clears before adding, so a null argument leaves the list empty and clickLocalPlay then shows
     * its toast instead of opening the player.
     */
    @Override
    public void setLocalVideo(List<TempPhonePlayResource> data){
        if(mPhonePlayResourceList != null){
            mPhonePlayResourceList.clear();
            if(data != null){
                mPhonePlayResourceList.addAll(data);
            }
        }
    }

    /**
     * Stops the screen through the VOD proxy and resets the buttons at once, without waiting for a
     * status callback.
     */
    private void clickStopCast(View v){
        TCLVodProxy.getInstance().stopImageScreen();
        setViewVisible();
    }

    /**
     * Shared by the inline cast button, the bar cast button and mVideoCast2. With a non-empty
     * episode list it either sends the selected episode to the remote path, when a remote cast is
     * current, or casts it with the source ids, title and a click trigger text; after a cast, a
     * pending task id from the PortalApi got through CA is marked done only if a device is
     * connected.
     */
    private void clickCast(View v) {
        showFloatView();
        if(TCLDeviceManager.getInstance().isConnected()){
            TCLVodProxy.getInstance().startVodServer();
        }
        if(existBean != null && existBean.list != null && existBean.list.size() > 0) {
            if(RemoteCastData.getInstance().isCurRemoteCast()) {
                presenter.remote(existBean.list.get(selectedItem) , selectedSource.sourceId);
            } else {
                String triggerText = v.getContext().getString(R.string.tcast_trigger_click);
                presenter.cast(existBean.list.get(selectedItem), selectedSource.sourceId, data.getTitle(), selectedSource.name, selectedSource.coverId, triggerText);
                String taskId = CA.of(PortalApi.class).getCastTaskId();
                if (!StringUtils.isEmpty(taskId) && TCLDeviceManager.getInstance().isConnected()) {
                    CA.of(PortalApi.class).accomplish(taskId);
                }
            }
        }
    }

    /**
     * Bar background takes the theme colour once scrollY passes 10 px. The bar title shows while
     * the title's top is at or above 62 dp and the cast button is still below 50 dp; the bar cast
     * button shows once the cast button reaches 50 dp, unless the cast info's cid equals mVid.
     * Example at density 3: 62 dp = 186 px and 50 dp = 150 px, so title at 180 with cast at 400
     * shows the bar title, and cast at 140 hides it and shows the bar cast button.
     */
    private void adjustCastLayout(int scrollY) {
        mVideoBarLayout.setBackgroundColor(scrollY > 10 ? mThemeColor : Color.TRANSPARENT);
        int[] covidLocation = new int[2];
        int[] titleLocation = new int[2];
        mVideoCast.getLocationOnScreen(covidLocation);
        // The second call overwrites the first, so the checks below use the on-screen position of
        // mVideoCast2.
        mVideoCast2.getLocationOnScreen(covidLocation);
        mVideoTitle.getLocationOnScreen(titleLocation);
        Log.d(TAG, "scrollY " + scrollY + "; castLocY " + covidLocation[1] + "; titleLocY " + titleLocation[1]);
        if (titleLocation[1] <= ConvertUtils.dp2px(62) && covidLocation[1] > ConvertUtils.dp2px(50)) {
            if (mVideoBarTitle.getVisibility() != View.VISIBLE) {
                mVideoBarTitle.setVisibility(View.VISIBLE);
            }
        } else if (mVideoBarTitle.getVisibility() != View.GONE) {
            mVideoBarTitle.setVisibility(View.GONE);
        }
        if (covidLocation[1] <= ConvertUtils.dp2px(50)) {
            if (mVideoBarCast.getVisibility() != View.VISIBLE) {
                mVideoBarCast.setVisibility(View.VISIBLE);
            }
            VodVideoInfo vodVideoInfo = VodControlManager.getInstance().getVodVideoInfo();
            if(vodVideoInfo != null && mVid.equals(vodVideoInfo.getCid())){
                mVideoBarCast.setVisibility(View.GONE);
            }
        } else {
            if (mVideoBarCast.getVisibility() != View.GONE) {
                mVideoBarCast.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the more-info screen by an explicit package and class name, so it only resolves when
     * that component is installed; the result returns to onActivityResult with the given request
     * code.
     */
    public void navigateToMoreInfoActivityForResult(Bundle bundle, int requestCode) {
        ComponentName cn = new ComponentName("com.ixralor.main", "com.ralsadex.tcast.onlinevideo.presentation.activity.MoreInfoActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDetailReceived(DetailModelWrapper model) {
        data = model.getData();
        if (data == null || data.getSource() == null || data.getSource().isEmpty()) {
            showError();
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.finishRefresh(false);
            return;
        }
        // Set only on success, which is what lets onExistReceived tell a valid detail from none.
        detailModelWrapper = model;
        mLoadService.showSuccess();
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh(false);
        setTitle(data);
        setDesc(data.getDesc());
        setReference(data.getRecommend());
        setPast(data.getAlbums());
        setPromotion(data.getPromotion());
        mVideoBarShare.setVisibility(View.VISIBLE);
        mVideoBarCollect.setVisibility(View.VISIBLE);
        presenter.switchSource(data.getSource().get(0));
        presenter.queryCollected(detailModelWrapper);
    }

    /**
     * Hides the banner when there is no promotion; otherwise shows the title (null becomes empty)
     * and loads the picture without disk caching, with the default banner as placeholder and error
     * image. A tap is passed to the presenter.
     */
    private void setPromotion(VideoDetailPromotionBean promotionBean) {
        if (promotionBean == null) {
            mVideoVipLayout.setVisibility(View.GONE);
            return;
        }
        mVideoVipLayout.setVisibility(View.VISIBLE);
        mVideoVipText.setText(StringUtils.null2Length0(promotionBean.getTitle()));
        if (!TextUtils.isEmpty(promotionBean.getPictureUrl())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.tcast_bg_buy_vip)
                    .error(R.drawable.tcast_bg_buy_vip)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate();
            GlideApp.with(this)
                    .load(promotionBean.getPictureUrl())
                    .apply(options)
                    .into(mVideoVipImage);
        }
        mVideoVipLayout.setOnClickListener(l -> {
            if (presenter != null) {
                presenter.onLlBuyVipClick();
            }
        });
    }

    /**
     * Hides the album section when empty; otherwise shows a three-column grid of at most six
     * items, two rows. A tap reloads the page with that album through refreshContent, while
     * see-all passes the whole album list to the more-info screen.
     */
    private void setPast(List<TempSearchDatasBean> items) {
        if (items == null || items.size() <= 0) {
            mVideoPastVarietyLayout.setVisibility(View.GONE);
            return;
        }
        TextView tv = mVideoPastVarietyLayout.findViewById( R.id.tv_see_info);
        tv.setText(getString(R.string.tcast_see_all));
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.tcast_commom_detail_drama_list_title));
            List<TempSearchDatasBean> pasts = data.getAlbums();
            bundle.putSerializable("data", pasts != null ? PlayListMapper.mapTempSearchDatasBean(pasts) : null);
            navigateToMoreInfoActivityForResult(bundle, VARIETY_REQUEST_CODE);

        });
        ((TextView) mVideoPastVarietyLayout.findViewById( R.id.tv_detail_recycler)).setText(getString(R.string.tcast_commom_detail_drama_list_title));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mVideoPastVarietyRv.setLayoutManager(gridLayoutManager);
        // Example: 10 albums show the first 6; 4 albums show all 4. The sub-list is copied into a
        // new ArrayList.
        ArrayList<TempSearchDatasBean> referenceItems = new ArrayList<>(items.size() > 6 ? items.subList(0, 6) : items);
        mVideoPastVarietyRv.setAdapter(new SimpleReferenceAdapter(referenceItems, this, item -> {
            refreshContent(item.getVid(), item.getSourceId());
        }));
        mVideoPastVarietyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the section title and the more text from briefStyle: 3 shows the update count, 1 and
     * 2 show the album title, anything else shows the default title; a non-empty listTitle
     * overrides all of them. A tap on an item changes the selection, stores it as the played
     * position, centres it and refreshes the play buttons.
     */
    private void setExists(final TempExistBean existBean) {
        List<TempPlayListBean> tempPlayListBeanList = existBean.list;
        int displayStyle = existBean.briefStyle;
        int updateSets = existBean.lastUpdateSet;
        switch (displayStyle) {
            case 2:
                mVideoExistTitle.setText(R.string.tcast_string_album_list);
                mVideoExistMore.setText(getString(R.string.tcast_see_all));
                break;
            case 3:
                mVideoExistTitle.setText(getString(R.string.tcast_select_title));
                setExsitsCount(updateSets);
                break;
            case 1:
                mVideoExistTitle.setText(R.string.tcast_string_album_list);
                mVideoExistMore.setText(getString(R.string.tcast_see_all));
                break;
            default:
                mVideoExistTitle.setText(R.string.tcast_string_aspect_this_issue);
                mVideoExistMore.setText(getString(R.string.tcast_see_all));
                break;
        }
        if(!TextUtils.isEmpty(existBean.listTitle)){
            mVideoExistTitle.setText(existBean.listTitle);
        }
        mVideoExistRvAdapter = new ExistAdapter(displayStyle, tempPlayListBeanList, i -> {
            updateSelectedItem(i);
            detailModelWrapper.setPlayedPosition(selectedItem);
            existToPosition(selectedItem);
            localPlay(existBean.list.get(i));
        },selectedItem);
        mVideoExistRv.setAdapter(mVideoExistRvAdapter);
        // Posted so centring runs after the list is laid out; before that getExistMiddleOffset can
        // only return 0.
        mVideoExistRv.post(()->existToPosition(selectedItem));
    }

    /**
     * Puts the update count into the resource text and shows it as the more text.
     */
    private void setExsitsCount(int updateSets) {
        String formeUpdateMovies = String.format(getString(R.string.tcast_update_items, updateSets));
        TextView textView = mVideoExistMore;
        textView.setText(formeUpdateMovies);
    }

    /**
     * Shows the source's icon and name; the switch arrow shows and the row takes taps only when
     * more than one source exists, which onExistReceived passes as hasMoreSource.
     */
    private void setSource(Source source, boolean hasMoreSource) {
        Glide.with(mVideoSourceIcon.getContext())
                .load(source.icon)
                .into(mVideoSourceIcon);
        mVideoSourceName.setText(source.name);
        if (hasMoreSource) {
            mVideoSourceSwitch.setSelected(false);
            mVideoSourceSwitch.setVisibility(View.VISIBLE);
            mVideoSourceLayout.setClickable(true);
        } else {
            mVideoSourceSwitch.setVisibility(View.GONE);
            mVideoSourceLayout.setClickable(false);
        }
    }

    /**
     * Same three-column, six-item grid as the albums, but the more text carries the total count:
     * 15 recommendations show 6 cells and the count 15. An empty or null list hides the whole
     * section.
     */
    public void setReference(List<TempSearchDatasBean> items) {
        if (items != null && items.size() > 0) {
            ArrayList<TempSearchDatasBean> referenceItems = new ArrayList<>(items.size() > 6 ? items.subList(0, 6) : items);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            mVideoReferenceRv.setLayoutManager(gridLayoutManager);
            mVideoReferenceRv.setAdapter(new SimpleReferenceAdapter(referenceItems, this, item -> {
                refreshContent(item.getVid(), item.getSourceId());
            }));
            setTvReferencesSeeInfoCounts(String.valueOf(items.size()));
            mVideoReferenceLayout.setVisibility(View.VISIBLE);
            mVideoReferenceMore.setVisibility(View.VISIBLE);
        } else {
            mVideoReferenceLayout.setVisibility(View.GONE);
        }
    }

    private void setTvReferencesSeeInfoCounts(String counts) {
        String formatUpdateFeaturesCount = String.format(getString(R.string.tcast_update_guess_count, counts));

        mVideoReferenceMore.setText(formatUpdateFeaturesCount);
    }

    /**
     * A non-empty description is flattened, cut to two lines with a suffix, then given an arrow
     * icon; an empty one shows a fixed placeholder and is made not clickable so the introduction
     * dialog cannot open.
     */
    private void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            String tempDesc = handleDesc(desc);
            mVideoDesc.setClickable(true);
            mVideoDesc.setText(tempDesc);
            makeTextViewResizable(mVideoDesc, 2, "\u7b80\u4ecb ");

            // replace the last character with an arrow icon once the text is laid out
            mVideoDesc.post(()-> {
                SpannableString spannableString = new SpannableString(mVideoDesc.getText().toString());
                Drawable drawable = getResources().getDrawable(R.drawable.tcast_ic_right_arrow_dark);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // The span covers only the final character, from length - 1 to length, so that
                // character is drawn as the arrow image.
                spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mVideoDesc.setText(spannableString);
            });
        } else {
            mVideoDesc.setText("\u6682\u65e0\u7b80\u4ecb");
            mVideoDesc.setClickable(false);
        }
    }

    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first, so the setText below, which causes another
                // layout, does not run it again.
                obs.removeGlobalOnLayoutListener(this);

                int lineEndIndex;
                String text;
                String tempString = " ";
                if (maxLine <= 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    if (tv.getLineCount() > maxLine) {
                        tempString = "...";
                    }
                }
                int index = lineEndIndex - expandText.length() - 5;
                text = index > 0 ? tv.getText().subSequence(0, index).toString() : "";
                text = text + tempString + expandText;
                tv.setText(text);
            }
        });
    }

    /**
     * Removes line breaks and ideographic spaces (U+3000) so the description flows as one
     * paragraph.
     */
    private String handleDesc(String desc) {
        desc = desc.replace("\n", "");
        desc = desc.replace("\u3000","");
        StringBuilder desc_temp = new StringBuilder();
        desc_temp.append(desc);
        return desc_temp.toString();
    }

    /**
     * Builds the label as year, directors and categories joined by middle dots, with each
     * semicolon also turned into a separator. Example: year Y, director "A;B", category "C" gives
     * "Y · A · B · C". A year of "0" is skipped, and without a year the label starts with " · ".
     * An empty label is hidden.
     */
    private void setTitle(TempDetailItemBean data) {
        String year = data.getYear();
        String cate = data.getCate();
        String score = data.getScore();
        String director = data.getDirector();
        String starring = data.getStarring();

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(year) && !"0".equals(year)) {
            builder.append(year);
        }
        if (!TextUtils.isEmpty(director)) {
            builder.append(" \u00b7 ");
            builder.append(director.replaceAll(";", " \u00b7 "));
        }
        if (!TextUtils.isEmpty(cate)) {
            builder.append(" \u00b7 ");
            builder.append(cate.replaceAll(";", " \u00b7 "));
        }
        if (!TextUtils.isEmpty(starring)) {
            String actors = starring.replaceAll(";", " \u00b7 ");
        }
        if (TextUtils.isEmpty(builder.toString())) {
            mVideoLabel.setVisibility(View.GONE);
        } else {
            mVideoLabel.setText(builder.toString());
        }

        // An empty score or "0.0" leaves the score view with the text from the layout.
        if (!TextUtils.isEmpty(score) && !"0.0".equals(score)) {
            mVideoScore.setText(score);
        }
        mVideoTitle.setText(data.getTitle());
        mVideoBarTitle.setText(data.getTitle());
        setImage(data.getPictureUrl(), data.getHorizontalPicUrl());
    }

    /**
     * The poster's listener passes its bitmap to dealGuass while the activity is alive and returns
     * false so Glide still sets the image itself. The background uses the horizontal picture, or
     * the poster when that is empty.
     */
    private void setImage(String pictureUrl, String horizontalPicUrl) {
        Glide.with(mVideoPlacard.getContext()).load(pictureUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!VideoDetailActivity.this.isDestroyed()) {
                            Drawable drawable = resource;
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            dealGuass(bitmap);
                        }
                        return false;
                    }
                })
                .into(mVideoPlacard);
        Glide.with(mVideoPlacardBg).load(TextUtils.isEmpty(horizontalPicUrl) ? pictureUrl : horizontalPicUrl).into(mVideoPlacardBg);
    }

    /**
     * The palette works through a callback; its first colour becomes the theme colour and page
     * background, and the cover gets a top-to-bottom gradient of that colour at alpha 133, 194,
     * 245 and 255 out of 255, about 52, 76, 96 and 100 percent.
     */
    private void dealGuass(Bitmap finalBitmap) {
        TclPalette.from(finalBitmap).generate(integers -> {
            mThemeColor = integers[0];
            mVideoBg.setBackgroundColor(mThemeColor);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    ColorUtils.setAlphaComponent(mThemeColor, 133),
                    ColorUtils.setAlphaComponent(mThemeColor, 194),
                    ColorUtils.setAlphaComponent(mThemeColor, 245),
                    ColorUtils.setAlphaComponent(mThemeColor, 255),
            });
            mVideoPlacardCover.setBackground(gradientDrawable);
        });
    }

    @Override
    public void onExistReceived(TempExistBean playListBeans, Source source) {
        if (detailModelWrapper == null) {
            return;
        }
        selectedSource = source;
        setSource(source, data.getSource().size() > 1);
        mVideoExistsLoadService.showSuccess();
        int playedPosition = detailModelWrapper.getPlayedPosition();
        if (playedPosition < 0 || playedPosition >= playListBeans.list.size()) {
            playedPosition = 0;
        }
        updateSelectedItem(playedPosition);
        detailModelWrapper.setPlayedPosition(selectedItem);
        existBean = playListBeans;
        setExists(playListBeans);
        localPlay(existBean.list.get(selectedItem));
    }

    /**
     * Besides the local flag: for an item that cannot play locally, a cast whose cid equals mVid
     * picks cast or stop from the playback flag, and any other state shows cast. It then records
     * the video id and asks the presenter for phone resources, which arrive in setLocalVideo; this
     * runs on every selection change and in onResume.
     */
    private void localPlay(TempPlayListBean item) {
        // a local play flag of 1 means the item can be played on the phone
        mVideoPlayLayout.setVisibility(item.getLocalPlay() == 1 ? View.VISIBLE : View.GONE);
        if(item.getLocalPlay() == 1){
            mVideoCast.setVisibility(View.GONE);
        } else {
            VodVideoInfo vodVideoInfo = VodControlManager.getInstance().getVodVideoInfo();
            boolean isCastingMe = VodControlManager.getInstance().isPlayBackFlag();
            if(vodVideoInfo != null && mVid.equals(vodVideoInfo.getCid())){
                mVideoCast.setVisibility(isCastingMe? View.VISIBLE:View.GONE);
                mVideoCastStop.setVisibility(isCastingMe? View.GONE:View.VISIBLE);
            } else {
                mVideoCast.setVisibility(View.VISIBLE);
                mVideoCastStop.setVisibility(View.GONE);
            }
        }
        currentVideoId = item.getVideoId();
        presenter.requestPhoneLocal(selectedSource, currentVideoId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoPlayLayout.getVisibility()!=View.VISIBLE){
            TCLVodProxy.getInstance().getPlaybackState();
        }
        if (existBean != null && existBean.list != null && selectedItem >= 0 && existBean.list.size() > selectedItem) {
            localPlay(existBean.list.get(selectedItem));
        }
    }

    @Override
    public void onExistLoading() {
        mVideoExistsLoadService.showCallback(DetailExistLoadingCallback.class);
    }

    @Override
    public void onExistError() {
        if (selectedSource != null) {
            mVideoExistsLoadService.showSuccess();
            showToast(getString(R.string.tcast_fail_to_switch_source));
        } else {
            mVideoExistsLoadService.showCallback(DetailExistsErrorCallback.class);
        }
    }

    @Override
    public Source getSelectedSource() {
        return selectedSource;
    }

    @Override
    public void decideCollected(boolean isCollect) {
        mVideoBarCollect.setSelected(isCollect);
    }

    @Override
    public DetailModelWrapper getDetailModelWrapper() {
        return detailModelWrapper;
    }

    /**
     * Positive: the presenter handles it, then the dialog closes. Negative: the dialog closes, the
     * current time in milliseconds and a response value of 1 are stored under the two keys, and
     * the selected episode starts playing on the phone. Dismissal is reported to the presenter.
     * showTxtPop follows the same pattern.
     */
    @Override
    public void showPicturePop(String imageUrl, String requestCode, int type) {
        picturePopDialog = DialogUtil.picturePopDialog(this, imageUrl, v -> {
            if (presenter != null) {
                presenter.onPicturePopPositiveClick();
            }
            picturePopDialog.dismiss();
        }, v -> {
            picturePopDialog.dismiss();
            ShareData.setShareLongData("last_time_show_promotion_ad", System.currentTimeMillis());
            ShareData.setShareLongData("last_time_user_response", 1L);
            presenter.localPlay(existBean.list.get(selectedItem), selectedSource, data.getTitle());
        }, d -> {
            presenter.onPromotion2Dismiss();
        });
        picturePopDialog.show();
    }

    @Override
    public void showTxtPop(String title, String content, String requestCode, int type) {
        txtPopDialog = DialogUtil.txtPopDialog(this, title, content, v -> {
            if (presenter != null) {
                presenter.onTxtPopPositiveClick();
            }
            txtPopDialog.dismiss();
        }, v -> {
            txtPopDialog.dismiss();
            ShareData.setShareLongData("last_time_show_promotion_ad", System.currentTimeMillis());
            ShareData.setShareLongData("last_time_user_response", 1L);
            presenter.localPlay(existBean.list.get(selectedItem), selectedSource, data.getTitle());
        }, d -> {
            presenter.onPromotion2Dismiss();
        });
        txtPopDialog.show();
    }

    @Override
    public void showError() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.finishRefresh(false);
        mLoadService.showCallback(DetailErrorCallback.class);
    }

    @Override
    public void showLoading() {
        mLoadService.showCallback(DetailExistLoadingCallback.class);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showCenterSuccess(getContext(), msg);
    }

    @Override
    public void showConnectTvDialog() {
        // Skips the jump when the activity is already finishing.
        if(!isFinishing()){
            SkipHelper.skipConnectPage(this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            final int position = data.getIntExtra("position", -1);
            switch (requestCode) {
                case VARIETY_REQUEST_CODE:
                    mVideoPastVarietyRv.scrollToPosition(position);
                    // Posted because the holder for a far position exists only after the scroll
                    // has been laid out.
                    mVideoPastVarietyRv.post(() -> {
                        RecyclerView.ViewHolder viewHolder = mVideoPastVarietyRv.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            viewHolder.itemView.performClick();
                        }
                    });
                    break;
                case REFERENCES_REQUEST_CODE:
                    mVideoReferenceRv.scrollToPosition(position);
                    mVideoReferenceRv.post(() -> {
                        RecyclerView.ViewHolder referencesVh = mVideoReferenceRv.findViewHolderForAdapterPosition(position);
                        if (referencesVh != null) {
                            referencesVh.itemView.performClick();
                        }
                    });
                    break;
                case ACTOR_REQUEST_CODE:
                    Serializable searchData = data.getSerializableExtra(VIDEO_INFO);
                    if (searchData != null && searchData instanceof TempSearchDatasBean) {
                        TempSearchDatasBean searchDatasBean = (TempSearchDatasBean) searchData;
                        refreshContent(searchDatasBean.getVid(), searchDatasBean.getSourceId());
                    }
                    break;
            }
        }
        TShareManager.getDefaultShareManagerInstance()
                .onActivityResult(getApplicationContext(), requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer from onCreate and releases the presenter.
        super.onDestroy();
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        // Drops the status callback set in initVodState.
        VodControlManager.getInstance().setOnVodCastStatusCallback(null);
        presenter.destroy();
    }

    /**
     * Lists all sources with the current one marked by indexOf (-1 when it is not in the list); a
     * pick asks the presenter to switch and closes the dialog, and the outcome arrives in
     * onExistReceived or onExistError.
     */
    private void showSourceSwitchDialog() {
        CustomDetailDialog customDetailDialog = new CustomDetailDialog();
        View view = View.inflate(getContext(), R.layout.tcast_dialog_source, null);
        ImageView imgArrow = view.findViewById(R.id.iv_detail_arrow);
        imgArrow.setOnClickListener(v -> {
            customDetailDialog.dismissCustomDetailDialog();
        });
        RecyclerView recyclerView = view.findViewById(R.id.source_recyclerView);
        LinearLayoutManager veriLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(veriLayoutManager);

        TempDetailItemBean movieSource = this.data;
        if (movieSource != null) {
            List<Source> sources = movieSource.getSource();
            int selectedItem = sources.indexOf(selectedSource);
            recyclerView.setAdapter(new SourceListAdapter(sources, selectedItem, item -> {
                presenter.switchSource(item);
                customDetailDialog.dismissCustomDetailDialog();
            }));
        }
        customDetailDialog.showCustomDetailDialog(getContext(), view);
    }

    /**
     * Shows the flattened description and a horizontal actor list; a tap on an actor opens the
     * actor screen for ACTOR_REQUEST_CODE and closes the dialog, and the picked video comes back
     * under VIDEO_INFO. The actor heading hides when there are no actors.
     */
    private void showIntroduceDialog() {
        CustomDetailDialog customDetailDialog = new CustomDetailDialog();
        View view = View.inflate(getContext(), R.layout.tcast_dialog_introduction, null);
        ImageView imgArrow = view.findViewById(R.id.iv_detail_arrow);
        imgArrow.setOnClickListener(v -> {
            customDetailDialog.dismissCustomDetailDialog();
        });
        TextView tvDesc = view.findViewById(R.id.tv_detail_desc);
        TextView tvActor = view.findViewById(R.id.tv_detail_recycler);
        RecyclerView rv = view.findViewById(R.id.rv_detail_content);
        rv.setNestedScrollingEnabled(false);
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        infoLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(infoLayoutManager);
        TempDetailItemBean movieSource = this.data;
        if (movieSource != null) {
            tvDesc.setText(handleDesc(movieSource.getDesc()));
            List<Actor> actors = this.data.getFamous();
            if (actors != null && actors.size() > 0) {
                ArrayList<Actor> referenceItems = new ArrayList<>(actors);
                rv.setAdapter(new ActorListAdapter(referenceItems, item -> {
                    Intent intent = new Intent(this, ActorDetailActivity.class);
                    intent.putExtra("sourceId", item.sourceId);
                    intent.putExtra("thirdId", item.thirdId);
                    intent.putExtra("name", item.name);
                    intent.putExtra("from_video_detail", true);
                    startActivityForResult(intent, ACTOR_REQUEST_CODE);
                    customDetailDialog.dismissCustomDetailDialog();
                }));
                tvActor.setVisibility(View.VISIBLE);
            } else {
                tvActor.setVisibility(View.GONE);
            }
        }
        customDetailDialog.showCustomDetailDialog(getContext(), view);
    }

    /**
     * Opens the full episode window at the current selection and under the list's title. Selecting
     * there goes through the same steps as a tap on the inline list; cast, phone play and remote
     * act on the selected episode.
     */
    private void showExistDialog() {
        CustomDetailDialog existDialog = new CustomDetailDialog();
        DetailExistWindow existWindow = new DetailExistWindow(getContext(), existBean, new DetailExistWindow.DetailExistWindowListener() {
            @Override
            public void onDismiss() {
                existDialog.dismissCustomDetailDialog();
            }

            @Override
            public void onItemSelect(int position) {
                updateSelectedItem(position);
                detailModelWrapper.setPlayedPosition(selectedItem);
                existToPosition(selectedItem);
                // Keeps the inline list's highlight in step with the window's choice.
                mVideoExistRvAdapter.changeSelectedItem(position);
                localPlay(existBean.list.get(position));
            }

            @Override
            public void onCast(String triggerText) {
                presenter.cast(existBean.list.get(selectedItem), selectedSource.sourceId, data.getTitle(), selectedSource.name, selectedSource.coverId, triggerText);
            }

            @Override
            public void onLocalWatch() {
                presenter.localPlay(existBean.list.get(selectedItem), selectedSource, data.getTitle());
            }

            @Override
            public void onRemote() {
                presenter.remote(existBean.list.get(selectedItem), selectedSource.sourceId);
            }
        }, selectedItem, mVideoExistTitle.getText().toString());
        existDialog.showCustomDetailDialog(getContext(), existWindow);
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public void showAd() {
    }

    @Override
    protected void onFloatButtonClick() {
        super.onFloatButtonClick();
        MainRemoteActivity.startRemoteActivity(Utils.getApp());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Registered in onCreate and removed in onDestroy. On connect it starts the VOD server and
     * asks VodControlManager for its multi info; on disconnect it resets the buttons to the idle
     * state.
     */
    private final ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            super.onDeviceConnected(tclDeviceInfo);
            TCLVodProxy.getInstance().startVodServer();
            VodControlManager.getInstance().getMultiInfo();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            super.onDeviceDisConnect(tclDeviceInfo);
            setViewVisible();
        }
    };
}
