/*
 * Shows the app-recommendation page as one vertical list built from an ordered list of typed row
 * wrappers: a banner, navigation buttons, an optional row of apps already on the TV, then either a
 * recommend header with one item row per recommended app or a retry row after a failure. The
 * presenter loads the data and calls back into the view methods, which edit that list in place and
 * notify the adapter, which holds the same list. A TV data listener, attached in onResume and
 * detached in onPause and onDestroy, keeps each item's status and progress in step with installs
 * and uninstalls on the TV. Row clicks open detail or list screens, open an app on the TV, or
 * start an install after a one-time disclaimer. A flag set by showRecommendError makes the list
 * and status updates skip their work until a recommend result arrives again.
 */
package com.ralsadex.tcast.appinstall.recommend.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.IntentFragment;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.appinstall.appdetail.TVAppInfoActivity;
import com.ralsadex.tcast.appinstall.applist.AppListActivity;
import com.ralsadex.tcast.appinstall.recommend.contract.AppRecommendContract;
import com.ralsadex.tcast.appinstall.recommend.model.AppBannerBean;
import com.ralsadex.tcast.appinstall.recommend.model.BannerWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.InstalledWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.ItemWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.NavigateWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.RecommendErrorWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.RecommendWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.TypedWrapper;
import com.ralsadex.tcast.appinstall.recommend.presenter.AppRecommendPresenter;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the recommend view contract, so the presenter drives loading, error and data display
 * only through the overridden view methods below.
 */
public class AppRecommendFragment extends IntentFragment implements AppRecommendContract.IAppRecommendView {

    /**
     * Set in onAttach and used for dialogs, intents and the adapter; initView runs from
     * onCreateView, which comes after attach, so it is set by then.
     */
    private Context mContext;
    private WrapRecyclerView mRvContainer;
    private RecommendRecyclerViewAdapter mAdapter;
    private PullToRefreshLayout mPrlContainer;
    private AppRecommendPresenter mRecommendPresenter;
    private EmptyLayout mEmptyLayout;
    private BannerWrapper mBannerWrapper;
    private NavigateWrapper mNavigateWrapper;
    private InstalledWrapper mInstalledWrapper;
    private RecommendErrorWrapper mRecommendErrorWrapper;
    private RecommendWrapper mRecommendWrapper = null;
    private AppManagerProxy mAppManagerProxy;
    /**
     * Row model shared with the adapter. The banner is added first and nothing is ever inserted
     * before it, so it stays at index 0, which onBannerReceived relies on; navigation stays at
     * index 1.
     */
    private List<TypedWrapper> mTypedWrappers;
    /**
     * Fetched once in init and read by every status pass; nothing in this class reassigns it.
     */
    private List<TVAppsInfo> mTVAppsInfos;
    /**
     * True when no pull-to-refresh is pending. onRefresh sets it false so that the next result
     * callback, success or error, ends the refresh animation once and turns pull-down back on.
     */
    private boolean isRefreshed = true;
    /**
     * Set by showRecommendError and cleared by onRecommendReceived; while it is true the notify
     * methods return at once and leave the list as the error layout set it.
     */
    private boolean isRecommendError = false;

    /**
     * The same list object is handed to BannerWrapper in init, so banner updates clear and refill
     * it instead of assigning a new list.
     */
    private List<AppBannerBean.AppBannerItemBean> mBannerList = new ArrayList<>();
    /**
     * The latest recommend result, kept so notifyNetDataChanged can rebuild the item rows from it.
     */
    private List<TempAppItemBean> mNetAppDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.yLog().i("onCreate");

        init();
    }

    /**
     * Builds the fixed head of the list before any view exists: banner then navigation. The
     * installed and recommend wrappers are created here but added to the list only when data
     * arrives, by notifyTVDataChanged and notifyNetDataChanged.
     */
    private void init() {
        mRecommendPresenter = new AppRecommendPresenter(this);
        mRecommendPresenter.onInit();

        mAppManagerProxy = AppManagerProxy.getInstance();
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();
        mTypedWrappers = new ArrayList<>();
        // banner
        mBannerWrapper = new BannerWrapper(mBannerList);
        mTypedWrappers.add(mBannerWrapper);
        // navigate
        mNavigateWrapper = new NavigateWrapper();
        mTypedWrappers.add(mNavigateWrapper);
        // 电视已安装的应用列表，有数据时插入到导航之后
        mInstalledWrapper = new InstalledWrapper();
        // 应用推荐列表
        mRecommendWrapper = new RecommendWrapper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyLogger.yLog().i("onCreateView");
        View view = inflater.inflate(R.layout.fragment_app_recommend, container, false);
        initView(inflater, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLogger.yLog().i("onResume");

        // Re-applies TV install state each time the page comes back, since the listener is
        // detached while paused and misses changes made then.
        notifyTVDataChanged();

        // Paired with the removals in onPause and onDestroy, so listener callbacks only arrive
        // while the fragment is resumed.
        mAppManagerProxy.addTVDataListener(mTVDataListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLogger.yLog().i("onPause");
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyLogger.yLog().i("onAttach");
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MyLogger.yLog().i("onAttach");
        // Below API 23 this overload also assigns the context, so mContext is set whichever attach
        // callback the platform delivers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    /**
     * Rederives every item row's status from the TV app list, then shows, hides or refreshes the
     * installed row. Each item is reset to 18 and set to 17 if its package name equals any TV
     * app's package, so a status left by an install or progress event is overwritten. Example:
     * items for packages a and b with TV apps [b] end as 18 and 17.
     */
    private void notifyTVDataChanged() {
        if (isRecommendError) {
            return;
        }

        for (TypedWrapper typedWrapper : mTypedWrappers) {
            if (typedWrapper instanceof ItemWrapper) {
                ItemWrapper itemWrapper = (ItemWrapper) typedWrapper;
                AppsItemInfo itemInfo = itemWrapper.getSource();
                itemInfo.setStatus(18);
                if (itemInfo.getAppItemBean() != null &&
                        !TextUtils.isEmpty(itemInfo.getAppItemBean().getPackageName())) {
                    for (TVAppsInfo tvAppsInfo : mTVAppsInfos) {
                        // TV有已安装的直接置为已安装状态
                        if (itemInfo.getAppItemBean().getPackageName().equals(tvAppsInfo.getPkgName())) {
                            itemInfo.setStatus(17);
                        }
                    }
                }
            }
        }
        // 有安装应用
        if (mTVAppsInfos != null && mTVAppsInfos.size() > 0) {
            if (!mTypedWrappers.contains(mInstalledWrapper)) {
                mTypedWrappers.add(mTypedWrappers.indexOf(mNavigateWrapper) + 1, mInstalledWrapper);
                if (mAdapter != null) {
                    mAdapter.notifyItemInserted(mTypedWrappers.indexOf(mNavigateWrapper) + 1);
                }
                mInstalledWrapper.setSource(mTVAppsInfos);
                // 延迟刷新整个列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 250);
                return;
            }
        } else {
            // With no TV apps the installed row is dropped; remove does nothing if it was not in
            // the list.
            mTypedWrappers.remove(mInstalledWrapper);
        }
        // Reached when the row was already shown or was just removed: the row gets the current
        // list and all rows are redrawn.
        mInstalledWrapper.setSource(mTVAppsInfos);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends two analytics reports and an Umeng event carrying title, package and source screen,
     * then asks the proxy to install the app item on the TV. Reached only from the status-18
     * click, directly or after the disclaimer is accepted.
     */
    private void installApp(AppsItemInfo item){
        CommonUtil.BIReport_App_Operation("app_install", item.getAppItemBean().getAppItem().name);
        CommonUtil.BIReport_Button_Click(getActivity().getResources().getString(R.string.bi_app_install_btn),getActivity().getResources().getString(R.string.bi_app_recommend));

        HashMap<String, String> map=new HashMap<>();
        map.put("appName",item.getAppItemBean().getTitle());
        map.put("package",item.getAppItemBean().getPackageName());
        map.put("from",getActivity().getResources().getString(R.string.bi_app_recommend));
        CommonUtil.UmengReport(getActivity(),"appCenter_APP_install",map);

        mAppManagerProxy.installApp(item.getAppItemBean().getAppItem());
    }

    /**
     * Row-click callbacks the adapter invokes; each one reports analytics or starts a screen using
     * mContext.
     */
    private RecommendRecyclerViewAdapter.OnUserInteractionListener mListener =
            new RecommendRecyclerViewAdapter.OnUserInteractionListener() {
                @Override
                public void onTVInteraction(AppsItemInfo item) {
                    // Only statuses 17 and 18 are acted on; a click on an item with any other
                    // status does nothing.
                    switch (item.getStatus()) {
                        // 17 is the status given to items whose package is found on the TV, so the
                        // app is opened there and a one-button tip dialog is shown on the phone.
                        case 17: {
                            CommonUtil.BIReport_App_Operation("app_open_tv",item.getAppItemBean().getAppItem().name);
                            mAppManagerProxy.openApp(item.getAppItemBean().getAppItem());
                            final  AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage(getString(R.string.open_app_tip));
                            builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.show();
                        }

                            break;
                        case 18: {
                            // The agreement is kept in shared data, so the disclaimer appears only
                            // until agree is tapped once; disagree just closes the dialog without
                            // installing.
                            boolean isAgree = ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY");
                            if (!isAgree) {
                                new AlertDialog.Builder(mContext)
                                        .setTitle(getString(R.string.disclaimer))
                                        .setMessage(getString(R.string.disclaimer_content))
                                        .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Saved before installing, so later taps on any
                                                // status-18 item go straight to installApp.
                                                ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                                dialog.dismiss();
                                                installApp(item) ;
                                            }
                                        })
                                        .show();
                            } else {
                                installApp(item) ;
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onContentInteraction(AppsItemInfo item) {
                    // The click is reported before the null check, so it is logged even when no
                    // screen opens.
                    CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_recommend)+"-"+getResources().getString(R.string.bi_app_detail),"");
                    if (item == null || item.getAppItemBean() == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, StoreAppDetailActivity.class);
                    intent.putExtra("APP_INFO_TITLE", item.getAppItemBean().getTitle());
                    intent.putExtra("APP_INFO_PACKAGE_NAME", item.getAppItemBean().getPackageName());
                    intent.putExtra("from",getActivity().getResources().getString(R.string.bi_app_recommend));
                    startActivity(intent);
                }

                @Override
                public void onBannerItemSelected(int position, BannerWrapper bannerWrapper) {
                    List<AppBannerBean.AppBannerItemBean> source = bannerWrapper.getSource();
                    if (source == null || source.isEmpty()) {
                        return;
                    }
                    // position indexes the banner's source list directly; a null or empty list
                    // returns before any lookup.
                    AppBannerBean.AppBannerItemBean bannerItemBean = source.get(position);
                    Intent intent = new Intent(mContext, StoreAppDetailActivity.class);
                    intent.putExtra("APP_INFO_TITLE", bannerItemBean.getTitle());
                    intent.putExtra("APP_INFO_PACKAGE_NAME", bannerItemBean.getPackageName());
                    intent.putExtra("from",getActivity().getResources().getString(R.string.bi_app_banner));
                    startActivity(intent);
                    MobclickAgent.onEvent(mContext,"App_banner_click");
                    CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_banner),"");
                }

                @Override
                public void onBtnClick(View view) {
                    // Every navigation button opens the same list screen and picks its page
                    // through APP_MANAGER_KEY: app_installed passes 100, app_game 101,
                    // app_classify 102 and app_manager_ly 103. Ids not listed do nothing.
                    switch (view.getId()) {
                        case R.id.app_installed:
                            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_package),"");
                            MobclickAgent.onEvent(mContext,"appCenter_package");
                            Intent intentInstalled = new Intent(mContext, AppListActivity.class);
                            intentInstalled.putExtra("APP_MANAGER_KEY", 100);
                            startActivity(intentInstalled);
                            break;
                        case R.id.app_game:
                            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_game),"");
                            MobclickAgent.onEvent(mContext,"App_game_click");
                            Intent intentGame = new Intent(mContext, AppListActivity.class);
                            intentGame.putExtra("APP_MANAGER_KEY", 101);
                            startActivity(intentGame);
                            break;
                        case R.id.app_classify:
                            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_category),"");
                            MobclickAgent.onEvent(mContext,"appCenter_fenlei");
                            Intent intentClassify = new Intent(mContext, AppListActivity.class);
                            intentClassify.putExtra("APP_MANAGER_KEY", 102);
                            startActivity(intentClassify);
                            break;
                        case R.id.app_manager_ly:
                            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app_manager),"");
                            MobclickAgent.onEvent(mContext,"appCenter_manage");
                            Intent intentAppManager = new Intent(mContext, AppListActivity.class);
                            intentAppManager.putExtra("APP_MANAGER_KEY", 103);
                            startActivity(intentAppManager);
                            break;
                    }
                }

                @Override
                public void onInstalledContentInteraction(TVAppsInfo appsInfo) {
                    Intent intent = new Intent(mContext, TVAppInfoActivity.class);
                    // The whole TV app entry is passed as an extra to the TV app info screen.
                    intent.putExtra("APP_INFO_KEY", appsInfo);
                    startActivity(intent);
                }

                @Override
                public void onRecommendErrorFreshBtnClick() {
                    // Retries only the recommend request; a non-empty result comes back through
                    // onRecommendReceived, which swaps the retry row back out for the recommend
                    // rows.
                    mRecommendPresenter.loadRecommend();
                }
            };


    /**
     * Given to the adapter for the banner pager; only the scroll-state callback does anything.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        // Pull-down is turned off while the banner is dragged, so a sideways swipe does not start
        // a refresh. It is turned back on when the drag ends, whether the pager settles or goes idle.
        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPrlContainer != null) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mPrlContainer.setPullDownEnable(false);
                } else {
                    mPrlContainer.setPullDownEnable(true);
                }
            }
        }
    };

    /**
     * Wires the empty layout, the pull-to-refresh container and the recycler view, then starts the
     * first load. The empty and error buttons retry with loadData(false), like the first load, so
     * isRefreshed stays true and no refresh animation is involved.
     */
    private void initView(LayoutInflater inflater, View pView) {
        mEmptyLayout = (EmptyLayout) pView.findViewById(R.id.app_fragment_empty);
        mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendPresenter.loadData(false);
            }
        });
        mEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendPresenter.loadData(false);
            }
        });

        mPrlContainer = (PullToRefreshLayout) pView.findViewById(R.id.app_container);
        // Only pull-down refresh is used; load-more is switched off and its callback is empty.
        mPrlContainer.setPullUpEnable(false);
        mPrlContainer.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 控制刷新结束动画
                isRefreshed = false;
                // Pull-down stays disabled while this request runs; whichever of
                // onRecommendReceived, showBannerError, showRecommendError or showNetError runs
                // first ends the animation and turns it back on.
                mRecommendPresenter.loadData(true);
                mPrlContainer.setPullDownEnable(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        // The recycler view is the pullable child of the refresh layout rather than a view found
        // by id.
        mRvContainer = (WrapRecyclerView) mPrlContainer.getPullableView();
        mRvContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up; the direction is forwarded to
                // mOnScrollListener when one is set, with zero counted as down.
                if (dy > 0) {
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScrollUp();
                } else {
                    if (mOnScrollListener != null)
                        mOnScrollListener.onScrollDown();
                }
            }
        });

        // The adapter gets mTypedWrappers itself, so every add or remove on that list changes what
        // the adapter shows, and each change here is followed by a notify call.
        mAdapter = new RecommendRecyclerViewAdapter(mContext, mTypedWrappers, mListener, mOnPageChangeListener);
        mRvContainer.setItemAnimator(new FadeItemAnimator());
        mRvContainer.setAdapter(mAdapter);
        mRvContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Runs last so that mAdapter and every view exist before any presenter callback can touch
        // them.
        mRecommendPresenter.loadData(false);
    }

    @Override
    public void showToast(String pMsg) {
        ToastUtil.showMessage(getActivity(), pMsg);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onBannerReceived(List<AppBannerBean.AppBannerItemBean> result) {
        // The list is cleared and refilled in place, and only row 0, the banner, is refreshed.
        mBannerList.clear();
        mBannerList.addAll(result);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onRecommendReceived(List<TempAppItemBean> recommendItemBeanList) {
        // Ends a pending pull refresh with refreshFinish(0), where the error callbacks pass 1.
        if (!isRefreshed) {
            mPrlContainer.refreshFinish(0);
            mPrlContainer.setPullDownEnable(true);
            isRefreshed = true;
        }
        // Cleared before the two notify calls, since both return at once while it is set. Item
        // rows are rebuilt from the new data first, then statuses and the installed row are
        // re-applied from the TV list.
        isRecommendError = false;
        mPrlContainer.setVisibility(View.VISIBLE);
        mRvContainer.setVisibility(View.VISIBLE);
        mNetAppDatas = recommendItemBeanList;
        notifyNetDataChanged();
        notifyTVDataChanged();
    }

    @Override
    public void loading() {
        // Hides the list while the empty layout shows loading; a later result or error makes the
        // list visible again.
        mEmptyLayout.showLoading();
        mRvContainer.setVisibility(View.GONE);
    }

    @Override
    public void unloading() {
        mEmptyLayout.hide();
    }

    @Override
    public void showBannerError() {
        // A banner failure leaves the rest of the list alone and shows the banner with an empty
        // list.
        if (!isRefreshed) {
            mPrlContainer.refreshFinish(1);
            mPrlContainer.setPullDownEnable(true);
            isRefreshed = true;
        }
        mBannerList.clear();
        mAdapter.notifyItemChanged(0);
        mRvContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendError() {

        if (!isRefreshed) {
            mPrlContainer.refreshFinish(1);
            mPrlContainer.setPullDownEnable(true);
            isRefreshed = true;
        }
        // The retry row is created once and reused. The installed row and recommend header are
        // removed and the retry row is appended at the end; item rows are not removed. The flag
        // set below stops TV events and notifyNetDataChanged from changing rows until a recommend
        // result clears it.
        if (mRecommendErrorWrapper == null) {
            mRecommendErrorWrapper = new RecommendErrorWrapper();
        }
        // 移除已安装和推荐列表，改为显示错误重试项
        if (mTypedWrappers.contains(mInstalledWrapper)) {
            mTypedWrappers.remove(mInstalledWrapper);
        }
        if (mTypedWrappers.contains(mRecommendWrapper)) {
            mTypedWrappers.remove(mRecommendWrapper);
        }
        if (!mTypedWrappers.contains(mRecommendErrorWrapper)) {
            mTypedWrappers.add(mRecommendErrorWrapper);
        }
        isRecommendError = true;
        mRvContainer.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError() {
        if (!isRefreshed) {
            mPrlContainer.refreshFinish(1);
            mPrlContainer.setPullDownEnable(true);
            isRefreshed = true;
        }

        // A network failure hides the whole refresh container and the list and shows the empty
        // layout's error state, whose button retries through loadData(false).
        mPrlContainer.setVisibility(View.GONE);
        mEmptyLayout.showError();
        mRvContainer.setVisibility(View.GONE);
    }

    /**
     * 通知网络数据更新
     */
    private void notifyNetDataChanged() {

        if (isRecommendError) {
            return;
        }

        // A null or empty result leaves the list untouched, so rows from an earlier load stay on
        // screen.
        if (mNetAppDatas == null || mNetAppDatas.isEmpty()) {
            MyLogger.yLog().i("mNetAppDatas is isEmpty");
            return;
        }

        // The recommend header is appended only if absent, so the item rows added below follow it.
        // The retry row is removed because onRecommendReceived clears the error flag without
        // removing that row.
        if (!mTypedWrappers.contains(mRecommendWrapper)) {
            mTypedWrappers.add(mRecommendWrapper);
        }

        if (mTypedWrappers.contains(mRecommendErrorWrapper)) {
            mTypedWrappers.remove(mRecommendErrorWrapper);
        }

        // Old item rows are dropped through the iterator, because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        for (Iterator<TypedWrapper> iterator = mTypedWrappers.iterator(); iterator.hasNext(); ) {
            TypedWrapper value = iterator.next();
            if (value instanceof ItemWrapper) {
                iterator.remove();
            }
        }

        AppsItemInfo itemInfo = null;
        ItemWrapper itemWrapper = null;
        // One item row per bean, in result order. Status starts at 18 and becomes 17 when the
        // package name matches a TV app; a null package name keeps 18. Example: beans for a, null
        // and c with TV apps [c] give 18, 18 and 17.
        for (TempAppItemBean itemBean : mNetAppDatas) {
            itemInfo = new AppsItemInfo();
            itemInfo.setAppItemBean(itemBean);
            itemInfo.setStatus(18);
            String appPkgName = itemBean.getPackageName();
            if (appPkgName != null) {
                for (TVAppsInfo tvAppsInfo : mTVAppsInfos) {
                    if (appPkgName.equals(tvAppsInfo.getPkgName())) {
                        itemInfo.setStatus(17);
                    }
                }
            }
            itemWrapper = new ItemWrapper(itemInfo);
            mTypedWrappers.add(itemWrapper);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Writes a status reported by the TV into every item row with that package name; rows with
     * empty package names are skipped and a null packageName matches none.
     */
    private void notifyDataStatusChanged(String packageName, int status) {
        if (isRecommendError) {
            return;
        }

        for (TypedWrapper typedWrapper : mTypedWrappers) {
            if (typedWrapper instanceof ItemWrapper) {
                ItemWrapper itemWrapper = (ItemWrapper) typedWrapper;
                AppsItemInfo itemInfo = itemWrapper.getSource();
                if (itemInfo.getAppItemBean() != null &&
                        !TextUtils.isEmpty(itemInfo.getAppItemBean().getPackageName())) {
                    if (itemInfo.getAppItemBean().getPackageName().equals(packageName)) {
                        itemInfo.setStatus(status);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same match as notifyDataStatusChanged and also stores the progress value on the
     * matching rows.
     */
    private void notifyDataProgressChanged(String packageName, int status, int progress) {
        if (isRecommendError) {
            return;
        }

        for (TypedWrapper typedWrapper : mTypedWrappers) {
            if (typedWrapper instanceof ItemWrapper) {
                ItemWrapper itemWrapper = (ItemWrapper) typedWrapper;
                AppsItemInfo itemInfo = itemWrapper.getSource();
                if (itemInfo.getAppItemBean() != null &&
                        !TextUtils.isEmpty(itemInfo.getAppItemBean().getPackageName())) {
                    if (itemInfo.getAppItemBean().getPackageName().equals(packageName)) {
                        itemInfo.setStatus(status);
                        itemInfo.setProgress(progress);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attached only between onResume and onPause. List changes recompute all statuses, while
     * install and progress events write the reported values straight onto matching rows.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {

        @Override
        public void onTVDataChange(List<TVAppsInfo> appsInfo) {
            notifyTVDataChanged();
        }

        @Override
        public void onTVStorageUpdate() {

        }

        @Override
        public void onInstallApp(String appPkgName, int installStatus) {
            notifyDataStatusChanged(appPkgName, installStatus);
        }

        @Override
        public void onUninstallApp(String appPkgName, int uninstallStatus) {
            // Statuses are first recomputed from the TV list, then the reported uninstall status
            // is written over that package's row, so the event's status is the one shown.
            notifyTVDataChanged();
            notifyDataStatusChanged(appPkgName, uninstallStatus);
        }

        @Override
        public void onInstallProgress(String apkName, final String appPkgName, int progressStatus, final int progress, final int appStatus) {
            // appStatus becomes the item status and progress is stored with it; the status written
            // here can be replaced by the next full recompute in notifyTVDataChanged.
            notifyDataProgressChanged(appPkgName, appStatus, progress);
        }

    };
}
