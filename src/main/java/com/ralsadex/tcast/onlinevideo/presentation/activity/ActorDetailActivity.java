/*
 * Shows a person's detail page. onCreate reads source id, third id, name and a from-video-detail
 * flag from the intent, then calls GetFamousDetailApi through ApiExecutor and fills the text
 * fields, photo and a three-column video grid from the result. The loaded photo is blurred on a
 * worker thread into the header background. Pull-to-refresh and the LoadSir error page's reload
 * both call fetchData again, and refresh is allowed only after a successful response. Scrolling
 * past a computed offset swaps the title bar between a transparent style and a white one. Tapping
 * a video either returns it to the caller or opens the video detail screen, and then finishes.
 */
package com.ralsadex.tcast.onlinevideo.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.detail.DetailHeader;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.CommonVideoAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.data.api.GetFamousDetailApi;
import com.ralsadex.tcast.onlinevideo.presentation.model.ActorDetail;
import com.ralsadex.tcast.onlinevideo.presentation.model.ActorDetailResult;
import com.ralsadex.tcast.onlinevideo.presentation.model.CommonVideo;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DetailUtils;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.view.refresh.TFooter;

import java.net.URLEncoder;

public class ActorDetailActivity extends TCastBarActivity {

    private String actorName;
    private RecyclerView mRvReference;
    private ImageView mVFinish;
    private View mVGaussBg;
    private View mVGaussCover;
    private TextView nameTV;
    private TextView birdthdayTV;
    private TextView areaTV;
    private TextView professionTV;
    private ImageView actorImg;
    private ImageView vDetailShare;
    private RefreshLayout refreshLayout;
    private NestedScrollView mNsvScrollContainer;
    private RelativeLayout barLayout;
    private View titleDivider;
    private View referenceTitleLayout;
    private LoadService loadService;
    /**
     * Chooses what a grid tap does: true returns the video with result code 4, false opens
     * GestureVideoDetailActivity. Defaults to false when the extra is absent.
     */
    private boolean fromVideoDetail;
    /**
     * Stays null until the first successful fetch, and share() does nothing while it is null.
     */
    private ActorDetail mActorDetail;
    private String sourceId;
    private String thirdId;
    private View statusBg;
    private int statusBarHeight;
    private static final String TAG = "ActorDetailActivity";

    public static final String FROM_VIDEO_DETAIL = "from_video_detail";


    /**
     * 影片sourceId
     */
    public static final String SOURCE_ID = "sourceId";

    /**
     * 影片thirdId
     */
    public static final String THIRD_Id = "thirdId";

    /**
     * 人物名称
     */
    public static final String NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_actor_detail);
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // Must run before the first fetchData call, because both response branches call
        // loadService.
        initErrorLayout();

        Intent intent = getIntent();
        sourceId = intent.getStringExtra(SOURCE_ID);
        thirdId = intent.getStringExtra(THIRD_Id);
        actorName = intent.getStringExtra(NAME);
        fromVideoDetail = intent.getBooleanExtra(FROM_VIDEO_DETAIL, false);
        mVFinish = findViewById(R.id.v_detail_finish);
        mVFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vDetailShare = findViewById(R.id.v_detail_share);
        mVGaussBg = findViewById(R.id.v_gauss_bg);
        mVGaussCover = findViewById(R.id.v_gauss_cover);
        nameTV = findViewById(R.id.tv_detail_title);
        birdthdayTV = findViewById(R.id.tv_birthday);
        areaTV = findViewById(R.id.tv_area);
        professionTV = findViewById(R.id.tv_profession);
        actorImg = findViewById(R.id.iv_picture);
        // The name from the intent is shown at once, before any response, and the response never
        // overwrites it.
        nameTV.setText(actorName);
        mRvReference = findViewById(R.id.rv_detail_content);
        mRvReference.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration picks offsets by position % 3, so it only lines up while the grid keeps
        // three columns.
        mRvReference.addItemDecoration(getItemOffsetDecoration());
        referenceTitleLayout = findViewById(R.id.tv_detail_recycler_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DetailHeader(this));
        refreshLayout.setRefreshFooter(new TFooter(this));
        // No load-more listener is ever set. Marking no more data keeps the footer in its end
        // state even after a successful fetch enables load-more.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, height, maxDragHeight);
                // Grows the blurred background and its cover with the pull. For example, percent
                // 0.3 scales both views to 1.3x in each direction, and they return to 1.0 as the
                // header retracts.
                mVGaussBg.setScaleY(1 + percent);
                mVGaussBg.setScaleX(1 + percent);
                mVGaussCover.setScaleY(1 + percent);
                mVGaussCover.setScaleX(1 + percent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refetches everything. Both response branches call finishRefresh, which ends the
                // spinner.
                fetchData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);//等待请求下来，再允许刷新

        statusBg = findViewById(R.id.view_status_bg);
        titleDivider = findViewById(R.id.divider_title);
        barLayout = findViewById(R.id.layout_bar);
        statusBarHeight = CommonUtil.getStateBarHeight(getApplicationContext());
        // Pushes the bar down by the status bar height and sizes statusBg to exactly that height,
        // so statusBg can paint the strip behind the status bar once the page is scrolled.
        RelativeLayout.LayoutParams LP = (RelativeLayout.LayoutParams) barLayout.getLayoutParams();
        LP.topMargin = statusBarHeight;
        barLayout.setLayoutParams(LP);
        LP = (RelativeLayout.LayoutParams) statusBg.getLayoutParams();
        LP.height = statusBarHeight;
        statusBg.setLayoutParams(LP);


        //实时更新透明度
        final int shouldDragOffset = (int) (getResources().getDimension(R.dimen.tcast_actor_detail_bar_total_height)
                - getResources().getDimension(R.dimen.tcast_detail_bar_last_height) - statusBarHeight);
        // shouldDragOffset is the total bar height minus the last bar height minus the status bar
        // height. For example, with 300px, 150px and a 60px status bar it is 90, so the bar turns
        // white once scrollY exceeds 90.
        mNsvScrollContainer = findViewById(R.id.nsv_scroll_container);
        mNsvScrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("hello", "scrollY " + scrollY + ",shouldDragOffset=" + shouldDragOffset);
                // The comparison is strict, so scrollY equal to the offset keeps the transparent
                // style. Every scroll event re-applies all the views and the status bar mode, even
                // when the style does not change.
                if (scrollY > shouldDragOffset) {
                    barLayout.setBackgroundColor(Color.WHITE);
                    mVFinish.setImageResource(R.drawable.tcast_return_icon_gray);
                    vDetailShare.setImageResource(R.drawable.tcast_share_grey);
                    statusBg.setVisibility(View.VISIBLE);
                    titleDivider.setVisibility(View.VISIBLE);
                    BarUtils.setStatusBarLightMode(ActorDetailActivity.this, true);
                    BarUtils.setStatusBarColor(ActorDetailActivity.this, Color.WHITE, true);
                } else {
                    // An alpha of 0x00 makes the bar fully transparent over the blurred header.
                    barLayout.setBackgroundColor(0x00ffffff);
                    mVFinish.setImageResource(R.drawable.tcast_return_icon_white);
                    vDetailShare.setImageResource(R.drawable.tcast_share);
                    statusBg.setVisibility(View.GONE);
                    titleDivider.setVisibility(View.GONE);
                    BarUtils.setStatusBarLightMode(ActorDetailActivity.this, false);
                    BarUtils.setStatusBarColor(ActorDetailActivity.this, Color.TRANSPARENT, false);
                }
            }
        });

        // This first request runs with refresh still disabled, so the user cannot pull until a
        // response arrives.
        fetchData();
    }

    /**
     * LoadSir wraps only bottom_container, so the error page replaces the lower content while the
     * bar and back button stay usable. Its reload calls fetchData.
     */
    private void initErrorLayout() {
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .build()
                .register(findViewById(R.id.bottom_container), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        fetchData();
                    }
                });
    }

    /**
     * Shared by the first load, pull-to-refresh and the error reload, and each call sends a new
     * request. A non-ok result and onError are handled the same way: show the error page, disable
     * refresh and load-more, and end any refresh in progress.
     */
    private void fetchData() {
        ApiExecutor.execute(new GetFamousDetailApi(sourceId, thirdId, actorName).build(), new ApiSubscriber<ActorDetailResult>() {
            @Override
            public void onNext(ActorDetailResult result) {
                // A response can arrive after the activity is destroyed. This check returns early
                // so no views are touched then.
                if (isDestroyed()) {
                    return;
                }
                if (result.resultOk()) {
                    ActorDetail actorDetail = result.data;
                    loadService.showSuccess();
                    mActorDetail = actorDetail;
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishRefresh(false);
                    referenceTitleLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(actorDetail.area)) {
                        // The resource text contains the literal 未知, which is replaced with the
                        // area. When the area is empty the view keeps whatever text it already
                        // had. Birthday and profession below follow the same rule.
                        areaTV.setText(getString(R.string.tcast_actor_area).replace("未知", actorDetail.area));
                    }
                    if (!TextUtils.isEmpty(actorDetail.birthday)) {
                        birdthdayTV.setText(getString(R.string.tcast_actor_birthday).replace("未知", actorDetail.birthday));
                    }

                    if (!TextUtils.isEmpty(actorDetail.getProfeesions())) {
                        professionTV.setText(getString(R.string.tcast_actor_profession).replace("未知", actorDetail.getProfeesions()));
                    }
                    // Both listener methods return false, so Glide still puts the image into
                    // actorImg itself. The listener only adds the blur step.
                    Glide.with(ActorDetailActivity.this)
                            .load(actorDetail.pictureUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (isDestroyed()) {
                                        return false;
                                    }
                                    // Assumes the loaded drawable is a BitmapDrawable, because its
                                    // bitmap is handed to the blur step.
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    dealGuass(bitmapDrawable.getBitmap());
                                    return false;
                                }
                            })
                            .into(actorImg);
                    // Each successful fetch installs a new adapter, which replaces the old list on
                    // refresh.
                    mRvReference.setAdapter(new CommonVideoAdapter(actorDetail.videoList, itemClickListener));
                } else {
                    loadService.showCallback(ErrorCallback.class);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                loadService.showCallback(ErrorCallback.class);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.finishRefresh(false);
            }
        });

    }

    /**
     * Derives the column from position % 3. Column 0 gets 13.33dp on the left, column 1 gets
     * 6.67dp on each side, and column 2 gets 13.33dp on the right. Every cell loses 13.33dp, so
     * the three items stay equal width, with 6.67dp gaps and 13.33dp edges. For example, position
     * 4 gives 1, the middle column. An unbound view gives -1 % 3 = -1, which matches no case, so
     * it gets no offset.
     */
    private RecyclerView.ItemDecoration getItemOffsetDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                switch (parent.getChildAdapterPosition(view) % 3) {
                    case 0:
                        outRect.left = ConvertUtils.dp2px(13.33f);
                        outRect.right = ConvertUtils.dp2px(0);
                        break;
                    case 1:
                        outRect.right = ConvertUtils.dp2px(6.67f);
                        outRect.left = ConvertUtils.dp2px(6.67f);
                        break;
                    case 2:
                        outRect.right = ConvertUtils.dp2px(13.33f);
                        outRect.left = ConvertUtils.dp2px(0);
                        break;
                }
            }
        };
    }

    /**
     * Blurs with radius 50 on a new thread for each loaded image, because the blur would block the
     * UI. A null result leaves the background unchanged. The view is set back on the UI thread,
     * and only if the activity still exists.
     */
    private void dealGuass(final Bitmap bitmap) {
        new Thread() {
            @Override
            public void run() {
                final Bitmap gaussian = DetailUtils.fastBlur(bitmap, 50);
                if (gaussian == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        mVGaussBg.setBackground(new BitmapDrawable(gaussian));
                    }
                });
            }
        }.start();
    }

    public void share(View view) {
        try{
            // Does nothing until a fetch has succeeded.
            if (null != mActorDetail) {
                String title = mActorDetail.name + " 的热门作品";
                String desc = mActorDetail.desc;
                if (TextUtils.isEmpty(desc)) {
                    desc = "这个演员很棒，赶快来看看吧~";
                }
                // Descriptions longer than 25 characters are cut. For example, a 30-character text
                // becomes its first 25 characters plus "...".
                if(desc!=null&&desc.length()>25){
                    desc=desc.substring(0, 25)+"...";
                }
                String thumbUrl = mActorDetail.pictureUrl;
                // The name is URL-encoded as UTF-8. An exception from encoding or from sharing is
                // caught below and only logged.
                String desUrl = "https://share.example/h5/actor.html?tvtype=1&thirdId=" + thirdId + "&name="
                        + URLEncoder.encode(mActorDetail.name, "utf-8") + "&sourceId=" + sourceId + "&type=5&channel=actorShare";
                // Uses the picture URL as the thumbnail when there is one, and otherwise the
                // bundled default share image.
                if (!TextUtils.isEmpty(thumbUrl)) {
                    TShareManager.getDefaultShareManagerInstance().shareLink(this, title, desc, thumbUrl, desUrl, null);
                } else {
                    TShareManager.getDefaultShareManagerInstance().shareLink(this, title, desc, R.drawable.tcast_ic_share_default, desUrl, null);
                }

                // Reports actorName from the intent, not the name in the response.
                CommonUtil.BIReport_Share(actorName, "actor_share");
            }
        }catch(Exception e){
            LogUtils.w(TAG,e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share manager so it can complete the flows that share()
        // started.
        TShareManager.getDefaultShareManagerInstance().onActivityResult(getApplicationContext(), requestCode, resultCode, data);
    }

    /**
     * Both branches finish this screen after the tap. In the result branch, the returned
     * TempSearchDatasBean carries the video's coverId as vid, this page's sourceId and the picture
     * URL, under the "video_info" key.
     */
    private OnItemClickListener<CommonVideo> itemClickListener = new OnItemClickListener<CommonVideo>() {
        @Override
        public void OnItemClick(CommonVideo videoBean) {
            if (fromVideoDetail) {
                Intent  intent = new Intent();
                TempSearchDatasBean searchDatasBean = new TempSearchDatasBean();
                searchDatasBean.setVid(videoBean.coverId);
                searchDatasBean.setSourceId(sourceId);
                searchDatasBean.setPictureUrl(videoBean.pictureUrl);
                intent.putExtra("video_info", searchDatasBean);
                setResult(4, intent);//4表示返回到视频详情
            } else {
                GestureVideoDetailActivity.startActivity(ActorDetailActivity.this, sourceId, videoBean.coverId);
            }
            finish();
        }
    };
}
