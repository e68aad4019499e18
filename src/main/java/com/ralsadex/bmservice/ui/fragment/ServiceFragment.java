/*
 * Runs the service home tab as a Tangram page whose refresh layout sits below the status bar and
 * which shows its own loading view. It reloads when the account changes, on the first sign-in sync
 * after a load, and on home-activity refresh requests. After seven sign-in days it shows a gift
 * dialog. When a banner ad exists, the request URL gains needAd=true. An ad listener sets
 * isAdUpdated, which onResume turns into a reload without the loading view. The fields isLoaded,
 * isAdUpdated and signInDays carry state between these callbacks.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPageBarHeight;
import com.ralsadex.bmcomm.tangram.servicemanager.IStickyOffset;
import com.ralsadex.bmcomm.viewmodel.HomeActivityViewModel;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.bmcomm.viewmodel.SignInViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmservice.databinding.ServiceFragmentBinding;
import com.ralsadex.bmservice.interfaces.ServiceLoadingCallback;
import com.ralsadex.bmservice.interfaces.SignInNotice;
import com.ralsadex.bmservice.ui.dialog.ExchangeDialog;
import com.ralsadex.bmservice.ui.dialog.SignInDefaultDialog;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.callback.AdRefreshListener;
import com.ralsadex.liblog.TLog;

import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;

@SensorsPagerName("服务首页")
@SensorsDataFragmentTitle(title = "服务首页")
@TangramConfig(
        version = "1.0", reqCode = 1003,
        recordTabIndex = false
        , refreshFooter = true, secondLoadShowLoading = true, cacheOnlyFist = true
)
public class ServiceFragment extends BaseTangramFragment<ServiceFragmentBinding> {

    /**
     * Set after the first loadData call and never cleared. It stops sign-in sync events from
     * reloading before a first load has been requested.
     */
    protected boolean isLoaded = false;
    private static final String TAG = "ServiceFragment";
    private HomeActivityViewModel mHomeActivityViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvTcl;
    }

    /**
     * Set in initTangram to 44dp in pixels and read both as the scroll offset and as the sticky
     * offset; it is 0 before initTangram runs.
     */
    private int titleShowScrolled;

    @Override
    protected void scrollToPosition(int position) {
        // With no layout manager attached, the scroll request is dropped.
        LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
        if(layoutManager == null) {
            return;
        }
        // Places the item titleShowScrolled pixels below the top of the list, so a target item
        // lands 44dp down instead of flush with the top edge.
        layoutManager.scrollToPositionWithOffset(position, titleShowScrolled);
    }

    @Override
    protected RefreshLayout getRefreshLayout() {

        SmartRefreshLayout refreshLayout = mBinding.refreshLayout;
        ViewGroup.MarginLayoutParams freshLayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();

        // Pushes the refresh layout down by the status bar height. Each call sets the same value
        // again, so repeated calls do not add to the margin.
        freshLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        refreshLayout.setLayoutParams(freshLayoutParams);

        return refreshLayout;
    }

    @Override
    protected LoadSir getLoadSir() {
        // Registers ServiceLoadingCallback in place of the usual loading callback; showLoading
        // below can only show it because it is in this LoadSir.
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new ServiceLoadingCallback())
                .build();
    }

    @Override
    protected void showLoading() {
        // Before the load service exists, a loading request is ignored.
        if(mLoadService != null) {
            mLoadService.showCallback(ServiceLoadingCallback.class);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void loadData() {

        // isLoaded is set after the request starts, so it marks that a load was asked for, not
        // that it succeeded.
        super.loadData();

        isLoaded = true;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        ViewGroup.MarginLayoutParams freshLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.refreshLayout.getLayoutParams();
        mBinding.refreshLayout.setLayoutParams(freshLayoutParams);
        mBinding.refreshLayout.setEnableOverScrollBounce(false);

        // Both a network refresh and a finished image download of the "MEMBER_TAB_BANNER" ad mark
        // the data as stale. The listener is removed under the same key in onDestroy.
        AdBuilder.getInstance().getAdApi().addRefreshListener("MEMBER_TAB_BANNER", new AdRefreshListener() {
            @Override
            public void refreshFromNet() {
                isAdUpdated = true;
            }

            @Override
            public void downloadImageEnd() {
                isAdUpdated = true;
            }
        });
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        // Converts 44dp to pixels at the current density; for example, a density of 3 gives 132
        // px.
        titleShowScrolled = AutoSizeUtils.dp2px(requireContext(), 44);

        // The lambda reads the field at each call, so it returns the value set just above.
        mManager.register(IStickyOffset.class, (IStickyOffset) () -> titleShowScrolled);
        // Stores the day count on every notice. It asks for the gift only at exactly 7 days while
        // the fragment is resumed. Otherwise lazyResume checks signInDays again later. Before
        // initViewModel sets signInViewModel, only the count is kept.
        mManager.register(SignInNotice.class, (SignInNotice) signInDays -> {
            this.signInDays = signInDays;

            Log.i(TAG, "initTangram: signInDays = " + this.signInDays);

            if(signInViewModel == null) return;

            if(this.signInDays == 7 && isResumed()) {
                signInViewModel.observeGift();
            }
        });
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getVipMain);
        // The bar and title heights are 44dp and the bottom height is 52dp, converted on each
        // call. requireContext throws if the fragment is not attached when they are asked for.
        mManager.register(IPageBarHeight.class, new IPageBarHeight() {
            @Override
            public int getBarHeight() {
                return AutoSizeUtils.dp2px(requireContext(), 44);
            }

            @Override
            public int getBottomHeight() {
                return AutoSizeUtils.dp2px(requireContext(), 52);
            }

            @Override
            public int getTitleHeight() {
                return AutoSizeUtils.dp2px(requireContext(), 44);
            }
        });
    }

    private int signInDays;
    private SignInViewModel signInViewModel;
    private RefreshViewModel refreshViewModel;

    @Override
    protected void initViewModel() {
        super.initViewModel();
        UserInfoViewModel userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
        signInViewModel = getAppViewModelProvider().get(SignInViewModel.class);

        // Any emission reloads, including a value the LiveData already holds when observing
        // starts.
        userInfoViewModel.getAccountLiveData().observe(this, tclAccessInfo -> {
            loadData();
        });

        signInViewModel.getSyncLiveData().observe(this, aBoolean -> {
            // Sync results that arrive before the first load are dropped.
            if(!isLoaded) return;

            if(aBoolean) {
                // The flag lives on the app-scoped view model. Once it is set, later true values
                // reload nothing until something clears it.
                if(!signInViewModel.isSyncLoaded) {
                    signInViewModel.isSyncLoaded = true;
                    loadData();
                }
            }
        });

        signInViewModel.getGiftLiveData().observe(this, signInBean -> {

            // A gift bean opens the exchange dialog with a fixed title, and confirming jumps to
            // the bean's url. A null bean opens the default sign-in dialog.
            if(signInBean != null) {
                ExchangeDialog.Data data = ExchangeDialog.parseBean(signInBean);
                data.title = "恭喜你获得签到7天小礼物";
                ExchangeDialog dialog = ExchangeDialog.newInstance(data);
                dialog.setListener(() -> TangramCellClickSupport.jumpByUrl(mBinding.getRoot(), data.url));
                dialog.show(getParentFragmentManager(), TAG);

            }else{
                SignInDefaultDialog.newInstance().show(getParentFragmentManager(), TAG);
            }
        });

        // Activity-scoped, so refresh and scroll-to-top requests come from the hosting home
        // activity.
        mHomeActivityViewModel = getActivityViewModelProvider().get(HomeActivityViewModel.class);

        //重新加载
        mHomeActivityViewModel.getPageRefreshLiveData().observe(this, integer -> {
            // Only the value 1 acts, and it is reset to null at once so the same request is not
            // handled again.
            if(integer == null) return;
            if(integer == 1) {
                mHomeActivityViewModel.getPageRefreshLiveData().setValue(null);

                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvTcl.getLayoutManager();

                // If the first fully visible item is past 0, for example 3, the list only scrolls
                // to the top. At 0, or at -1 when no item is fully visible, it reloads instead.
                if(layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    mBinding.rvTcl.scrollToPosition(0);
                }else {
                    loadData();
                }
            }
        });
        // 顶部
        mHomeActivityViewModel.getPageScrollTopLiveData().observe(this, integer -> {
            // Same one-shot handling as the refresh request, but it only scrolls to the top and
            // never reloads.
            if(integer == null) return;
            if(integer == 1) {
                mHomeActivityViewModel.getPageScrollTopLiveData().setValue(null);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvTcl.getLayoutManager();
                if(layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    mBinding.rvTcl.scrollToPosition(0);
                }
            }
        });
        // Fragment-scoped. It is set to true on pull-to-refresh and on the silent reload, so its
        // observers refresh together with the page.
        refreshViewModel = getFragmentViewModelProvider().get(RefreshViewModel.class);
    }
    @Override
    protected void onPushToRefresh() {
        // After the base refresh runs, posts true on the refresh LiveData.
        super.onPushToRefresh();

        //通知刷新
        refreshViewModel.getRefreshLiveData().setValue(true);
    }

    @Override
    protected void loadSuccess(JSONArray data) {
        super.loadSuccess(data);
        // Both network and cache successes mark the list as having no more pages. They also clear
        // isAdUpdated, so onResume does not reload for an ad change that came before this data.
        setNoMoreData();
        isAdUpdated = false;
    }

    @Override
    protected void loadCacheSuccess(JSONArray data) {
        super.loadCacheSuccess(data);
        setNoMoreData();
        isAdUpdated = false;
    }

    private boolean isAdUpdated = false;

    @Override
    protected String getTangramUrl() {
        // Without a banner ad the base URL is used unchanged. With one, the URL is built here from
        // baseTangramUrl, an optional selectedIndex, needAd=true and the extra params.
        List adByCode = AdBuilder.getInstance().getAdApi().getAdByCode("MEMBER_TAB_BANNER");
        TLog.i(TAG,"getTangramUrl: " + adByCode);
        if(adByCode == null || adByCode.isEmpty()) {
            return super.getTangramUrl();
        }

        StringBuilder builder = new StringBuilder(baseTangramUrl);

        if(isRecordTabIndex) {
            builder.append("&selectedIndex=").append(selectedIndex);
        }

        builder.append("&needAd=true");

        Map<String, String> map = getTangramUrlParams();

        // A null or empty params map ends the URL after needAd=true.
        if(map == null || map.size() <= 0) return builder.toString();

        for(Map.Entry<String, String> entry : map.entrySet()) {
            // Keys and values are appended as they are, with no URL encoding. For example,
            // {taskId=5} adds "&taskId=5".
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        return builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads once the page is visible again after an ad change, without showing the loading
        // view.
        if(isAdUpdated) {
            TLog.i(TAG, "ad updated");
            loadDataWithOutLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdBuilder.getInstance().getAdApi().removeRefreshListener("MEMBER_TAB_BANNER");
    }

    private void loadDataWithOutLoading() {
        // A reload is skipped while another load is running. It passes 6 or 1 to loadFirstData
        // depending on isCacheOnlyFist, then posts true on the refresh LiveData.
        if(isLoading) return;
        if(isCacheOnlyFist) {
            mTangramViewModel.loadFirstData(getTangramUrl(), 6, isCacheOnlyFist);
        }else {
            mTangramViewModel.loadFirstData(getTangramUrl(), 1, isCacheOnlyFist);
        }
        refreshViewModel.getRefreshLiveData().setValue(true);

    }

    @Override
    protected void lazyResume() {
        super.lazyResume();

        Log.i(TAG, "lazyResume: signInDays = " + signInDays);
        // Runs on every lazy resume, so observeGift is called again each time while signInDays
        // stays at 7.
        if(signInViewModel == null) return;
        if(signInDays == 7) {
            signInViewModel.observeGift();
        }
    }
}
