/*
 * Runs the personal-center tab. It inflates the layout, wires each row and toggle to a click
 * handler that first sends a position-click report and then forwards to MePresenter, and shows
 * whatever the presenter pushes back through the MeContract.View callbacks: user card, history
 * list, cache size, switches, dialogs and navigation. The presenter is created in onCreate and
 * handed this view by onInit at the end of onCreateView. It is asked to refresh in onResume and
 * whenever the tab is unhidden, then released and nulled in onDestroy, which is why handlers check
 * mPresenter for null. A device observer toggles the input-helper row as devices connect or drop.
 * Scrolling past a height derived from dimension resources reveals a compact bar avatar and title.
 */
package com.ralsadex.tcast.me.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.main.view.BaseMainFragment;
import com.ralsadex.tcast.me.contrack.MeContract;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.me.data.WrappedVideoHistory;
import com.ralsadex.tcast.me.presenter.MePresenter;
import com.ralsadex.tcast.middleware.tcast.progressbar.MaterialProgressDrawable;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.web.HelpWebViewActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.portal.points.data.util.TaskCenter;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.shortplay.data.param.UserInfoParams;
import com.ralsadex.tcast.shortplay.data.param.UserParams;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.view.SwitchView;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Views are looked up once in onCreateView and kept in fields, so every MeContract.View callback
 * assumes onCreateView has already run.
 */
public class MeFragment extends BaseMainFragment implements MeContract.View {

    /**
     * Sentinel meaning "no drawable resource". When updateTopUI gets it together with an empty
     * URL, the bar avatar image is left as it is.
     */
    public static final int ICON_RESOURCE_ID_INVILIDATE = -1;

    private RecyclerView videoHistoryList;
    private TextView tv_history_more;
    private View layout_to_connect;
    private View layout_to_activity_center;
    private View layout_to_favorites;
    private View layout_to_histories;
    private View layout_to_help_and_feedback;
    private View layout_to_share;
    private View layout_to_about;
    private View layout_to_clear_memory_cache;
    private View layout_switch_tclplus_env;
    private SwitchView toggle;
    private TextView tv_size;
    private RelativeLayout input_helper_layout;
    private SwitchView toggle_input_helper;
    private ImageView messageIV;
    private QBadgeView mQBadgeView;
    private Badge mBadge;
    /**
     * Replaced by a new PopupWindow on each tap of the input-helper row until the tips are marked
     * as shown. It is dismissed when a device disconnects and in onDestroy.
     */
    private PopupWindow popupWindow;

    /**
     * Created lazily by whichever of showToConnectDeviceAlter or showPermissionAlter runs first,
     * then shared by both. Its Handler is bound to the main looper.
     */
    private DialogHelper dialogHelper;
    private View shake_to_push_switch;
    private SwitchView toggle_shake_to_push;
    private SwitchView toggle_ad_custom;

    /**
     * Built on the first showClearDiskCacheProgress call and reused after that. onDestroy
     * dismisses it and drops the reference.
     */
    private AlertDialog mClearDiskCacheProgressDialog;

    /**
     * Built on the first showClearDiskCacheAlter call and reused after that, so its button
     * listeners are attached only once. onDestroy dismisses it and drops the reference.
     */
    private AlertDialog mClearDiskCacheAlertDialog;
    /**
     * Both this adapter and the item listener are created lazily inside updateVideoHistoryList and
     * kept for later updates.
     */
    private VideoHistoryListAdapter mVideoHistoryListAdapter;
    private OnItemClickListener mOnItemClickListener;
    private ImageView barUserHead;
    private View titleView;
    private View barLayout;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * On connect, the row's visibility is recomputed from the current device's input-helper
     * support. On disconnect, the row is hidden unconditionally and the tips popup is closed,
     * because the popup is anchored to that row.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            refreshShowInputHelperLayout();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            input_helper_layout.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Reads the support flag fresh on every call, so the row follows whatever device is connected
     * at that moment.
     */
    private void refreshShowInputHelperLayout() {
        boolean supportInputHelper = TCLCommonProxy.getInstance().isSupportInputHelper();
        input_helper_layout.setVisibility(supportInputHelper ? View.VISIBLE : View.GONE);
    }

    /**
     * Set in onCreate and nulled in onDestroy; every callback that can fire late checks it before
     * use.
     */
    private MeContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MePresenter();
        // Runs once per fragment creation, before the presenter is given the view in onInit.
        mPresenter.removeHistoryRecord();
        // Paired with unRegister in onDestroy, so the observer lives exactly as long as the
        // fragment.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and then nulled. Any dialog click, posted runnable or list
        // click that arrives afterwards finds null and does nothing.
        mPresenter.onRelease();
        mPresenter = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Each dialog is dismissed only if it is showing, then nulled, so a fresh instance would
        // be rebuilt if the show methods ran again.
        if (mClearDiskCacheAlertDialog != null) {
            if (mClearDiskCacheAlertDialog.isShowing()) {
                mClearDiskCacheAlertDialog.dismiss();
            }
            mClearDiskCacheAlertDialog = null;
        }
        if (mClearDiskCacheProgressDialog != null) {
            if (mClearDiskCacheProgressDialog.isShowing()) {
                mClearDiskCacheProgressDialog.dismiss();
            }
            mClearDiskCacheProgressDialog = null;
        }
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tcast_fragment_me, container, false);

        mNsvScrollContainer = view.findViewById(R.id.nsv_scroll_container);
        titleView = view.findViewById(R.id.title_text);
        messageIV = view.findViewById(R.id.bt_navigate_to_massage_list);
        barUserHead = (ImageView) view.findViewById(R.id.bar_user_head);

        // Pushes the bar below the status bar by making its top margin equal to the status bar
        // height. The cast requires the bar's parent to be a FrameLayout.
        int statusBarHeight = CommonUtil.getStateBarHeight(getContext());
        barLayout = view.findViewById(R.id.layout_bar);
        FrameLayout.LayoutParams barLayoutParams = (FrameLayout.LayoutParams) barLayout.getLayoutParams();
        barLayoutParams.topMargin = statusBarHeight;
        barLayout.setLayoutParams(barLayoutParams);

        // Must run after mNsvScrollContainer is found above, because it installs the scroll
        // listener on that view.
        setScrollMode();

        View app_sp_account_layout = view.findViewById(R.id.app_sp_account_layout);
        layout_to_connect = view.findViewById(R.id.layout_to_connect);
        ic_user = view.findViewById(R.id.ic_user);
        tv_user_des = view.findViewById(R.id.tv_user_des);
        tv_user_nick_name = view.findViewById(R.id.tv_user_nick_name);

        View me_points_system_layout = view.findViewById(R.id.app_me_points_system_layout);
        mMePointsIcon = view.findViewById(R.id.app_me_points_system_img_iv);
        mMePoints = view.findViewById(R.id.app_me_points_system_num);

        layout_to_activity_center = view.findViewById(R.id.layout_to_activity_center);
        layout_to_favorites = view.findViewById(R.id.layout_to_favorites);
        layout_to_histories = view.findViewById(R.id.layout_to_histories);
        videoHistoryList = view.findViewById(R.id.videoHistoryList);
        tv_history_more = view.findViewById(R.id.tv_history_more);
        layout_to_help_and_feedback = view.findViewById(R.id.layout_to_help_and_feedback);
        layout_to_share = view.findViewById(R.id.layout_to_share);
        layout_to_about = view.findViewById(R.id.layout_to_about);
        toggle = view.findViewById(R.id.toggle);
        input_helper_layout = view.findViewById(R.id.input_helper_layout);
        toggle_input_helper = view.findViewById(R.id.toggle_input_helper);
        shake_to_push_switch = view.findViewById(R.id.shake_to_push_switch);
        toggle_shake_to_push = view.findViewById(R.id.toggle_shake_to_push);
        toggle_ad_custom = view.findViewById(R.id.toggle_ad_custom);
        layout_to_clear_memory_cache = view.findViewById(R.id.layout_to_clear_memory_cache);
        layout_switch_tclplus_env = view.findViewById(R.id.layout_to_switch_tclplus_env);
        tv_size = view.findViewById(R.id.tv_size);

        // throttleFirst passes only the first click in each 500 ms window, so a double tap cannot
        // start login twice. When isLogin() is true the account page opens; otherwise login is
        // anchored on the fragment's root view.
        RxView.clicks(layout_to_connect)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    BIPositionReport("0|登录");
                    if (CA.of(TclSdkApi.class).isLogin()) {
                        navigateToUserInfo();
                    } else {
                        navigateToLogin(view);
                    }
                });

        // Not logged in: this starts login only, and the callbacks do nothing. Logged in: the
        // account id and access token are wrapped in UserParams, serialized to JSON, and passed
        // with the recharge URL to UserActivity.
        app_sp_account_layout.setOnClickListener(v -> {
            BIPositionReport("14|短剧币账户");
            if (!CA.of(TclSdkApi.class).isLogin()) {
                CA.of(TclSdkApi.class).login(v, new TclSdkApi.TclLoginCallback() {
                    @Override
                    public void onSuccess(boolean isNewAccount, String account) {

                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String code, String message, Object data) {
                    }
                });
            } else {
                String accountId = CA.of(TclSdkApi.class).getAccountId();
                String accessToken = CA.of(TclSdkApi.class).getAccessToken();
                UserInfoParams userInfoParams = new UserInfoParams(accountId, accessToken);
                UserParams params = new UserParams();
                params.setUserInfoParams(userInfoParams);
                // Built by plain concatenation onto HostConfig.TCAST_H5, so the page path depends
                // on how that prefix ends.
                String url = HostConfig.TCAST_H5 + "m-tcast/index.html#/recharge";
                String extraParams = GsonUtils.toJson(params);
                UserActivity.open(getContext(), url, extraParams, 3);
            }
        });

        // This row and the rows below share one pattern: send the position report, then forward to
        // the presenter only while it is still alive.
        layout_to_activity_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("2|活动中心");
                if (mPresenter != null) {
                    mPresenter.onActivityCenterClicked();
                }
            }
        });
        layout_to_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("3|我的收藏");
                if (mPresenter != null) {
                    mPresenter.onFavoritesClicked();
                }
            }
        });
        layout_to_histories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("4|投屏历史");
                if (mPresenter != null) {
                    mPresenter.onHistoriesClicked();
                }
            }
        });
        layout_to_help_and_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("10|帮助与反馈");
                if (mPresenter != null) {
                    mPresenter.onFeedbackClicked();
                }
            }
        });
        layout_to_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("9|分享给朋友");
                if (mPresenter != null) {
                    mPresenter.onShareClicked();
                }
            }
        });
        layout_to_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("11|关于");
                if (mPresenter != null) {
                    mPresenter.onAboutClicked();
                }
            }
        });
        // The switch state is read with isOpened() at click time and passed on, so the presenter
        // receives whatever state the SwitchView holds when its click listener runs.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("5|遥控器震动反馈");
                if (mPresenter != null) {
                    mPresenter.onVibrateSwitchCheckChanged(toggle.isOpened());
                }
            }
        });
        // Unlike the other toggles, this one sends no position report before forwarding.
        toggle_shake_to_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onShakeToPushSwitchCheckChanged(toggle_shake_to_push.isOpened());
                }
            }
        });
        // Shows the input helper row only for a connected device that supports it; the toggle
        // below starts from the user's stored "input_helper_switch".
        refreshShowInputHelperLayout();

        // Once the close icon has stored "input_helper_tips_showed" as true, taps return at once.
        // Until then, each tap inflates and shows a new tips popup.
        input_helper_layout.setOnClickListener(v -> {
            boolean hasShowed = ShareData.getShareBooleanData("input_helper_tips_showed", false);
            if (hasShowed) return;
            View tipsView = LayoutInflater.from(getContext()).inflate(R.layout.tcast_input_helper_tips, null);
            ImageView close_iv = tipsView.findViewById(R.id.close_iv);

            // The popup is focusable, and a non-null background drawable is set so that touches
            // outside it dismiss it.
            popupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // Offsets are 18 dp to the right and 96 dp upward from the row's drop-down position,
            // with centered gravity.
            popupWindow.showAsDropDown(input_helper_layout, ConvertUtils.dp2px(18), ConvertUtils.dp2px(-96), Gravity.CENTER);

            // The shown flag is stored only through this close icon, so dismissing the popup by
            // touching outside shows it again on the next tap.
            close_iv.setOnClickListener(closeView -> {
                ShareData.setShareBooleanData("input_helper_tips_showed", true);
                popupWindow.dismiss();
            });
        });

        // Defaults to on when the key has never been stored. The stored value sets the switch
        // before its listener is attached, so the initial state reaches the presenter only through
        // the presenter's own init.
        boolean inputHelperSwitch = ShareData.getShareBooleanData("input_helper_switch", true);
        toggle_input_helper.setOpened(inputHelperSwitch);
        toggle_input_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIPositionReport("6|辅助输入开关");
                if (mPresenter != null) {
                    mPresenter.onInputHelperSwitchCheckChanged(toggle_input_helper.isOpened());
                }
            }
        });

        // Same pattern as the input-helper switch: a stored value with a default of on, applied
        // before the listener is attached.
        boolean adCustomSwitch = ShareData.getShareBooleanData("ad_custom_switch", true);
        toggle_ad_custom.setOpened(adCustomSwitch);
        toggle_ad_custom.setOnClickListener(v -> {
            BIPositionReport("12|个性化推荐开关");
            if (mPresenter != null) {
                mPresenter.onAdCustomCheckChanged(toggle_ad_custom.isOpened());
            }
        });


        videoHistoryList.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false));
        // Outer edges get 16 dp and inner gaps 4 dp per side, so adjacent items sit 8 dp apart.
        // Position 0 is tested first, so a single-item list gets 16 dp left and 4 dp right. With
        // three items, position 2 equals count minus one and gets 4 dp left and 16 dp right.
        videoHistoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int leftM4dp = ConvertUtils.dp2px(4);
                int rightM4dp = ConvertUtils.dp2px(4);
                int left16dp = ConvertUtils.dp2px(16);
                int right16dp = ConvertUtils.dp2px(16);
                if (position == 0) {
                    outRect.left = left16dp;
                    outRect.right = rightM4dp;
                    return;
                }
                int count = parent.getAdapter().getItemCount();
                if (count == position + 1) {
                    outRect.left = leftM4dp;
                    outRect.right = right16dp;
                    return;
                }
                outRect.left = leftM4dp;
                outRect.right = rightM4dp;
            }
        });

        layout_to_clear_memory_cache.setOnClickListener(v -> {
            BIPositionReport("7|清理缓存");
            if (mPresenter != null) {
                mPresenter.onClearMemoryCacheClicked();
            }
        });

        // When logged in, this opens the points center route and sets "new_points_show" to true,
        // which onFragmentVisible reads later. When logged out, it only starts login.
        me_points_system_layout.setOnClickListener(v -> {
            BIPositionReport("13|积分中心");
            boolean isLogin = CA.of(TclSdkApi.class).isLogin();
            if (isLogin) {
                ARouter.getInstance()
                        .build("/portal/points/view/PointsCenterActivity")
                        .navigation();
                ShareData.setShareBooleanData("new_points_show", true);
            } else {
                CA.of(TclSdkApi.class).login(v, new TclSdkApi.TclLoginCallback() {
                    @Override
                    public void onSuccess(boolean isNewAccount, String account) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String code, String message, Object data) {
                    }
                });
            }
        });

        // 域名测试时显示切换测试环境图标
        layout_switch_tclplus_env.setVisibility(Ivideoresource.IsDomainTest(getContext()) ? View.VISIBLE : View.GONE);

        // 切换测试环境
        layout_switch_tclplus_env.setOnClickListener(v -> {
            CA.of(TclSdkApi.class).switchEnv(getContext());
        });

        // Called on every view creation, before the presenter is initialized.
        CA.of(TclSdkApi.class).intercept();

        // Runs last, so every view field and listener is in place before the presenter begins
        // calling back into this view.
        mPresenter.onInit(this);
        // Applies the current isScrollOver without touching the avatar image. isScrollOver is a
        // field, so its value survives a view rebuild.
        updateTopUI(false, ICON_RESOURCE_ID_INVILIDATE, null);
        return view;
    }

    /**
     * Bar avatar and title visibility always follow isScrollOver. The image changes only when
     * updateBackground is true. A non-empty URL wins and uses the default avatar as placeholder
     * and error image. Otherwise a real resource id is loaded. Otherwise the image is left alone.
     * Example: clearUser passes the default drawable with a null URL, so that resource is loaded.
     */
    private void updateTopUI(boolean updateBackground, int resourceId, String loadUrl) {
        barUserHead.setVisibility(isScrollOver ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isScrollOver ? View.VISIBLE : View.GONE);

        if (updateBackground) {
            if (!TextUtils.isEmpty(loadUrl)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.tcast_ic_user_default)
                        .error(R.drawable.tcast_ic_user_default).dontAnimate();
                Glide.with(getContext())
                        .load(loadUrl)
                        .apply(options)
                        .into(barUserHead);
            } else if (ICON_RESOURCE_ID_INVILIDATE != resourceId) {
                Glide.with(getContext())
                        .load(resourceId)
                        .into(barUserHead);
            }
        }
    }

    /**
     * True once the scroll offset passes the threshold computed in setScrollMode. It keeps its
     * last value while the tab is hidden.
     */
    private boolean isScrollOver;
    private NestedScrollView mNsvScrollContainer;

    /**
     * Threshold in px = bar total height minus last bar height minus status bar height, truncated
     * to int. Example: 200 − 56 − 24 = 120, so scrollY 121 shows the compact bar and 120 hides it.
     * The listener passes false, so scrolling never reloads the avatar image.
     */
    private void setScrollMode() {
        int scrollToChangeHeight = (int) (getResources().getDimension(R.dimen.tcast_me_bar_total_height) - getResources().getDimension(R.dimen.tcast_detail_bar_last_height) - CommonUtil.getStateBarHeight(getContext()));
        mNsvScrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                isScrollOver = scrollY > scrollToChangeHeight;
                updateTopUI(false, ICON_RESOURCE_ID_INVILIDATE, null);
            }
        });
    }

    @Override
    protected String getBIMainPageName() {
        return getString(R.string.tcast_bi_me);
    }

    /**
     * Holds one history item's image and title. The two static layout-param objects are shared by
     * every holder and rebuilt with the same fixed sizes each time a holder is constructed.
     */
    static class VideoHistoryHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        private OnItemClickListener onItemClickListener;
        private static FrameLayout.LayoutParams layout_params_tv;
        private static ViewGroup.LayoutParams layout_params_video;

        public VideoHistoryHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            layout_params_tv = new FrameLayout.LayoutParams(ConvertUtils.dp2px(38), ConvertUtils.dp2px(38));
            layout_params_video = new FrameLayout.LayoutParams(ConvertUtils.dp2px(100), ConvertUtils.dp2px(60));
        }

        /**
         * Prefers the horizontal image URL and falls back to the plain image URL when it is empty.
         * Live-selection items get a 38×38 dp image and all other types 100×60 dp, with the same
         * placeholder. The click listener is replaced on each bind and captures this bind's
         * position and item.
         */
        public void onBind(int position, WrappedVideoHistory wrappedVideoHistory) {
            String url = wrappedVideoHistory.getHorizontalImageUrl();
            if (TextUtils.isEmpty(url)) {
                url = wrappedVideoHistory.getImageUrl();
            }

            String type = wrappedVideoHistory.getType();
            int placeholder = R.drawable.tcast_default_image_horizontal;
            if (Const.DB_str.TYPE_LIVE_SELECTION.equals(type)) {
                image.setLayoutParams(layout_params_tv);
            } else {
                image.setLayoutParams(layout_params_video);
            }
            RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate();
            Glide.with(itemView.getContext())
                    .load(url)
                    .apply(options)
                    .into(image);

            String text = wrappedVideoHistory.getTitle();
            title.setText(text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, wrappedVideoHistory);
                    }
                }
            });
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position, WrappedVideoHistory wrappedVideoHistory);
    }

    /**
     * Keeps the list reference passed to update rather than a copy. A null list counts as zero
     * items.
     */
    private static class VideoHistoryListAdapter extends RecyclerView.Adapter<VideoHistoryHolder> {
        private List<WrappedVideoHistory> mWrappedVideoList;
        private OnItemClickListener onItemClickListener;

        public VideoHistoryListAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public VideoHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no parent passed, the root's layout_ attributes from the XML are not applied,
            // and the LinearLayoutManager supplies wrap-content params.
            View view = View.inflate(parent.getContext(), R.layout.tcast_item_video_list_me, null);
            return new VideoHistoryHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(VideoHistoryHolder holder, int position) {
            holder.onBind(position, mWrappedVideoList.get(position));
        }

        @Override
        public int getItemCount() {
            return mWrappedVideoList == null ? 0 : mWrappedVideoList.size();
        }

        /**
         * Swaps in the new list and rebinds every visible item, since notifyDataSetChanged reports
         * no finer-grained changes.
         */
        public void update(List<WrappedVideoHistory> found) {
            mWrappedVideoList = found;
            notifyDataSetChanged();
        }
    }

    private ImageView ic_user;
    private TextView tv_user_nick_name;
    private TextView tv_user_des;

    /**
     * Fills the card's name, description and avatar, then passes the same avatar URL to
     * updateTopUI so the bar avatar matches. An empty avatar string leaves the bar image
     * unchanged, because the sentinel id comes with it.
     */
    @Override
    public void updateUser(@NonNull String avatar, @NonNull String name, @NonNull String desc) {
        tv_user_nick_name.setText(name);
        tv_user_des.setText(desc);
        tv_user_des.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.tcast_ic_user_default)
                .error(R.drawable.tcast_ic_user_default).dontAnimate();
        Glide.with(getContext())
                .load(avatar)
                .apply(options)
                .into(ic_user);
        updateTopUI(true, ICON_RESOURCE_ID_INVILIDATE, avatar);
    }

    /**
     * Resets the card to the default avatar and login prompt and hides the description. It passes
     * the default resource to updateTopUI so the bar avatar resets as well.
     */
    @Override
    public void clearUser() {
        int resourceId = R.drawable.tcast_ic_user_default;
        Glide.with(getContext())
                .load(resourceId)
                .into(ic_user);
        tv_user_des.setText("");
        tv_user_des.setVisibility(View.GONE);
        tv_user_nick_name.setText(R.string.tcast_login_or_register);
        updateTopUI(true, resourceId, null);
    }

    /**
     * This and the other navigation callbacks check getContext(), because the presenter can call
     * back after the fragment has detached.
     */
    @Override
    public void navigateToFavorites() {
        Context context = getContext();
        if (context != null) {
            HomeFavoriteActivity.startNewInstance(context);
        }
    }

    @Override
    public void navigateToFeedback() {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(context, HelpWebViewActivity.class);
            // With SINGLE_TOP, an instance of the help page already on top of the task is reused
            // instead of a second one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void navigateToHistoryV2() {
        Context context = getContext();
        if (context != null) {
            VideoHistoryActivityV2.startNewInstance(context);
        }
    }

    @Override
    public void showPushSuccessTip() {
        toast(getString(R.string.tcast_video_detail_push_success));
    }

    @Override
    public void showUnSupportTip() {
        toast(getString(R.string.tcast_unsupportfunction));
    }

    @Override
    public void showToConnectDeviceAlter() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(getContext(), new Handler(Looper.getMainLooper()));
        }
        dialogHelper.showConnectDialog();
    }

    @Override
    public void navigateToActivityCenter(ArrayList<ActivityInfo> info) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(context, ActivityCenterActivity.class);
            intent.putParcelableArrayListExtra("EXTRA_ACTIVITY_INFO_LIST", info);
            startActivity(intent);
        }
    }

    /**
     * Non-empty tips show both the "new" marker and the text. Null or empty tips clear the text
     * and hide both.
     */
    @Override
    public void updateActivityCenter(String tips) {
        View newView = layout_to_activity_center.findViewById(R.id.ic_activity_new);
        TextView textView = layout_to_activity_center.findViewById(R.id.text_activity);
        if (!TextUtils.isEmpty(tips)) {
            textView.setText(tips);
            newView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            newView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareBoard(String url, String title, String imageUrl, int contentStringRecource) {
        shareLink(url, title, imageUrl, contentStringRecource);
    }

    @Override
    public void navigateToAbout() {
        Context context = getContext();
        if (context != null) {
            startActivity(new Intent(context, AboutSettingsActivity.class));
        }
    }

    @Override
    public void updateRemoteControllerVibrateSwitch(boolean opened) {
        toggle.setOpened(opened);
    }

    @Override
    public void navigateToUserInfo() {
        CA.of(TclSdkApi.class).getTclSdkAccountSafelyPageRoute().navigation();
    }

    /**
     * Only a successful login that reports a new account acts here: it clears the drama history
     * repository. Cancel and error do nothing.
     */
    public void navigateToLogin(View view) {
        CA.of(TclSdkApi.class).login(view, new TclSdkApi.TclLoginCallback() {
            @Override
            public void onSuccess(boolean isNewAccount, String account) {
                if (isNewAccount) {
                    DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String code, String message, Object data) {
            }
        });
    }

    /**
     * The work is posted to the list view, so it runs on the main thread whatever thread the
     * presenter calls from. The adapter is set only when it is not already attached, so later
     * updates just refresh the data. The "more" label shows only for a non-empty list; null is
     * treated as empty.
     */
    @Override
    public void updateVideoHistoryList(List<WrappedVideoHistory> wrappedVideoList) {
        videoHistoryList.post(new Runnable() {
            @Override
            public void run() {
                if (mOnItemClickListener == null) {
                    mOnItemClickListener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, WrappedVideoHistory wrappedVideoHistory) {
                            if (mPresenter != null) {
                                mPresenter.onVideoHistoryListItemClick(position, wrappedVideoHistory);
                            }
                        }
                    };
                }
                if (mVideoHistoryListAdapter == null) {
                    mVideoHistoryListAdapter = new VideoHistoryListAdapter(mOnItemClickListener);
                }
                if (videoHistoryList.getAdapter() != mVideoHistoryListAdapter) {
                    videoHistoryList.setAdapter(mVideoHistoryListAdapter);
                }
                mVideoHistoryListAdapter.update(wrappedVideoList);
                if (wrappedVideoList != null && wrappedVideoList.size() > 0) {
                    tv_history_more.setVisibility(View.VISIBLE);
                } else {
                    tv_history_more.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void navigateToEsportDetail(String itemType) {
    }

    @Override
    public void navigateToVideoDetail(String type, String relatePromotionId, String contTypeId, String contId, String isPkg, String currentPlaySeq, String position) {
        GestureVideoDetailActivity.startActivity(getContext(), relatePromotionId, contId);
    }

    /**
     * The badge is created once, bound to the message icon at top-start with an 8 offset, text
     * size 9, and opaque red and white colors. Later calls only change the number and reattach the
     * click listener that forwards to the presenter.
     */
    @Override
    public void showMessageNumber(int number) {
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(getContext());
            mQBadgeView.setShowShadow(false);
            mQBadgeView.setExactMode(false);
            mQBadgeView.setBadgeGravity(Gravity.TOP | Gravity.START);
            mQBadgeView.setGravityOffset(8, true);
            mQBadgeView.setBadgeBackgroundColor(0xffe40c17);
            mQBadgeView.setBadgeTextColor(0xffffffff);
            mQBadgeView.bindTarget(messageIV).setBadgeTextSize(9, true);
        }

        mQBadgeView.setBadgeNumber(number);
        mQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onMessageNumberClicked();
                }
            }
        });
    }

    @Override
    public void navigateToMessageCenter() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The target class is set using the application context, but the launch goes through
            // the fragment's startActivity.
            Intent it = new Intent();
            it.setClass(activity.getApplicationContext(), MessageCenterActivity.class);
            startActivity(it);
        }

    }

    /**
     * Shares a link through TShareManager and reports the share.
     *
     * @param shareUrl
     * @param text
     * @param title
     * @param shareType
     */
    public void shareLink(String shareUrl, String text, String title, int shareType) {
        // The share is handed to the default share manager together with the current activity. A
        // share report is then sent on every call, whatever the outcome.
        FragmentActivity activity = getActivity();
        TShareManager.getDefaultShareManagerInstance().shareLink(activity, text, title, shareType, shareUrl, null);
        CommonUtil.BIReport_Share("多屏互动", "app_share");
    }

    /**
     * Builds the full position label. For example, "7|清理缓存" is sent as "3|我的-0|个人中心-7|清理缓存".
     */
    private void BIPositionReport(String contentName) {
        CommonUtil.BIReport_Position_Click("3|我的-" + 0 + "|个人中心-" + contentName);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The nickname is set from login state before the presenter refresh, so any name the
        // presenter later pushes through updateUser replaces it.
        if (CA.of(TclSdkApi.class).isLogin()) {
            tv_user_nick_name.setText(CA.of(TclSdkApi.class).getLoginPhone());
        } else {
            tv_user_nick_name.setText(R.string.tcast_login_or_register);
        }
        if (mPresenter != null) {
            mPresenter.onViewShow();
        }
    }

    /**
     * Switching tabs with hide and show does not call onResume, so the presenter refresh and the
     * top-bar visibility are repeated here whenever the tab becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mPresenter != null) {
                mPresenter.onViewShow();
            }
            updateTopUI(false, ICON_RESOURCE_ID_INVILIDATE, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share manager so it can finish shares that returned through
        // an activity result.
        TShareManager.getDefaultShareManagerInstance().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public void toast(String msg) {
        // The toast is skipped when the fragment is detached, since the presenter may report after
        // the screen is gone.
        if (getContext() != null) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showClearDiskCacheProgress() {
        FragmentActivity activity = getActivity();

        // Built only once, and only while an activity is attached. If there is no activity and no
        // dialog yet, nothing is shown.
        if (mClearDiskCacheProgressDialog == null && activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View rootView = View.inflate(activity, R.layout.tcast_view_clear_disk_cache_progress, null);

            ImageView iv_progress = rootView.findViewById(R.id.iv_progress);

            MaterialProgressDrawable progressDrawable = new MaterialProgressDrawable(activity, iv_progress);
            progressDrawable.setColorSchemeColors(0xFFF03D37);
            progressDrawable.updateSizes(0);
            progressDrawable.setAlpha(255);
            // The spinner starts drawn from 0 to 0.8 of its arc, and its animation is started
            // before the dialog is created.
            progressDrawable.setStartEndTrim(0.0f, 0.8f);
            iv_progress.setImageDrawable(progressDrawable);
            builder.setView(rootView);

            progressDrawable.start();
            mClearDiskCacheProgressDialog = builder.create();
            // Neither back nor an outside touch can cancel it, so it stays until
            // dismissClearDiskCacheProgress runs.
            mClearDiskCacheProgressDialog.setCanceledOnTouchOutside(false);
            mClearDiskCacheProgressDialog.setCancelable(false);
        }

        if (mClearDiskCacheProgressDialog != null) {
            mClearDiskCacheProgressDialog.show();
        }
    }

    @Override
    public void dismissClearDiskCacheProgress() {
        if (mClearDiskCacheProgressDialog != null) {
            mClearDiskCacheProgressDialog.dismiss();
        }
    }

    @Override
    public void updateDiskCacheSize(String size) {
        tv_size.setText(size);
    }

    @Override
    public void showClearDiskCacheAlter() {
        FragmentActivity activity = getActivity();

        // Built once, with buttons that forward to the presenter. Outside touches do not cancel
        // it, but back still can, and that path calls neither presenter method.
        if (mClearDiskCacheAlertDialog == null && activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.tcast_confirm_to_clear_disk_cache));

            builder.setPositiveButton(R.string.tcast_clear_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mPresenter != null) {
                        mPresenter.onClearDiskCacheAlterPositiveButtonClick();
                    }
                }
            });

            builder.setNegativeButton(R.string.tcast_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mPresenter != null) {
                        mPresenter.onClearDiskCacheAlterNegativeButtonClick();
                    }
                }
            });
            mClearDiskCacheAlertDialog = builder.create();
            mClearDiskCacheAlertDialog.setCanceledOnTouchOutside(false);
        }

        if (mClearDiskCacheAlertDialog != null) {
            mClearDiskCacheAlertDialog.show();
        }
    }

    @Override
    public void updateShakeToPushSwitch(boolean opened) {
        // These switch callbacks check for null, so calls made before onCreateView are ignored.
        if (toggle_shake_to_push != null) {
            toggle_shake_to_push.setOpened(opened);
        }
    }

    @Override
    public void showShakeToPushSwitch() {
        if (shake_to_push_switch != null) {
            shake_to_push_switch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideShakeToPushSwitch() {
        if (shake_to_push_switch != null) {
            shake_to_push_switch.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPermissionAlter() {
        // Uses the same lazily created helper as showToConnectDeviceAlter.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(getContext(), new Handler(Looper.getMainLooper()));
        }
        dialogHelper.showPermissionDialog();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Sets dark status-bar icons on the theme background color each time the tab becomes
        // visible.
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
        boolean isLogin = CA.of(TclSdkApi.class).isLogin();
        // The points icon and count are visible only while logged in. The count text is the total
        // points followed by the "积分" suffix.
        mMePointsIcon.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mMePoints.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        String points = TaskCenter.get().getTotalPoints() + "积分";
        mMePoints.setText(points);
        // 已查看过积分中心时隐藏new标记
        boolean visible = ShareData.getShareBooleanData("new_points_show", false);
        // If the stored flag is false it returns early. Otherwise any existing mBadge is hidden
        // with hide(false).
        if (!visible) {
            return;
        }
        if (mBadge != null) {
            mBadge.hide(false);
        }
    }

    /**
     * Both views are assigned in onCreateView and read again in onFragmentVisible.
     */
    private TextView mMePoints;
    private ImageView mMePointsIcon;
}
