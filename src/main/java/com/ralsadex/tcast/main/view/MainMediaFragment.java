/*
 * Shows the media tabs of the main screen: a pager of child fragments, one for each function in
 * the media menu, with a scaling title strip above it. The menu comes from the inherited function
 * manager and is turned into fragments and titles by updateFunction, first during view creation
 * and again on each config change. A LoadSir wrapper shows a loading or error page until the list
 * is non-empty. Page changes pause the list player, hand the top bar to the new page and report
 * the tab, while the fragment's own resume, pause and hidden events are re-posted to registered
 * listeners on the main thread.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.presenter.HeadOrRfreshListener;
import com.ralsadex.tcast.main.shortvideo.GestureabelShortVideoSelectionFragment;
import com.ralsadex.tcast.main.video.CommonMediaFragment;
import com.ralsadex.tcast.main.video.CommonMediaHelper;
import com.ralsadex.tcast.me.view.VideoHistoryActivityV2;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.remotecast.view.fragment.MeTvFragment;
import com.ralsadex.tcast.view.indicators.tcastindicator.ScaleTransitionPagerTitleView;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastScaleTransitionPagerTitleView;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainMediaFragment extends BaseMainFragment implements StateChangeable {
    private static final String TAG = MainMediaFragment.class.getSimpleName();
    /**
     * Bound to mAdapter in initView; its current item is the index into mFragments and mTitles,
     * not into mFunctionList.
     */
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter mAdapter;
    private MagicIndicator mMagicIndicator;
    /**
     * Kept in step with mFragments by updateFunction, so position i of the pager, the indicator
     * and this list name the same tab.
     */
    private ArrayList<String> mTitles;
    /**
     * The full menu as received, including entries that are skipped when embedded for remote cast.
     */
    protected List<Function> mFunctionList;
    /**
     * Stays null until a menu with at least one function has been loaded; readers check for null.
     */
    private ArrayList<Fragment> mFragments;
    private TcastAppInfos mAppInfos;
    private LoadService mLoadService;
    private View mTopLayout;
    private View mConnect;
    private View mFilter;
    private View mHistory;
    private View mBottomConnectTip;

    /**
     * Read from the "isRemoteCast" argument; it hides the connect UI, filters two styles out of
     * the menu and switches to a light colour scheme.
     */
    private boolean mIsFromRemoteCast = false;
    private View mActionLayout;

    /**
     * Index into mFragments of the menu's default function, which may differ from its position in
     * mFunctionList when entries are skipped.
     */
    private int mDefaultIndex = 0;
    /**
     * Starts at -1 so the first selected page has no earlier page to notify.
     */
    private int mLastPagePosition = -1;
    private CommonNavigator mCommonNavigator;
    /**
     * Guarded by LOCK; the notify methods copy it before dispatching so listeners may register or
     * unregister while being called.
     */
    private List<OnStateChangedListener> mOnStateChangedListenerList = new ArrayList<>();

    /**
     * A zero-length array used only as a monitor object for the listener list.
     */
    private final byte[] LOCK = new byte[0];

    /**
     * Bound to the main looper so listener callbacks always run on the UI thread, after the
     * current lifecycle callback has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_main_media, container, false);
        // initData must run first, because initView reads mIsFromRemoteCast and needs mTitles to
        // exist.
        initData();
        initView(view);
        // Returns the layout LoadSir wraps around the inflated view, so the loading, empty and
        // error pages can replace the content.
        return mLoadService.getLoadLayout();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mIsFromRemoteCast = bundle.getBoolean("isRemoteCast");
        }
        mAppInfos = TCastApplication.getInstance().getAppInfos();
        mTitles = new ArrayList<>();
    }

    private void initView(View view) {
        mTopLayout = view.findViewById(R.id.main_media_top_layout);
        mActionLayout = view.findViewById(R.id.main_media_action_layout);

        mConnect = view.findViewById(R.id.action_connect);
        TrackTools.setTag(mConnect, new ClickData("电视连接页"));
        mConnect.setOnClickListener(v -> {
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
            CommonUtil.BIReport_Button_Click(
                    getResources().getString(R.string.tcast_bi_connect_btn),
                    "");
        });
        mFilter = view.findViewById(R.id.action_filter_layout);

        mHistory = view.findViewById(R.id.action_history);
        // throttleFirst passes the first click and drops further clicks for 500 ms, so one quick
        // double tap opens the history page once.
        RxView.clicks(mHistory).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((unit -> VideoHistoryActivityV2.startNewInstance(getActivity())));

        // In remote cast mode the top cover is removed, the action bar margins are zeroed, and
        // only the history button is kept of the three actions.
        if (mIsFromRemoteCast){
            RelativeLayout.LayoutParams params;
            view.findViewById(R.id.main_media_top_cover_one).setVisibility(View.GONE);
            view.findViewById(R.id.action_search).setBackgroundResource(R.drawable.tcast_search_edit_shape);
            ((TextView) view.findViewById(R.id.action_search_hint)).setTextColor(Color.parseColor("#40000000"));
            params = (RelativeLayout.LayoutParams) mActionLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mActionLayout.setLayoutParams(params);
            mConnect.setVisibility(View.GONE);
            mFilter.setVisibility(View.GONE);
            mHistory.setVisibility(View.VISIBLE);
        }
        mBottomConnectTip = view.findViewById(R.id.main_media_bottom);
        mBottomConnectTip.findViewById(R.id.main_media_bottom_connect).setOnClickListener(v -> {
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        });
        mBottomConnectTip.findViewById(R.id.main_media_bottom_close).setOnClickListener(v -> {
            // The flag lives in the shared helper, so the tip stays closed for every user of that
            // helper, not just this fragment.
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            updateBottomConnectTipVisible();
        });
        updateBottomConnectTipVisible();

        // Must be built before updateFunction runs, since updateFunction calls showSuccess on it.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(view, (Callback.OnReloadListener) v -> {
                    // Tapping the state page does not fetch the menu here; it only picks the page
                    // again, error once the manager reports it has initialised, loading otherwise.
                    if(functionManager.checkInit()) {
                        mLoadService.showCallback(ErrorCallback.class);
                    } else {
                        mLoadService.showCallback(LoadingCallback.class);
                    }
       });
        FunctionGroup functionGroup = getFunctionGroup(functionManager);
        //检查菜单数据是否获取成功
        if(functionGroup != null && functionGroup.getFunctionList() != null && functionGroup.getFunctionList().size() > 0) {
            updateFunction(functionGroup);
        } else {
            // With no usable menu, checkInit decides whether the load has finished and failed
            // (error page) or is still in progress (loading page).
            if(functionManager.checkInit()) {
                mLoadService.showCallback(ErrorCallback.class);
            } else {
                mLoadService.showCallback(LoadingCallback.class);
            }
        }


        // Created after updateFunction so it receives the freshly built lists; mFragments is still
        // null here if the menu was empty.
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager = view.findViewById(R.id.main_media_viewpager);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                String tabTitle = Objects.requireNonNull(mAdapter.getPageTitle(position)).toString();
                BIReportTabSelect(tabTitle);
                int state = ListPlayer.get().getState();
                // Pauses the shared list player on every tab switch unless it reports state 6.
                if (state != 6) {
                    ListPlayer.get().pause();
                }

                // The new page gets the top bar before the old page is told it lost focus, so
                // onSelected on the new page runs before onUnSelected on the old one.
                updateTitleAction(position);

                // The bounds check covers a rebuilt menu with fewer tabs than the last recorded
                // position.
                if (-1 != mLastPagePosition && mLastPagePosition < mAdapter.getCount()) {
                    Fragment lastFragment = mAdapter.getItem(mLastPagePosition);
                    if (lastFragment instanceof SelectedFragment) {
                        SelectedFragment fragment = (SelectedFragment) lastFragment;
                        fragment.onUnSelected();
                    }
                }
                mLastPagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mMagicIndicator = view.findViewById(R.id.main_media_magic_indicator);
        initIndicator();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Highlights the default title directly, so the strip is correct even if setCurrentItem
        // does not change the page.
        mCommonNavigator.onPageSelected(mDefaultIndex);
        mViewPager.setCurrentItem(mDefaultIndex);
    }

    private void updateBottomConnectTipVisible() {
        // The tip shows only when no TV is connected, the user has not closed it, and the fragment
        // is not embedded for remote cast.
        if (!TCLDeviceManager.getInstance().isConnected()
                && !CommonMediaHelper.getInstance().isInterceptBottomConnect() && !mIsFromRemoteCast) {
            mBottomConnectTip.setVisibility(View.VISIBLE);
        } else {
            mBottomConnectTip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title strip from mTitles; the count is read on each refresh, so
     * notifyDataSetChanged after a menu rebuild picks up the new titles.
     */
    private void initIndicator() {

        mCommonNavigator = new CommonNavigator(getContext());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new TCastScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setMinScale(0.8f);
                int padding = UIUtil.dip2px(context, 6);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Grey titles on the light remote cast background, translucent white titles
                // otherwise.
                simplePagerTitleView.setNormalColor(Color.parseColor(mIsFromRemoteCast?"#666666":"#A6FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor(mIsFromRemoteCast?"#333333":"#E6FFFFFF"));
                // Tapping a title only moves the pager; the pager's page listener then does the
                // reporting and top bar work.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                setViewTag(simplePagerTitleView, mTitles.get(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline or other indicator is drawn; the selected tab is marked only by its
                // scale and colour.
                return null;
            }
        };
        mCommonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    /**
     * Gives the page at position a fresh TCastTitleAction wrapping mTopLayout, so that page can
     * set up the shared top bar when it becomes current.
     */
    private void updateTitleAction(int position) {
        Fragment fragment = mAdapter.getItem(position);
        if (fragment != null && fragment instanceof SelectedFragment) {
            SelectedFragment selectedFragment = (SelectedFragment) fragment;
            TCastTitleAction action = new TCastTitleAction(mTopLayout);
            selectedFragment.onSelected(action);
        }
    }


    @Override
    protected void tvConnectStateChange(boolean tvConnect) {
        super.tvConnectStateChange(tvConnect);
        // Skips all work while the inherited nextTimeToUpdateState flag is set.
        if (nextTimeToUpdateState) {
            return;
        }
        if (tvConnect) {
            // Once a TV connects, the bottom tip is closed for good through the shared flag, so it
            // stays hidden after a later disconnect.
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            updateBottomConnectTipVisible();
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_connect_light);
        } else {
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_no_connect_light);
        }
    }

    @Override
    public void functionLoadFail(FunctionManager functionManager) {
        // A failure after a successful load keeps the existing tabs; the error page is shown only
        // when nothing was loaded.
        if(mFunctionList == null || mFunctionList.size() <=0) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void tabOneClick() {
        Fragment fragment = getCurrentFragment();
        if(fragment != null && fragment instanceof HeadOrRfreshListener) {
            HeadOrRfreshListener listener = (HeadOrRfreshListener) fragment;
            listener.head();
        }
    }

    @Override
    public void tabDoubleClick() {
        Fragment fragment = getCurrentFragment();
        if(fragment != null && fragment instanceof HeadOrRfreshListener) {
            HeadOrRfreshListener listener = (HeadOrRfreshListener) fragment;
            listener.refresh();
        }
    }

    /**
     * Reads mFragments rather than the adapter and returns null before the menu loads or when the
     * pager index is out of range.
     */
    private Fragment getCurrentFragment() {
        if(mFragments != null && mFragments.size() > 0) {
            int currentIndex = mViewPager.getCurrentItem();
            if(currentIndex >=0 && currentIndex < mFragments.size()) {
                return mFragments.get(currentIndex);
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppInfos.confirmGuideForTools();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Status bar styling is applied only in the normal screen; in remote cast mode the host
        // screen keeps its own.
        if (!mIsFromRemoteCast) {
            BarUtils.setStatusBarLightMode(requireActivity(), false);
            BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
        }
    }

    @Override
    public void onFragmentVisible(){
        super.onFragmentVisible();

        if (!mIsFromRemoteCast){
            BarUtils.setStatusBarLightMode(requireActivity(), false);
            BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
        }

    }

    @Override
    public void onConfigChanged(FunctionManager functionManager1) {
        super.onConfigChanged(functionManager1);
        // Skips the rebuild while the inherited nextTimeToUpdateConfig flag is set.
        if (nextTimeToUpdateConfig) {
            return;
        }
        //检查菜单数据是否获取成功
        FunctionGroup functionGroup = getFunctionGroup(functionManager1);
        if(functionGroup != null && functionGroup.getFunctionList() != null && functionGroup.getFunctionList().size() > 0) {
            updateFunction(functionGroup);
            // Order matters: updateFunction first rebuilds mFragments and mTitles, then the strip
            // and the adapter are refreshed from them before the default tab is selected.
            mCommonNavigator.notifyDataSetChanged();
            mAdapter.setFragments(mFragments);
            mCommonNavigator.onPageSelected(mDefaultIndex);
            // ViewPager does not report onPageSelected when the item does not change, so the
            // report and top bar update are done by hand when the default tab is already current.
            boolean samePage = mViewPager.getCurrentItem() == mDefaultIndex;
            mViewPager.setCurrentItem(mDefaultIndex);
            if (samePage) {
                if (mDefaultIndex >= 0 && mDefaultIndex < mTitles.size()) {
                    BIReportTabSelect(mTitles.get(mDefaultIndex));
                }
                updateTitleAction(mDefaultIndex);
            }
        } else {
            // An empty new menu replaces nothing; the error page appears only if no tabs exist
            // yet.
            if(mFunctionList == null || mFunctionList.size() <=0) {
                mLoadService.showCallback(ErrorCallback.class);
            }
        }

    }

    /**
     * Reports "mainTitle-tabTitle", for example main title "A" and tab "B" give "A-B"; nothing is
     * sent when the main title is empty.
     */
    private void BIReportTabSelect(String tabTitle) {
        String mainTitle = getMainTitle();
        if (TextUtils.isEmpty(mainTitle)) {
            return;
        }
        CommonUtil.BIReport_Main_Page(mainTitle + "-" + tabTitle);
    }

    /**
     * Rebuilds fragments and titles from the group and clears the state page. In remote cast mode
     * styles 15 and 22 are skipped, so list positions and fragment positions can differ: with
     * functions [P(15), Q(10), R(11)] and default R, defaultPosition is 2, P is skipped, Q becomes
     * fragment 0 and R fragment 1, so mDefaultIndex is 1.
     */
    private void updateFunction(FunctionGroup functionGroup) {
        // Shown first, so the content is visible even if the loop below returns early.
        mLoadService.showSuccess();
        // A new list rather than clear(), because the old list is still held by the adapter until
        // setFragments or a new adapter replaces it.
        mFragments = new ArrayList<>();
        mTitles.clear();
        mFunctionList = functionGroup.getFunctionList();
        // Searched after mFunctionList is assigned, so the id is looked up in the new menu; an
        // unknown or empty id gives 0.
        int defaultPosition = getIndexOfFunction(functionGroup.getDefaultFunctionId());
        mDefaultIndex = 0;
        for (int index=0; index < mFunctionList.size(); index++) {
            Function function = mFunctionList.get(index);
            int style = function.getStyle();
//            增加屏蔽数据
            if (mIsFromRemoteCast && ((style == 15)||((style == 22)))){
                continue;
            }
            Fragment fragment = getFragment(function.getFunctionId(), function.getFunctionName(), style);
            // Building stops at the first unrecognised style, keeping the tabs made before it and
            // dropping every entry after it.
            if (fragment == null) {
                // 遇到不识别的funtion，则终止创建videoList
                return;
            }
            if(fragment instanceof IndexFragment) {
                IndexFragment indexFragment = (IndexFragment) fragment;
                // The BI title uses the position in mFunctionList, so skipped entries leave gaps
                // in the numbers.
                indexFragment.setBIIndexTitle(getIndex() + "|" + getMainTitle() + "-" + index + "|" + function.getFunctionName());
            }
            // Recorded before the add, so mFragments.size() is the index this fragment is about to
            // take.
            if (index == defaultPosition) {
                mDefaultIndex = mFragments.size();
            }
            mFragments.add(fragment);
            mTitles.add(function.getFunctionName());
        }
    }

    private void setViewTag(View view, String data) {
        TrackTools.setTag(view, new ClickData(data));
    }

    /**
     * Returns the first match's position in mFunctionList, or 0 for an empty id, no list or no
     * match.
     */
    private int getIndexOfFunction(String functionId) {
        if (TextUtils.isEmpty(functionId)) {
            return 0;
        }
        if (mFunctionList != null) {
            for (int i = 0; i < mFunctionList.size(); ++i) {
                if (functionId.equals(mFunctionList.get(i).getFunctionId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 获取首页id索引
     */
    protected int getIndex() {
        // Subclasses override this and getMainTitle to report under another main page.
        return 0;
    }

    /**
     * 获取首页一级页面名称（影视）
     */
    protected String getMainTitle() {
        return getString(R.string.tcast_bi_stream);
    }

    /**
     * 首页整页埋点
     */
    @Override
    protected String getBIMainPageName(){
        // Returns null until the pager index points into mTitles or when the main title is empty.
        String mainTitle = getMainTitle();
        int index = mViewPager.getCurrentItem();
        if (!TextUtils.isEmpty(mainTitle) && index >= 0 && index < mTitles.size()) {
            return mainTitle + "-" + mTitles.get(index);
        }
        return null;
    }

    /**
     * Maps a style to a page: 10 and 11 to a common media list, 12 and 15 to the short video
     * selection, 22 to the TV page; any other style gives null, which ends updateFunction.
     */
    protected Fragment getFragment(String functionId, String functionName, int style) {
        switch (style) {
            case 10:
            case 11:
                return CommonMediaFragment
                        .newInstance(functionId, functionName, style, mIsFromRemoteCast);
            case 12:
            case 15:
                return GestureabelShortVideoSelectionFragment.newInstance(
                        functionId, functionName, style);
            case 22:
                return MeTvFragment.newInstance(functionId, functionName, style);
        }
        return null;
    }

    /**
     * Null when no manager is given; otherwise the manager's media menu.
     */
    public FunctionGroup getFunctionGroup(FunctionManager functionManager) {
        if(functionManager != null) {
            return functionManager.getMediaMenu();
        }
        return null;
    }

    private boolean isShouldShowNewFunctionGuid() {
        // True when the manager holds a new function guide, false when it holds none.
        return functionManager.getNewFunctionGuid() != null ? true : false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs beyond the superclass behaviour.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint,isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle event here is forwarded to listeners through notify methods that post to
        // the main handler, so listeners see it after this method returns.
        notifyOnHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged,hidden = " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        notifyOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        notifyOnPause();
    }

    @Override
    public void registerStateChangedListener(OnStateChangedListener listener) {
        // Null listeners are ignored and duplicates are added once, so unregistering once always
        // removes a listener.
        if (null == listener) {
            return;
        }
        synchronized (LOCK) {
            if (!mOnStateChangedListenerList.contains(listener)) {
                mOnStateChangedListenerList.add(listener);
            }
        }
    }

    @Override
    public void unregisterStateChangedListener(OnStateChangedListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (LOCK) {
            mOnStateChangedListenerList.remove(listener);
        }
    }

    private void notifyOnHiddenChanged(final boolean isHidden) {
        int size;
        OnStateChangedListener[] listeners;
        // The list is copied under the lock and the copies are posted outside it, so a listener
        // that unregisters during dispatch still gets this event.
        synchronized (LOCK) {
            size = mOnStateChangedListenerList.size();
            listeners = new OnStateChangedListener[size];
            mOnStateChangedListenerList.toArray(listeners);
        }
        for (int i = 0; i < size; i++) {
            OnStateChangedListener listener = listeners[i];
            mHandler.post(() -> {
                listener.onHiddenChanged(isHidden);
            });
        }
    }

    private void notifyOnResume() {
        int size;
        OnStateChangedListener[] listeners;
        synchronized (LOCK) {
            size = mOnStateChangedListenerList.size();
            listeners = new OnStateChangedListener[size];
            mOnStateChangedListenerList.toArray(listeners);
        }
        for (int i = 0; i < size; i++) {
            OnStateChangedListener listener = listeners[i];
            mHandler.post(() -> {
                listener.onResume();
            });
        }
    }

    private void notifyOnPause() {
        int size;
        OnStateChangedListener[] listeners;
        synchronized (LOCK) {
            size = mOnStateChangedListenerList.size();
            listeners = new OnStateChangedListener[size];
            mOnStateChangedListenerList.toArray(listeners);
        }
        for (int i = 0; i < size; i++) {
            OnStateChangedListener listener = listeners[i];
            mHandler.post(() -> {
                listener.onPause();
            });
        }
    }


    public void onHeaderMoving(float offset) {
        // Fades the top bar as the header moves: offset 0 gives full opacity, 0.25 gives alpha
        // 0.75, and 1 makes it fully transparent.
        mTopLayout.setAlpha(1.0f - offset);
    }
}
