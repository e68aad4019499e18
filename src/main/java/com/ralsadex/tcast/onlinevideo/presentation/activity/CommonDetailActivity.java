/*
 * Shows the detail page for one online video and lets the user cast a chosen episode to a
 * connected TV. onCreate builds a CommonDetailPresenter from the intent extras, then inflates the
 * layout, wires listeners and calls setup. The presenter answers through the CommonDetailView
 * callbacks, which fill the header, description, episode row and recommendation rows. Touch
 * handlers on the coordinator and the scroll view add a pull-down refresh at the top and an
 * elastic pull at the bottom. A refresh waits on a two-count latch that needs both a one-second
 * timer and the presenter's answer. Static helpers at the end store watch history and player
 * settings and send the cast command to the TV.
 */
package com.ralsadex.tcast.onlinevideo.presentation.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.middleware.tcast.base.TraceableActivity;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlaySrcBean;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.presentation.CommonDetailView;
import com.ralsadex.tcast.onlinevideo.presentation.OnDetailInteractListener;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.DetailCommonAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.PastVarietyLayout;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.SimpleCountAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.SimpleReferenceAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.SpecialVarietyAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.logs.L;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.ReferenceModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.CommonDetailPresenter;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.presentation.widget.NestedScrollBarBehavior;
import com.ralsadex.tcast.onlinevideo.presentation.widget.loadingdots.DotsTextView;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.remotecontrol.FloatRemoteControlManager;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Activity that is also the presenter's view, the click listener for header buttons and "see info"
 * labels, the selection listener passed to the row adapters, and the listener for the connection
 * dialog's two buttons.
 */
public class CommonDetailActivity extends TraceableActivity implements CommonDetailView, View.OnClickListener, OnDetailInteractListener, DialogHelper.DialogListener {

    /**
     * CHANNEL_ID and CHANNELID hold the same extra key; onCreate reads that key through a literal
     * rather than either constant.
     */
    public static final String CHANNEL_ID = "channelId";
    public static final String SOURCEID = "sourceId";
    public static final String ACTION = "com.ralsadex.globalnscreen.onlinevideo.videodetail";
    public static final String VID = "vid";
    public static final String CHANNELID = "channelId";
    public static final String PICTURE_URL = "pictureUrl";
    private static final String TAG = "CommonDetailActivity";
    /**
     * Request codes are passed to the presenter when opening the "see all" screen, and
     * onActivityResult switches on them to decide which row to scroll and click.
     */
    public static final int EXISTS_REQUEST_CODE = 0;
    public static final int VARIETY_REQUEST_CODE = 1;
    public static final int REFERENCES_REQUEST_CODE = 2;
    public static final int DESCRIPTION_REQUEST_CODE = 3;
    private static final boolean DEBUG = true;
    /**
     * Header parts move by the finger's travel divided by this value, so a 100px pull moves them
     * 20px.
     */
    private static final int VELOCITY_DIVIDER = 5;

    /**
     * True only below Lollipop; it shifts the title down by 23.33dp and moves the collapse
     * threshold from -180dp to -203.33dp.
     */
    private boolean mNeedAdjust;

    /**
     * Raw screen Y recorded on ACTION_DOWN while the header is at the top; each move measures its
     * pull from this point.
     */
    private float mLastY = -1;

    private View mVDetailDisplay, mVBarDisplay;
    private TextView mTvCastTips;
    private TextView mTvTitleSummary, mTvTitleYear, mTvDetailScore;
    private TextView mTvDetailTitle;
    private TextView mTvDescStarring, mTvDescDirector, mTvDetailDescription, mTvExistsSeeInfo, mTvRecyclerDetail, mTvExistsRecyclerInfo;
    private TextView mTvDescSeeInfo;
    private TextView mTvReferencesSeeInfo;
    private View mVDetailMainDivider;
    private View mVPastVariety;
    private TextView mTvPastVarietySeeInfo;
    private RecyclerView mRvPastVariety;
    private View vDescDivider;
    private Context mContext;
    private TextView mTvReferencesTitle;
    private ImageView mIvDetailTitle;
    private View mVDescContainer;
    private ViewGroup mVgDescContainer;
    private RecyclerView mRvExists, mRvReference;
    private View mVSecondDivider;
    private View mVExistsDivider;
    private View mIncludeExists;
    private AppBarLayout mAblTitle;
    private Toolbar mTlTitle;
    private CollapsingToolbarLayout mCtlTitle;
    private CommonDetailPresenter mPresenter;
    /**
     * Set on ACTION_DOWN at the top and cleared on ACTION_UP and when the reset animation ends; a
     * move only scales the header while it is true.
     */
    private boolean mStartedScale = false;
    private ImageView mVFinish;
    private ImageView mVCollect;
    private SimpleCountAdapter mDramaAdapter;
    private SpecialVarietyAdapter mVarietyAdapter;
    private View mVDivider1;
    private View mVDivider2;
    private View mVGaussBg;
    /**
     * Latest detail from the presenter; refreshContent sets it to null, and until the next
     * onDetailReceived the cast buttons in onClick do nothing.
     */
    private DetailModelWrapper mCurrentData;
    private DialogHelper mDialogHelper;
    private Handler mHandler = new Handler();
    /**
     * True from the start of makeFirstScale until makeRestScale's height animation ends; while
     * true, scaleEvent consumes every touch.
     */
    private boolean isRefreshing;
    /**
     * Created with a count of two for each refresh; the timer thread counts once and
     * onDetailReceived or showError counts the other.
     */
    private CountDownLatch mCountDownLatch;
    private DotsTextView mVLoadingDots;
    private View mVBottom;
    private DetailCommonAdapter mDetailCommonAdapter;
    /**
     * Index into the first play source's list that the header cast buttons send; item selections
     * and the setCurrentPlayed methods update it.
     */
    private int mCurrentSelectedPlayCount = 0;
    private NestedScrollView mNsvScrollContainer;
    private View mVRealContentContainer;
    private CoordinatorLayout mMainContainer;
    /**
     * True while the app bar offset is 0; starts true so the pull gesture works before the first
     * offset callback arrives.
     */
    private boolean mIsOnTop = true;
    private String mChannelId;
    /**
     * Read from the intent and used only in the cast log line; getStringExtra replaces the empty
     * default with null when the extra is absent.
     */
    private String parentPage = "";
    /**
     * The "from" extra; it is stamped on every play item before display and passed along with the
     * analytics reports and collect requests.
     */
    private String mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks the layout offset path once per creation; setViews and initEvent both read the
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNeedAdjust = false;
        } else {
            mNeedAdjust = true;
        }

        // Set before the presenter is built, because the display helper below takes its
        // application context from this field.
        mContext = this;
        // init presenter
        mPresenter = new CommonDetailPresenter(this, getIntent().getExtras(),
                HelperFactory.newDisplayHelper(mContext.getApplicationContext()), HelperFactory.newNavigator());
        // read intent extras
        mChannelId = getIntent().getStringExtra("channelId");
        parentPage = getIntent().getStringExtra("parentPage");
        mCategory =  getIntent().getStringExtra("from");
        // Analytics events are sent only when a "from" value was passed; the map carries it under
        // the key "from".
        if (!TextUtils.isEmpty(mCategory)){
            //添加BI统计埋点
            CommonUtil.BIReport_Button_Click(mContext.getResources().getString(R.string.bi_movie_detail),mCategory);
            //添加umeng统计埋点
            HashMap<String,String> map=new HashMap<>();
            map.put("from",mCategory);
            MobclickAgent.onEvent(CommonDetailActivity.this, "Movies_details_page_sum",map);

        }
        // content view
        setContentView(R.layout.activity_common_detail);
        // find views
        findViews();
        // set view
        setViews();
        // init event
        initEvent();
        // setup data
        setup();
    }

    /**
     * Sets the toolbar as action bar, applies the older-platform title shift, makes the scrim
     * appear once less than 180dp of the header is visible over 200ms, attaches the custom app bar
     * behavior, and adds item spacing to the three horizontal rows.
     */
    private void setViews() {
        setSupportActionBar(mTlTitle);

        if (mNeedAdjust) {
            mTvDetailTitle.setTranslationY(mTvDetailTitle.getTranslationY() + CommonUtil.dip2px(mContext, 23.33));
        }

        mCtlTitle.setScrimVisibleHeightTrigger(CommonUtil.dip2px(mContext, 180));
        mCtlTitle.setScrimAnimationDuration(200);

        // add behavior
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAblTitle.getLayoutParams();
        // The behavior is swapped in at runtime, so the params must be set back for the
        // coordinator to use it.
        params.setBehavior(new NestedScrollBarBehavior());
        mAblTitle.setLayoutParams(params);

        // One decoration instance serves all three rows; it keeps no per-row state.
        DramaDivider divider = new DramaDivider();
        mRvExists.addItemDecoration(divider);
        mRvReference.addItemDecoration(divider);
        mRvPastVariety.addItemDecoration(divider);
    }

    /**
     * The three included row layouts reuse the same child ids, so each lookup is scoped to its
     * include's root; a lookup from the activity would return only the first match in the
     * hierarchy.
     */
    private void findViews() {
        mNsvScrollContainer = (NestedScrollView) findViewById(R.id.nsv_scroll_container);
        mVRealContentContainer = findViewById(R.id.real_content_container);
        mVgDescContainer = (ViewGroup) findViewById(R.id.ll_desc_container);
        mVDetailMainDivider = findViewById(R.id.detail_title_main_divider);

        mMainContainer = (CoordinatorLayout) findViewById(R.id.cdl_container);
        mAblTitle = (AppBarLayout) findViewById(R.id.abl_title);
        mCtlTitle = (CollapsingToolbarLayout) findViewById(R.id.ctl_title);
        mTlTitle = (Toolbar) findViewById(R.id.tl_title);

        mVFinish = (ImageView) findViewById(R.id.v_detail_finish);
        mVCollect = (ImageView) findViewById(R.id.v_detail_collect);
        mTvDetailTitle = (TextView) findViewById(R.id.tv_detail_title);
        mTvDetailTitle.setTextColor(Color.WHITE);
        mTvDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_detail_video_title_1));
        mVDivider1 = findViewById(R.id.v_detail_desc_divider1);
        mVDivider2 = findViewById(R.id.v_detail_desc_divider2);
        mVGaussBg = findViewById(R.id.v_gauss_bg);
        mIvDetailTitle = (ImageView) findViewById(R.id.iv_detail_title);
        mTvDetailScore = (TextView) findViewById(R.id.tv_detail_score);
        mTvTitleSummary = (TextView) findViewById(R.id.tv_bar_summary);
        mTvTitleYear = (TextView) findViewById(R.id.tv_title_year);
        mVDetailDisplay = findViewById(R.id.v_detail_display);
        mTvCastTips = (TextView) findViewById(R.id.tv_title_cast_tip);
        mVBarDisplay = findViewById(R.id.v_bar_display);
        // The compact bar starts hidden; the offset listener shows it once the header collapses
        // past the threshold.
        mVBarDisplay.setVisibility(View.GONE);

        // Expanded-state icons and title style; the offset listener restores these same values
        // when the header opens again.
        mVFinish.setImageResource(R.drawable.return_icon_white);
        mVCollect.setImageResource(R.drawable.detail_selector_1);
        mTvDetailTitle.setTextColor(Color.WHITE);
        mTvDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_detail_video_title_1));

        mVSecondDivider = findViewById(R.id.v_detail_second_divider);
        mVExistsDivider = findViewById(R.id.v_detail_exists_divider);

        // The exists row holds the episode or album list filled by setDetailData.
        mIncludeExists = findViewById(R.id.include_exists_recycler);
        mTvExistsRecyclerInfo = (TextView) mIncludeExists.findViewById(R.id.tv_detail_recycler);
        mTvExistsSeeInfo = (TextView) mIncludeExists.findViewById(R.id.tv_see_info);
        mRvExists = (RecyclerView) mIncludeExists.findViewById(R.id.rv_detail_content);

        mVPastVariety = findViewById(R.id.include_past_variety_recycler);
        mRvPastVariety = (RecyclerView) mVPastVariety.findViewById(R.id.rv_detail_content);
        mTvPastVarietySeeInfo = (TextView) mVPastVariety.findViewById(R.id.tv_see_info);

        mVDescContainer = findViewById(R.id.detail_desc_include);
        mTvDescStarring = (TextView) mVDescContainer.findViewById(R.id.tv_desc_starring);
        mTvDescDirector = (TextView) mVDescContainer.findViewById(R.id.tv_desc_director);
        mTvDetailDescription = (TextView) mVDescContainer.findViewById(R.id.tv_detail_desc);
        mTvDescSeeInfo = (TextView) mVDescContainer.findViewById(R.id.tv_see_info);
        vDescDivider = findViewById(R.id.vDescDivider);

        // The reference row keeps no field for its include root; only its title, label and list
        // are kept.
        View includeReferences = findViewById(R.id.include_reference_recycler);
        mTvReferencesTitle = (TextView) includeReferences.findViewById(R.id.tv_detail_recycler);
        mTvReferencesTitle.setText(getString(R.string.reference));
        mTvReferencesSeeInfo = (TextView) includeReferences.findViewById(R.id.tv_see_info);
        mRvReference = (RecyclerView) includeReferences.findViewById(R.id.rv_detail_content);
        mVBottom = findViewById(R.id.tv_bottom);
        mVLoadingDots = (DotsTextView) findViewById(R.id.v_loading_dots_container);
    }

    /**
     * Also called when the refresh animation settles, so the presenter reloads the page for a
     * pull-down refresh.
     */
    private void setup() {
        mPresenter.setup();
    }

    /**
     * All four "see info" labels share one id, so onClick sends them to seeMoreInfo, which tells
     * them apart by view identity.
     */
    private void initEvent() {
        mVFinish.setOnClickListener(this);
        mVCollect.setOnClickListener(this);
        mVBarDisplay.setOnClickListener(this);
        mVDetailDisplay.setOnClickListener(this);
        mTvExistsSeeInfo.setOnClickListener(this);
        mTvReferencesSeeInfo.setOnClickListener(this);
        mTvPastVarietySeeInfo.setOnClickListener(this);
        mTvDescSeeInfo.setOnClickListener(this);

        // The horizontal rows do not take part in nested scrolling, so vertical drags go to the
        // outer scroll view and app bar.
        mRvExists.setNestedScrollingEnabled(false);
        mRvReference.setNestedScrollingEnabled(false);
        mRvPastVariety.setNestedScrollingEnabled(false);

        // App bar offset at which the title docks in the bar: -180dp, or -203.33dp on older
        // platforms to match the 23.33dp title shift. At density 2 that is -360px.
        final int defaultTransY = mNeedAdjust ? -CommonUtil.dip2px(mContext, 203.33) : -CommonUtil.dip2px(mContext, 180);
        // Expanded app bar height; the pull grows the bar above this and every reset animates back
        // to it.
        final int totalHeight = CommonUtil.dip2px(mContext, 346.33);
        // Resting offset of the loading dots, 90dp above their layout spot, so they stay hidden
        // until pulled.
        final int loadTransY = CommonUtil.dip2px(mContext, -90);
        // Resource id of the platform status bar height, 0 when the id cannot be found.
        final int statusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // App bar offset that counts as the bottom: status bar height minus 294.33dp, with -1 in
        // place of the height when the resource is missing. At density 2 with a 48px bar this is
        // about 48 - 589 = -541.
        final int shouldDragOffset = (statusBar > 0 ? getResources().getDimensionPixelSize(statusBar) : -1) //
                - CommonUtil.dip2px(mContext, 294.33);

        // Moves the title with the header and switches between expanded and compact styles. At
        // offset 0, while still at the top, the title is left alone so the pull gesture keeps
        // control of it.
        mAblTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0 && mIsOnTop) {

                } else {
                    // The title's translation is offset minus threshold. At density 2, offset -100
                    // gives -100 + 360 = 260px; past the threshold it is pinned at 0 in the bar.
                    if (verticalOffset >= defaultTransY) {
                        mTvDetailTitle.setTranslationY(verticalOffset - defaultTransY);
                    } else {
                        mTvDetailTitle.setTranslationY(0);
                    }
                }

                // Updated only after the title step above, so that step sees the state from the
                // previous callback.
                mIsOnTop = verticalOffset == 0;
                mIsOnBottom = verticalOffset == shouldDragOffset;

                // The comparisons are strict, so at exactly the threshold neither branch runs; the
                // visibility checks make each style switch happen once per crossing.
                if (verticalOffset > defaultTransY && mVBarDisplay.getVisibility() == View.VISIBLE) {
                    mVBarDisplay.setVisibility(View.GONE);
                    mVFinish.setImageResource(R.drawable.return_icon_white);
                    mVCollect.setImageResource(R.drawable.detail_selector_1);
                    mTvDetailTitle.setTextColor(Color.WHITE);
                    mTvDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_detail_video_title_1));
                }

                if (verticalOffset < defaultTransY && mVBarDisplay.getVisibility() == View.GONE) {
                    mVBarDisplay.setVisibility(View.VISIBLE);
                    mVFinish.setImageResource(R.drawable.return_icon_gray);
                    mVCollect.setImageResource(R.drawable.detail_selector);
                    mTvDetailTitle.setTextColor(getResources().getColor(R.color.video_title_text));
                    mTvDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_detail_video_title_2));
                }
            }
        });

        // Once any scroll happens this flag stays set, and no code here clears it; the bottom pull
        // check then needs the content scrolled exactly to its end.
        mNsvScrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mIsScrolledOnce = true;
            }
        });

        // The same gesture handler is on both containers because a touch may reach either one; its
        // return value decides whether the event is consumed.
        mMainContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleEvent(event, defaultTransY, totalHeight, loadTransY);
            }
        });

        mNsvScrollContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleEvent(event, defaultTransY, totalHeight, loadTransY);
            }
        });
    }

    /**
     * True once a bottom pull has moved the content; the next ACTION_UP springs it back.
     */
    private boolean mIsDragged = false;
    /**
     * Raw Y of the last applied bottom-pull move; -1 means no reference point yet.
     */
    private float mLastBottomY = -1;
    /**
     * True while the app bar offset equals shouldDragOffset; enables the bottom pull branch.
     */
    private boolean mIsOnBottom;
    private boolean mIsScrolledOnce;

    /**
     * Handles both elastic gestures. A refresh in progress consumes every touch. A release after a
     * bottom pull springs the content back. At the top, a downward drag stretches the header, and
     * the release either resets or starts a refresh. At the bottom, an upward drag lifts the
     * content to reveal the bottom view. It returns true only when it has used the event itself.
     */
    private boolean scaleEvent(MotionEvent event, final int defaultTransY, int totalHeight, int loadTransY) {
        if (isRefreshing) {
            return true;
        }
        // Release threshold for refresh. The description moves a fifth of the pull, so the finger
        // must travel more than 350dp; a 400dp pull puts it at 80dp, and 80 ≥ 70 starts a refresh.
        int strainedHeight = CommonUtil.dip2px(mContext, 70);

        // The release is handled here whichever branch is active, and processing goes on below;
        // the content goes back to 0 and the bottom view to 60dp over 200ms.
        if (event.getAction() == MotionEvent.ACTION_UP && mIsDragged) {
            ObjectAnimator.ofFloat(mVRealContentContainer, "translationY", mVRealContentContainer.getTranslationY(), 0)
                    .setDuration(200)
                    .start();
            ObjectAnimator.ofFloat(mVBottom, "translationY", mVBottom.getTranslationY(), CommonUtil.dip2px(mContext, 60))
                    .setDuration(200)
                    .start();
            mIsDragged = false;
            mLastBottomY = -1;
            L.d("action up is swallowed");
        }

        float rawY = event.getRawY();

        // During a bottom pull, moves back downward are consumed and do nothing, so the scroll
        // view cannot scroll back while the content is lifted.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mIsDragged
                    && mLastBottomY != -1
                    && rawY > mLastBottomY) {
                L.d("action move is swallowed");
                return true;
            }
        }

        if (mIsOnTop) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartedScale = true;
                    mLastY = rawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mStartedScale) {
                        // The pull is measured from the down point rather than the last move, so
                        // each move sets absolute positions and repeated moves do not add up.
                        float deltaY = rawY - mLastY;

                        // Only downward pulls stretch the header; upward moves fall through and
                        // return false so normal scrolling goes on.
                        if (deltaY > 0) {
                            // Background zoom grows by one per 3000px of pull, so a 300px pull
                            // scales it to 1.1.
                            mVGaussBg.setScaleX(1f + deltaY / 3000);
                            mVGaussBg.setScaleY(1f + deltaY / 3000);
                            mIvDetailTitle.setTranslationY(deltaY / VELOCITY_DIVIDER);
                            // The scroll view moves much more slowly, one thirty-fifth of the
                            // pull.
                            mNsvScrollContainer.setTranslationY(deltaY / 35);
                            mVgDescContainer.setTranslationY(deltaY / VELOCITY_DIVIDER);
                            mVDetailDisplay.setTranslationY(deltaY / VELOCITY_DIVIDER);
                            mTvCastTips.setTranslationY(deltaY / VELOCITY_DIVIDER);
                            // Subtracting the threshold keeps the title at its resting offset for
                            // offset 0, which the offset listener computes as minus the threshold.
                            mTvDetailTitle.setTranslationY(deltaY / VELOCITY_DIVIDER - defaultTransY);
                            // The dots slide down from their hidden spot. Alpha is (distance above
                            // rest + translation - 50) / 150; with loadTransY -180 and a 500px
                            // pull the translation is -80, so alpha is (180 - 80 - 50) / 150 ≈
                            // 0.33.
                            mVLoadingDots.setTranslationY(loadTransY + deltaY / VELOCITY_DIVIDER);
                            L.d("loadTransY:" + loadTransY + ",mVloadingDots.translationY:" + mVLoadingDots.getTranslationY());
                            mVLoadingDots.setAlpha((Math.abs(loadTransY) + mVLoadingDots.getTranslationY() - 50) / 150);
                            mVDetailMainDivider.setTranslationY(deltaY / VELOCITY_DIVIDER);

                            ViewGroup.LayoutParams ablParams = mAblTitle.getLayoutParams();
                            // The app bar grows by a fifth of the pull by rewriting its layout
                            // height each move.
                            ablParams.height = (int) (totalHeight + deltaY / VELOCITY_DIVIDER);
                            mAblTitle.setLayoutParams(ablParams);

                            return true;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The description's translation still holds a fifth of the last pull, so it
                    // measures how far the user pulled before release.
                    float currentTransY = mVgDescContainer.getTranslationY();
                    if (currentTransY < strainedHeight) {
                        makeRestScale(defaultTransY, totalHeight, loadTransY);
                    } else {
                        makeFirstScale(defaultTransY, totalHeight, loadTransY, strainedHeight);
                    }
                    mStartedScale = false;
                    break;
            }
        } else if (mIsOnBottom) {
            // The bottom pull is allowed only when the content is shorter than the viewport and
            // was never scrolled, or when the scroll position sits exactly at the end of the
            // content.
            if ((!mIsScrolledOnce && mNsvScrollContainer.getMeasuredHeight() > mVRealContentContainer.getMeasuredHeight()) ||
                (mNsvScrollContainer.getScrollY() + mNsvScrollContainer.getMeasuredHeight() == mVRealContentContainer.getMeasuredHeight())) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Stops once the content is lifted to within 5px of the bottom view's
                        // height, returning false so the event is left to other handlers.
                        if (mVBottom.getMeasuredHeight() - Math.abs(mVRealContentContainer.getTranslationY()) <= 5) {
                            return false;
                        }

                        // The first move only records a reference point; later moves apply the
                        // difference from the previous applied move.
                        if (mLastBottomY != -1) {
                            float deltaY = rawY - mLastBottomY;
                            if (DEBUG) {
                                L.d("delta:" + deltaY);
                            }


                            // Only upward moves are applied, at a third of the finger's travel; a
                            // 30px upward move lifts the content 10px.
                            if (deltaY < 0) {
                                float newDelta = (deltaY / 3);

                                // When the step would carry the lift past the bottom view's
                                // height, it is replaced by that height minus the lift already
                                // applied.
                                if (Math.abs(mVRealContentContainer.getTranslationY() + newDelta) >= mVBottom.getMeasuredHeight()) {
                                    if (DEBUG) {
                                        L.d("adjust delta:");
                                    }
                                    newDelta = mVBottom.getMeasuredHeight() - Math.abs(mVRealContentContainer.getTranslationY());
                                }

                                // Content and bottom view move together, so the bottom view rises
                                // into the gap the content leaves.
                                mVRealContentContainer.setTranslationY(mVRealContentContainer.getTranslationY() + newDelta);
                                mVBottom.setTranslationY(mVBottom.getTranslationY() + newDelta);
                                mLastBottomY = rawY;
                                mIsDragged = true;
                            }

                        } else {
                            mLastBottomY = rawY;
                        }
                        break;
                }
            }
        }


        // Events not used above are left to normal scrolling.
        return false;
    }

    /**
     * Starts a refresh. Header parts animate to the strained height and the app bar to its full
     * height plus that amount, holding the pulled shape. When the bar animation ends, the dots
     * start, setup reloads, and a worker thread waits one second and then for the presenter's
     * answer. After that the dots fade out and the header resets. A new latch is made for each
     * refresh, so a late answer from an earlier one cannot release it.
     */
    private void makeFirstScale(final int defaultTransY, final int totalHeight, final int loadTransY, int strainedHeight) {
        mCountDownLatch = new CountDownLatch(2);
        isRefreshing = true;

        ObjectAnimator.ofFloat(mVLoadingDots, "translationY", mVLoadingDots.getTranslationY(), loadTransY + strainedHeight)
                .setDuration(200)
                .start();
        // The scroll view target uses integer division; a 140px strained height gives 4px.
        ObjectAnimator.ofFloat(mNsvScrollContainer, "translationY", mNsvScrollContainer.getTranslationY(), strainedHeight / 35)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVgDescContainer, "translationY", mVgDescContainer.getTranslationY(), strainedHeight)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mTvCastTips, "translationY", mTvCastTips.getTranslationY(), strainedHeight)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVDetailDisplay, "translationY", mTvCastTips.getTranslationY(), strainedHeight)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mIvDetailTitle, "translationY", mIvDetailTitle.getTranslationY(), strainedHeight)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVDetailMainDivider, "translationY", mVDetailMainDivider.getTranslationY(), strainedHeight)
                .setDuration(200)
                .start();

        // Layout height is not an animatable view property, so an int animator rewrites the layout
        // params every frame.
        ValueAnimator va = ValueAnimator.ofInt(mAblTitle.getLayoutParams().height, totalHeight + strainedHeight).setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams ablParams = mAblTitle.getLayoutParams();
                ablParams.height = (Integer) animation.getAnimatedValue();
                mAblTitle.setLayoutParams(ablParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Loading starts only once the header has settled, so the latch's timer and the
                // data request run at the same time.
                mVLoadingDots.start();
                setup();
                // Waiting is done on a worker thread because await blocks; every view change
                // afterwards is posted back through mHandler, which was created on the main
                // thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The one-second sleep keeps the dots on screen for at least that
                            // long, even when the answer comes back sooner.
                            TimeUnit.MILLISECONDS.sleep(1000);
                            mCountDownLatch.countDown();
                            mCountDownLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The fade runs for 300ms; the reset is posted 500ms later, so it begins
                        // after the dots are already gone.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ObjectAnimator fadeout = ObjectAnimator.ofFloat(mVLoadingDots, "alpha", 1f, 0f)
                                        .setDuration(300);
                                fadeout.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The dots stay hidden only until makeRestScale's bar
                                        // animation ends, which makes them visible and resets
                                        // them.
                                        mVLoadingDots.stop();
                                        mVLoadingDots.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                fadeout.start();
                            }
                        });

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                makeRestScale(defaultTransY, totalHeight, loadTransY);
                            }
                        }, 500);
                    }
                }.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();

        // The title target uses the same formula as the drag, so it lines up with the other header
        // parts at the strained height.
        ObjectAnimator.ofFloat(mTvDetailTitle, "translationY", mTvDetailTitle.getTranslationY(), strainedHeight - defaultTransY)
                .setDuration(200)
                .start();
    }

    /**
     * Animates every header part back to rest over 200ms. The background zoom starts 150ms later,
     * and the app bar returns to its expanded height. Only when the bar animation ends are the
     * dots shown again and the flags cleared, so touches stay blocked until then.
     */
    private void makeRestScale(int defaultTransY, final int totalHeight, final int loadTransY) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(mVGaussBg, "scaleX", mVGaussBg.getScaleX(), 1f)
                        .setDuration(200)
                        .start();
                ObjectAnimator.ofFloat(mVGaussBg, "scaleY", mVGaussBg.getScaleY(), 1f)
                        .setDuration(200)
                        .start();
            }
        }, 150);

        ObjectAnimator.ofFloat(mVLoadingDots, "translationY", mVLoadingDots.getTranslationY(), loadTransY)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mNsvScrollContainer, "translationY", mNsvScrollContainer.getTranslationY(), 0)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVgDescContainer, "translationY", mVgDescContainer.getTranslationY(), 0)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mTvCastTips, "translationY", mTvCastTips.getTranslationY(), 0)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVDetailDisplay, "translationY", mTvCastTips.getTranslationY(), 0)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mIvDetailTitle, "translationY", mIvDetailTitle.getTranslationY(), 0)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(mVDetailMainDivider, "translationY", mVDetailMainDivider.getTranslationY(), 0)
                .setDuration(200)
                .start();

        ValueAnimator va = ValueAnimator.ofInt(mAblTitle.getLayoutParams().height, totalHeight).setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams ablParams = mAblTitle.getLayoutParams();
                ablParams.height = (Integer) animation.getAnimatedValue();
                mAblTitle.setLayoutParams(ablParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mVLoadingDots.setVisibility(View.VISIBLE);
                mVLoadingDots.reset();

                mStartedScale = false;
                isRefreshing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();

        // Minus the threshold is the title's resting translation at offset 0, matching what the
        // offset listener sets.
        ObjectAnimator.ofFloat(mTvDetailTitle, "translationY", mTvDetailTitle.getTranslationY(), -defaultTransY)
                .setDuration(200)
                .start();
    }

    /**
     * Fills the page from a new detail: it releases a waiting refresh, keeps the data and its
     * channel, re-queries the collect state, and shows the episode row only when the first play
     * source has items. It then sets the title, credits, description, summary line and poster
     * request.
     */
    @Override
    public void onDetailReceived(DetailModelWrapper detailWrapper) {
        // Counts down only during a refresh; on a normal load no latch is waiting.
        if (isRefreshing && mCountDownLatch != null) {
            mCountDownLatch.countDown();
            L.d("onRefreshing success");
        }

        mCurrentData = CommonUtil.checkNotNull(detailWrapper);
        // The channel from the data replaces the intent extra, so setDetailData picks its adapter
        // by the loaded video's real channel.
        mChannelId = mCurrentData.getChannelId();

        TempDetailItemBean data = CommonUtil.checkNotNull(detailWrapper.getData());
        mPresenter.queryCollected(mCurrentData); // refresh collected status

        if (DEBUG) {
            L.d("detail content:" + detailWrapper.toString());
        }

        if (mCurrentData != null) {
            // The episode row needs a non-null, non-empty playlist whose first source lists at
            // least one item; otherwise the row and its divider are hidden.
            if (data.getPlaylist() != null && data.getPlaylist().length > 0 && data.getPlaylist()[0].getList().length != 0) {
                mIncludeExists.setVisibility(View.VISIBLE);
                mVExistsDivider.setVisibility(View.VISIBLE);
                setDetailData(data);
            } else {
                mIncludeExists.setVisibility(View.GONE);
                mVExistsDivider.setVisibility(View.GONE);
            }

            mTvDetailTitle.setText(data.getTitle());
            String director = data.getDirector();
            String actor = data.getStarring();
            setDirectorStarring(director, actor);// refresh director actor
            setDetail(data.getDesc()); // refresh detail

            setTitleDesc(data);

            mPresenter.requestIcons(data.getPictureUrl(), mIvDetailTitle);

            if (DEBUG) {
                L.d("image url:" + data.getPictureUrl());
            }
        }
        if (DEBUG) {
            L.d(detailWrapper.toString());
        }
    }

    /**
     * Shows year, category and score in the header and counts how many are present. Year is
     * skipped when empty or "0"; score is skipped when empty or "0.0" and gets a suffix. Two items
     * show the first divider, three show both, and zero or one show none. This method only makes
     * views visible and never hides one an earlier call showed.
     */
    private void setTitleDesc(TempDetailItemBean data) {
        String year = data.getYear();
        String cate = data.getCate();
        String score = data.getScore();

        int dataCounter = 0;
        if (!TextUtils.isEmpty(year) && !"0".equals(year)) {
            mTvTitleYear.setVisibility(View.VISIBLE);
            mTvTitleYear.setText(year);
            dataCounter ++;
        }

        if (!TextUtils.isEmpty(cate)) {
            mTvTitleSummary.setVisibility(View.VISIBLE);
            mTvTitleSummary.setText(cate);
            dataCounter ++;
        }

        if (!TextUtils.isEmpty(score) && !"0.0".equals(score)) {
            mTvDetailScore.setVisibility(View.VISIBLE);
            mTvDetailScore.setText(score + "分");
            dataCounter ++;
        }

        switch (dataCounter) {
            case 2:
                mVDivider1.setVisibility(View.VISIBLE);
                break;
            case 3:
                mVDivider1.setVisibility(View.VISIBLE);
                mVDivider2.setVisibility(View.VISIBLE);
                break;
        }
    }


    @SuppressLint("StringFormatMatches")
    private void setDramaCounts(String s) {
        String fromated = String.format(getString(R.string.update_items, String.valueOf(s)));
        mTvExistsSeeInfo.setText(fromated);
    }

    /**
     * A non-empty description is cleaned and shown. The line count is read in a posted runnable
     * because it is only known after layout; three or more lines show the expand toggle, fewer
     * hide it. An empty or null description shows a placeholder and leaves the toggle as it was.
     */
    private void setDetail(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            String ret = handleDesc(desc);
            mTvDetailDescription.setText(ret);
            mTvDescSeeInfo.post(new Runnable() {
                @Override
                public void run() {
                    if (mTvDetailDescription.getLineCount() >= 3) {
                        if (mTvDescSeeInfo.getVisibility() != View.VISIBLE) {
                            mTvDescSeeInfo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mTvDescSeeInfo.getVisibility() == View.VISIBLE) {
                            mTvDescSeeInfo.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            mTvDetailDescription.setText(getString(R.string.detail_info_summary_none));
        }
    }

    private String handleDesc(String desc) {
        String cleaned = desc.replace("\n", "").replace("　", ""); // 去掉换行符和全角空格

        StringBuilder ret = new StringBuilder(cleaned);
        ret.insert(0, "　　"); // 前部加两个全角空格
        return ret.toString();
    }

    /**
     * Both arguments must be non-null, since isEmpty is called on them. Each non-empty value is
     * shown after its label; an empty one leaves its view as it was and never hides it.
     */
    private void setDirectorStarring(String director, String actor) {
        if (!director.isEmpty()) {
            mTvDescDirector.setVisibility(View.VISIBLE);
            mTvDescDirector.setText(getString(R.string.detail_info_direct));
            mTvDescDirector.append(director);
        }
        if (!actor.isEmpty()) {
            mTvDescStarring.setVisibility(View.VISIBLE);
            mTvDescStarring.setText(getString(R.string.detail_info_actor));
            mTvDescStarring.append(actor);
        }

        // 导演隐藏而演员显示时，调整演员的上边距
        if (mTvDescDirector.getVisibility() == View.GONE && mTvDescStarring.getVisibility() == View.VISIBLE) {
            // The cast means the starring view's parent must be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvDescStarring.getLayoutParams();
            params.topMargin = CommonUtil.dip2px(mContext, 13.33);
            mTvDescStarring.setLayoutParams(params);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onReferenceReceived(ReferenceModelWrapper referenceWrapper) {
        CommonUtil.checkNotNull(referenceWrapper);

        if (DEBUG) {
            L.d(referenceWrapper.toString());
        }

        List<TempSearchDatasBean> data = referenceWrapper.getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvReference.setLayoutManager(layoutManager);
        mRvReference.setAdapter(new SimpleReferenceAdapter(data, mContext, item -> onReferenceSelected(mRvReference, item)));
        mTvReferencesSeeInfo.setText(data.size() + "");
        if (mTvReferencesSeeInfo.getVisibility() != View.VISIBLE) {
            mTvReferencesSeeInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPastVarietyReceived(ReferenceModelWrapper references) {
        CommonUtil.checkNotNull(references);

        if (DEBUG) {
            L.d(references.toString());
        }

        mVSecondDivider.setVisibility(View.VISIBLE); // 这儿有个分割线
        mTvPastVarietySeeInfo.setVisibility(View.VISIBLE);

        List<TempSearchDatasBean> data = references.getData();
        mVPastVariety.setVisibility(View.VISIBLE);
        // The title view is looked up here rather than in findViews, so a rebuilt layout keeps it
        // unset until this callback runs again.
        mTvRecyclerDetail = (TextView) mVPastVariety.findViewById(R.id.tv_detail_recycler);
        TextView tvSeeInfo = (TextView) mVPastVariety.findViewById(R.id.tv_see_info);

        mTvRecyclerDetail.setText(getString(R.string.commom_detail_drama_list_title));
        tvSeeInfo.setText(getString(R.string.see_all));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRvPastVariety.setLayoutManager(layoutManager);
        mRvPastVariety.setAdapter(new PastVarietyLayout(mContext, data, this));

    }

    @Override
    public void decideCollected(boolean isCollected) {
        mVCollect.setSelected(isCollected);
    }

    @Override
    public void onGaussBgReceived(Bitmap gaussedBitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mVGaussBg.setBackgroundDrawable(new BitmapDrawable(gaussedBitmap));
        } else {
            mVGaussBg.setBackground(new BitmapDrawable(gaussedBitmap));
        }
    }

    @Override
    public void showDialog() {
        if (isFinishing()) {
            return;
        }

        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }

        mDialogHelper.showConnectionDialog(mContext, this);
    }

    @Override
    public void showFloatRemoteControl() {
        FloatRemoteControlManager.getInstance().createView(getApplicationContext());
    }

    @Override
    public void hideFloatRemoteControl() {
        FloatRemoteControlManager.getInstance().removeView(getApplicationContext());
    }

    @Override
    public String getExistsSectionTitle() {
        return mTvExistsRecyclerInfo.getText().toString().trim();
    }

    @Override
    public String getReferenceSectionTitle() {
        return mTvReferencesTitle.getText().toString().trim();
    }

    @Override
    public String getVarietySectionTitle() {
        return mTvRecyclerDetail.getText().toString().trim();
    }

    @Override
    public void setCurrentPlayedDramaPosition(int playedPosition) {
        if (playedPosition < 0) {
            return;
        }

        if (mRvExists != null &&
                mRvExists.getAdapter() != null &&
                mRvExists.getAdapter().getItemCount() > playedPosition) {
            mRvExists.scrollToPosition(playedPosition);
            mDramaAdapter.setSelectedPosition(playedPosition);
            mCurrentSelectedPlayCount = (playedPosition);
        }
    }

    @Override
    public void setCurrentPlayedVarietyPosition(int playedPosition) {
        if (playedPosition < 0) {
            return;
        }

        if (mRvExists != null &&
                mRvExists.getAdapter() != null &&
                mRvExists.getAdapter().getItemCount() > playedPosition) {
            mRvExists.scrollToPosition(playedPosition);
            mVarietyAdapter.setSelectedPosition(playedPosition);
            mCurrentSelectedPlayCount = (playedPosition);
        }
    }

    @Override
    public void setCurrentPlayedCommonPosition(int playedPosition) {
        if (playedPosition < 0) {
            return;
        }

        if (mRvExists != null &&
                mRvExists.getAdapter() != null &&
                mRvExists.getAdapter().getItemCount() > playedPosition) {
            mRvExists.scrollToPosition(playedPosition);
            mCurrentSelectedPlayCount = (playedPosition);
        } else {
            mCurrentSelectedPlayCount = (0);
        }
    }

    /**
     * Builds or refreshes the exists row from the first play source. The channel picks the
     * adapter: episode list, variety issues, or an album list shown only when there are at least
     * two items. Adapters are created once and then updated through setData; refreshContent clears
     * them so a new page builds fresh ones.
     */
    public void setDetailData(TempDetailItemBean data) {
        if (mTvExistsSeeInfo.getVisibility() != View.VISIBLE) {
            mTvExistsSeeInfo.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        TempPlayListBean[] playListBean;
        // Stays -1 when there is no playlist, which hides the album row in the default case.
        int total = -1;
        TempPlaySrcBean[] source = data.getPlaylist();
        if (source != null) {
            playListBean = source[0].getList();
            if (playListBean == null) {
                // A first source without an item list stops loading with an exception.
                throw new RuntimeException("drama has no items");
            }

            total = source[0].getTotal();
        }

        mRvExists.setLayoutManager(layoutManager);

        // The literal matches CHANNEL_VARIETY; for any other channel a visible past-episodes row
        // is hidden. mChannelId must be non-null here.
        if (!mChannelId.equals("004") &&
                mVPastVariety.getVisibility() ==  View.VISIBLE) {
                mVPastVariety.setVisibility(View.GONE);
                mVSecondDivider.setVisibility(View.GONE);
        }

        switch (mChannelId) {
            case CHANNEL_TV:
                // The count is written to the label first, but when the adapter is new the label
                // is overwritten with "see all", so the count shows only on later updates.
                setDramaCounts(String.valueOf(total));
                if (mDramaAdapter == null) {
                    mTvExistsRecyclerInfo.setText(getString(R.string.select_title));
                    mTvExistsSeeInfo.setText(getString(R.string.see_all));
                    mDramaAdapter = new SimpleCountAdapter(data, mContext, this);
                    mRvExists.setAdapter(mDramaAdapter);
                } else {
                    mDramaAdapter.setData(data);
                    mDramaAdapter.notifyDataSetChanged();
                }
                break;
            case CHANNEL_VARIETY:
                if (mVarietyAdapter == null) {
                    mTvExistsRecyclerInfo.setText(R.string.string_aspect_this_issue);
                    mVarietyAdapter = new SpecialVarietyAdapter(data, mContext, this);
                    mTvExistsSeeInfo.setText(getString(R.string.see_all));
                    mRvExists.setAdapter(mVarietyAdapter);
                } else {
                    mVarietyAdapter.setData(data);
                    mVarietyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                // With fewer than two items, the album row and its divider are hidden and no
                // adapter is built.
                if (total < 2) {
                    mIncludeExists.setVisibility(View.GONE);
                    mVExistsDivider.setVisibility(View.GONE);
                } else {
                    if (mDetailCommonAdapter == null) {
                        mDetailCommonAdapter = new DetailCommonAdapter(data, mContext, this);
                        mTvExistsRecyclerInfo.setText(R.string.string_album_list);
                        mTvExistsSeeInfo.setText(getString(R.string.see_all));
                        mRvExists.setAdapter(mDetailCommonAdapter);
                    } else {
                        mDetailCommonAdapter.setData(data);
                        mDetailCommonAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public Context context() {
        return mContext;
    }

    @Override
    public void showError(final String message) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, 500);

        // Any error counts as the answer a refresh waits for, so the latch still reaches zero
        // and the header resets.
        if (isRefreshing && mCountDownLatch != null) {
            mCountDownLatch.countDown();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_detail_display:
            case R.id.v_bar_display:
                if (mCurrentData != null) {
                    TempDetailItemBean data = mCurrentData.getData();

                    if (data != null) {
                        TempPlaySrcBean[] src = data.getPlaylist();
                        if (src != null && src.length > 0) {
                            TempPlayListBean[] list = null;
                            try {
                                list = src[0].getList();
                                String sourceId = src[0].getSrcId();
                                // The index can point past the list after new data arrives, which
                                // is what the catch below absorbs.
                                TempPlayListBean mTempPlayListBean = list[mCurrentSelectedPlayCount];
                                mTempPlayListBean.setVid(data.getVid());
                                mTempPlayListBean.setCategory(mCategory);

                                display(mCurrentSelectedPlayCount, mTempPlayListBean, sourceId);
                                BIReport_Cast(list[mCurrentSelectedPlayCount],mCategory);

                            } catch (ArrayIndexOutOfBoundsException e) {
                                // selected position is out of the play list, ignore
                            }
                        }
                    }
                }
                break;

            case R.id.v_detail_finish:
                finish();
                break;

            case R.id.v_detail_collect:
                collect();
                break;

            case R.id.tv_see_info:
                seeMoreInfo(v);
                break;
        }
    }
    /**
     * Sends a push report with an empty first field, the item name and the current video id;
     * mCurrentData and its data must be non-null.
     */
    public void BIReport_Movie_Push(String category, TempPlayListBean mTempPlayListBean){
        CommonUtil.BIReport_Movie_Push("",mTempPlayListBean.getName(),mCurrentData.getData().getVid());
    }
    /**
     * Reports the cast button with its source; the video id, title and parent page are only
     * logged.
     */
    public void BIReport_Cast(TempPlayListBean mTempPlayListBean,String from){
        CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_movieCast_btn),from);
        Log.i(TAG, "BIReport_Cast--vid=" + mCurrentData.getData().getVid() + ";title=" + mTempPlayListBean.getName() + ";parentPage=" + parentPage);
    }
    /**
     * Maps each label to its request code and opens the "see all" screen through the presenter;
     * the description toggle expands in place instead. A view that matches none keeps code -1.
     */
    private void seeMoreInfo(View v) {
        int requestCode = -1;

        if (v.equals(mTvExistsSeeInfo)) {
            requestCode = EXISTS_REQUEST_CODE;
        } else if (v.equals(mTvReferencesSeeInfo)) {
            requestCode = REFERENCES_REQUEST_CODE;
        } else if (v.equals(mTvPastVarietySeeInfo)) {
            requestCode = VARIETY_REQUEST_CODE;
        } else if (v.equals(mTvDescSeeInfo)) {
            expandDescription();
            return;
        }

        mPresenter.navigateToMoreInfoActivityForResult(this, requestCode);
    }

    /**
     * Toggles the full description. The right-hand drawable's level is set to 10000 to expand and
     * 0 to collapse. If there is no drawable, or setLevel reports no visible change, nothing else
     * changes. Otherwise the selected state flips and line limits switch between unlimited and 3
     * description lines with 1 line per credit.
     */
    private void expandDescription() {
        boolean needSelected = !mTvDescSeeInfo.isSelected();
        boolean result;

        Drawable d = mTvDescSeeInfo.getCompoundDrawables()[2];

        if (d != null) {
            if (needSelected) {
                result = d.setLevel(10000);
            } else {
                result = d.setLevel(0);
            }

            if (result) {
                mTvDescSeeInfo.setSelected(needSelected);
            } else {
                return;
            }
        } else {
            return;
        }

        if (needSelected) {
            mTvDetailDescription.setMaxLines(Integer.MAX_VALUE);
            mTvDescDirector.setMaxLines(Integer.MAX_VALUE);
            mTvDescStarring.setMaxLines(Integer.MAX_VALUE);
            mTvDescSeeInfo.setText(getString(R.string.desc_shrink));
        } else {
            mTvDetailDescription.setMaxLines(3);
            mTvDescDirector.setMaxLines(1);
            mTvDescStarring.setMaxLines(1);
            mTvDescSeeInfo.setText(getString(R.string.desc_expand));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        final int position = data.getIntExtra("position", -1);

        switch (requestCode) {
            case EXISTS_REQUEST_CODE:
                mRvExists.scrollToPosition(position);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRvExists.findViewHolderForAdapterPosition(position).itemView.performClick();
                    }
                });
                break;
            case VARIETY_REQUEST_CODE:
                mRvPastVariety.scrollToPosition(position);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRvPastVariety.findViewHolderForAdapterPosition(position).itemView.performClick();
                    }
                });
                break;
            case REFERENCES_REQUEST_CODE:
                mRvReference.scrollToPosition(position);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRvReference.findViewHolderForAdapterPosition(position).itemView.performClick();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Stamps the item with category and current video id before handing it to the presenter; a
     * null item is passed through unchanged.
     */
    private void display(int pos, TempPlayListBean data, String sourceId) {
        if (data != null) {
            data.setCategory(mCategory);
            if (mCurrentData != null && mCurrentData.getData() != null) {
                data.setVid(mCurrentData.getData().getVid());
            }
        }
        mPresenter.display(pos, data, sourceId);
    }

    @Override
    protected void onPause() {
        // lifecycle pause
        super.onPause();
        // The presenter pauses before the page-end analytics call.
        mPresenter.pause();
        MobclickAgent.onPageEnd("Page_Detail"); //统计页面单独使用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // An expanded description is collapsed by replaying a click on its toggle, but only when
        // the named main activity is on top.
        boolean selected = mTvDescSeeInfo.getVisibility() == View.VISIBLE && mTvDescSeeInfo.isSelected();
        if (selected && CommonUtil.isActivityOnTop(mContext, "com.ralsadex.tcast.home.view.MainActivityV2")) {
            mTvDescSeeInfo.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // lifecycle destroy
        super.onDestroy();
        // The presenter is destroyed first, then any open dialog is dismissed.
        mPresenter.destroy();

        if (mDialogHelper != null) {
            mDialogHelper.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // lifecycle resume
        super.onResume();
        mPresenter.resume();
        MobclickAgent.onPageStart( "Page_Detail" );//统计页面单独使用
        MobclickAgent.onResume(this);
    }

    private void collect() {
        Log.i(TAG, "collect");
        // Asks for the opposite of the icon's current state; the presenter handles the add or
        // remove.
        boolean shouldCollect = !mVCollect.isSelected();
        mPresenter.handleCollect(shouldCollect,mCategory);
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void onDramaSelected(int pos, TempPlayListBean tempPlayListBean, String srcId) {
        if (tempPlayListBean != null) {
            tempPlayListBean.setCategory(mCategory);
            if (mCurrentData != null && mCurrentData.getData() != null) {
                tempPlayListBean.setVid(mCurrentData.getData().getVid());
            }
        }
        mPresenter.display(pos, tempPlayListBean, srcId);
    }

    @Override
    public void setCastTips(int dramText) {
        String playTips = getString(R.string.play_tips);
        StringBuilder sb = new StringBuilder();

        String formatedItems = String.format(getString(R.string.play_items), dramText);
        sb.append(playTips).append(" ").append(formatedItems);
        mTvCastTips.setText(sb.toString());
    }

    @Override
    public void hideDescription() {
        if (mVDescContainer != null && mVDescContainer.getVisibility() != View.GONE) {
            mVDescContainer.setVisibility(View.GONE);
        }

        if (vDescDivider != null && vDescDivider.getVisibility() != View.GONE) {
            vDescDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDescription() {
        // Shows the block only when its divider view also exists; the divider is shown on its own
        // check.
        if (vDescDivider != null && mVDescContainer != null && mVDescContainer.getVisibility() != View.VISIBLE) {
            mVDescContainer.setVisibility(View.VISIBLE);
        }

        if (vDescDivider != null && vDescDivider.getVisibility() != View.VISIBLE) {
            vDescDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCollectToast(boolean isCollected) {
        if (isCollected) {
            ToastUtil.showMessage(getApplicationContext(), getString(R.string.video_detail_save_collect));
        } else {
            ToastUtil.showMessage(getApplicationContext(), getString(R.string.video_detail_remove_collect));
        }
    }

    @Override
    public void onCurrentVarietySelected(TempPlayListBean localData, int pos, String srcId) {
        if (localData != null) {
            localData.setCategory(mCategory);
            if (mCurrentData != null && mCurrentData.getData() != null) {
                localData.setVid(mCurrentData.getData().getVid());
            }
        }
        mPresenter.display(pos, localData, srcId);
    }

    @Override
    public void onCommonDetailSelected(TempPlayListBean localData, int position, String srcId) {
        if (localData != null) {
            mCurrentSelectedPlayCount = (position);
            display(position, localData, srcId);
        }
    }

    @Override
    public void onPastVarietySelected(View v, TempSearchDatasBean localData) {
        mPresenter.requestRefresh(localData);
    }

    @Override
    public void onReferenceSelected(View v, TempSearchDatasBean localData) {
        refreshContent(localData);
    }

    /**
     * Channel codes that setDetailData switches on; any other value takes the album path.
     */
    private static final String CHANNEL_VARIETY = "004";
    private static final String CHANNEL_TV = "002";

    @Override
    public void onNegativeSelected(View view) {
        mDialogHelper.dismiss();
    }

    @Override
    public void onPositiveSelected(View view) {
        // The dialog closes before the connection screen opens.
        mDialogHelper.dismiss();
        mPresenter.navigateToConnectionActivity( mContext, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // 处理横屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and other configuration changes are forwarded to the presenter with this
        // activity.
        mPresenter.onConfigurationChanged(this, newConfig);
    }

    /**
     * Loads another video into this same activity. Data and adapters are cleared so setDetailData
     * builds new ones, and the channel comes from the chosen item. The layout is inflated again
     * and findViews, setViews and initEvent rerun, because the old view fields point at the
     * replaced hierarchy.
     */
    private void refreshContent(TempSearchDatasBean video) {
        mCurrentData = null;
        mDramaAdapter = null;
        mVarietyAdapter = null;
        mDetailCommonAdapter = null;
        mChannelId = video.channelId;
        setContentView(R.layout.activity_common_detail);
        findViews();
        setViews();
        initEvent();

        mPresenter.requestRefresh(video);
    }

    /**
     * Stamps the record with the current date-time and its first eight characters as the date
     * part. Rows with the same video id and rows with the same url are deleted before inserting,
     * so each video keeps one history row.
     */
    public static void saveHisData(HisDateItemBean data, Context context) {
        String receivetime = MyDateUtils.getCurrentDateTime();
        String receivedDatetime = receivetime.substring(0, 8);

        data.setReceivedtime(receivetime);
        data.setReceivedDatetime(receivedDatetime);
        OnlineVideoSQLiteUtil.deleteDBTable(context, "HistoryTableName", data.getVid());
        OnlineVideoSQLiteUtil.deleteDBTable_allnet(context, "HistoryTableName", data.getUrl());
        OnlineVideoSQLiteUtil.insertDBTableList(context, "HistoryTableName", data);
    }

    /**
     * Returns at once for a null source or context. Otherwise a worker thread asks for the player
     * list. On success the first list element is stored on the application, and every entry whose
     * type equals the source id is written to preferences. Errors are ignored.
     */
    public static void updateSrcPlayerInfo(final Context context, final String sourceId) {
        if(sourceId == null) {
            return;
        }
        if(context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestUtil.getInstance(context).getPlayerTypeInfo(new RequestUtil.RequestDataCB() {
                    @Override
                    public void onSuccessResponse(List list) {
                        if (list != null && list.size() > 0) {
                            TempPlayerTypeListBean mTempPlayerTypeListBean = (TempPlayerTypeListBean) list.get(0);
                            saveAllPlayerInfo(mTempPlayerTypeListBean, context);// 存新的播放器信息
                            for (TempPlayerTypeItemBean playertype : mTempPlayerTypeListBean.getData()) {
                                // When several entries match, each is written in turn and the last
                                // one wins.
                                if (sourceId.equals(playertype.getPlayertype())) {
                                    saveScrPlayerInfo(playertype, context);// 存当前使用的播放器信息
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                    }
                });
            }
        }).start();
    }

    public static void saveScrPlayerInfo(TempPlayerTypeItemBean playerBean, Context context) {
        // commit writes synchronously, so the values are stored before the next read in
        // getScrPlayerInfo.
        SharedPreferences userInfo = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString("playertype", playerBean.getPlayertype());
        editor.putString("playername", playerBean.getPlayername());
        editor.putString("apkurl", playerBean.getApkurl());
        editor.putString("runtype", playerBean.getRuntype());
        editor.putString("packgename", playerBean.getPackgename());
        editor.putString("classname", playerBean.getClassname());
        editor.putString("action", playerBean.getAction());
        editor.putString("sourcename", playerBean.getSourcename());
        editor.commit();
    }

    /**
     * The application context must be an NScreenApplication, or the cast throws.
     */
    public static void saveAllPlayerInfo(TempPlayerTypeListBean playerBean, Context context) {
        ((NScreenApplication)context.getApplicationContext()).setPlayListInfoBean(playerBean);
    }

    /**
     * Logs an analytics event, then casts only when a device is connected. Without a player it
     * falls back to the stored one from preferences. If the device supports the feature, command
     * 224 is sent and a "sending" toast shown; otherwise an "unsupported" toast is shown. With no
     * device, the connect screen opens. It returns true only when the command was sent.
     */
    public static boolean playOnTV(TempPlayListBean bean, Context context, TempPlayerTypeItemBean mPlayerTypeItemBean) {
        //umeng统计
        HashMap<String, String> map=new HashMap<>();
        map .put("filmname", bean.getName());
        MobclickAgent.onEvent(context,"cast_click_sum",map);


        boolean isSuccess = false;
        if (TCLDeviceManager.getInstance().isConnected()) {
            SearchDeviceService.getFunctionCode();
            if (mPlayerTypeItemBean == null) {
                mPlayerTypeItemBean = getScrPlayerInfo(context);
            }
            Log.i(TAG, "SearchDeviceService.isIsSupportOLShare() = " + SearchDeviceService.isIsSupportOLShare());
            if (SearchDeviceService.isIsSupportOLShare()) {
                // Eight fields joined by ">>" in a fixed order: run type, player name, apk url,
                // package, class, action, link, player type.
                MainService.sendCommand(224,
                        new StringBuilder().append(mPlayerTypeItemBean.getRuntype()).append(">>")
                                .append(mPlayerTypeItemBean.getPlayername()).append(">>")
                                .append(mPlayerTypeItemBean.getApkurl()).append(">>")
                                .append(mPlayerTypeItemBean.getPackgename()).append(">>")
                                .append(mPlayerTypeItemBean.getClassname()).append(">>")
                                .append(mPlayerTypeItemBean.getAction()).append(">>")
                                .append(bean.getLink()).append(">>")
                                .append(mPlayerTypeItemBean.getPlayertype()).toString());
                Log.i(TAG, "send 224-->" + mPlayerTypeItemBean.getRuntype() + ">>"
                        + mPlayerTypeItemBean.getPlayername() + ">>"
                        + mPlayerTypeItemBean.getApkurl() + ">>"
                        + mPlayerTypeItemBean.getPackgename() + ">>"
                        + mPlayerTypeItemBean.getClassname() + ">>"
                        + mPlayerTypeItemBean.getAction() + ">>"
                        + bean.getLink() + ">>"
                        + mPlayerTypeItemBean.getPlayertype());
                isSuccess = true;
                Toast.makeText(context, context.getString(R.string.sending),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.unsupportfunction),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Connect2Activity.startConnectActivity(context);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Rebuilds the saved player from the preferences written by saveScrPlayerInfo; each field
     * falls back to its fixed default when nothing was stored.
     */
    public static TempPlayerTypeItemBean getScrPlayerInfo(Context context) {
        TempPlayerTypeItemBean playBean = new TempPlayerTypeItemBean();
        SharedPreferences userInfo = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        playBean.setPlayertype(userInfo.getString("playertype", "5"));
        playBean.setPlayername(userInfo.getString("playername", ""));
        playBean.setApkurl(userInfo.getString("apkurl", "http://player-download.example/files/player/qqlive_tv.apk"));
        playBean.setRuntype(userInfo.getString("runtype", "2"));
        playBean.setPackgename(userInfo.getString("packgename", ""));
        playBean.setClassname(userInfo.getString("classname", ""));
        playBean.setAction(userInfo.getString("action", "com.tencent.qqlivetv.open"));
        playBean.setSourcename(userInfo.getString("sourcename", ""));
        return playBean;
    }


    /**
     * Puts a 10dp gap to the left of every item, the first included, in the rows it decorates.
     */
    private class DramaDivider extends RecyclerView.ItemDecoration {
        private final int DEFAULT_DIVIDER = CommonUtil.dip2px(mContext, 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(DEFAULT_DIVIDER, 0, 0, 0);
        }
    }
}
