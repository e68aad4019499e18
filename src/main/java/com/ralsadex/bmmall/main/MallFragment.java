/*
 * Shows the mall home page as a Tangram list, built on BaseTangramFragment. It supplies the views,
 * a LoadSir with a custom loading view, and Tangram services for empty content and bar heights.
 * Observers set up in initViewModel reload the page when the account changes, when the coupons
 * flag turns false, or when a refresh event arrives while the list is already at the top. Every
 * reload also requests new search hints. onResume and the new-account observer choose between the
 * new-user welfare dialog and the ad popup, based on MMKV flags, and isResume keeps the observer
 * from showing either while the page is paused.
 */
package com.ralsadex.bmmall.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPageBarHeight;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.viewmodel.HomeActivityViewModel;
import com.ralsadex.bmcomm.viewmodel.NewAccountViewModel;
import com.ralsadex.bmcomm.viewmodel.NewCouponsViewModel;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmmall.ad.AdPopDialog;
import com.ralsadex.bmmall.comm.hint.HintViewModel;
import com.ralsadex.bmmall.databinding.MallFragmentBinding;
import com.ralsadex.bmnewzone.ui.dialog.NewWelfareDialog;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.networkapi.download.DownloadApi;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;

/**
 * These analytics and Tangram settings apply to the whole page; ProcateDetailFragment uses its own
 * reqCode and does not show loading on later loads.
 */
@SensorsDataFragmentTitle(title = "商城首页")
@SensorsPagerName("商城首页")
@TangramConfig(cacheOnlyFist = true, reqCode = 1001, refreshFooter = true, secondLoadShowLoading = true, recordTabIndex = false, version = "1.0")
public class MallFragment extends BaseTangramFragment<MallFragmentBinding> {

    /**
     * App-scoped, so the same instance is read by ProCateActivity, which takes the current hint
     * from it.
     */
    private HintViewModel hintViewModel;
    private HomeActivityViewModel mHomeActivityViewModel;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Fragment-scoped; a pull-to-refresh sets its LiveData to true for any observers of this
     * fragment's instance.
     */
    private RefreshViewModel refreshViewModel;
    /**
     * True after showError and false after showLoading or showSuccess, so it reflects the last
     * state view shown.
     */
    private boolean isErroring;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_fragment;
    }

    @Override
    protected LoadSir getLoadSir() {
        // MallLoadingCallback has to be registered here because showLoading switches to it by
        // class instead of using the base loading view.
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new MallLoadingCallback())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initTangram() {
        super.initTangram();

        // The cast picks IEmptyContent as the interface the method reference implements, so the
        // service registers under the matching key.
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getMallMain);
        // The top bar height is 44 dp converted to pixels plus a fixed 30 px; at 3 px per dp that
        // is 132 + 30 = 162 px. The bottom height is 52 dp, and there is no title height.
        mManager.register(IPageBarHeight.class, new IPageBarHeight() {
            @Override
            public int getBarHeight() {
                return AutoSizeUtils.dp2px(requireContext(), 44) + 30;
            }

            @Override
            public int getBottomHeight() {
                return AutoSizeUtils.dp2px(requireContext(), 52);
            }

            @Override
            public int getTitleHeight() {
                return 0;
            }
        });
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // User info and hints are app-scoped, while HomeActivityViewModel is shared only with the
        // hosting activity and its fragments.
        userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
        mHomeActivityViewModel = getActivityViewModelProvider().get(HomeActivityViewModel.class);
        hintViewModel = getAppViewModelProvider().get(HintViewModel.class);

        // 登录账号改变
        userInfoViewModel.getAccountLiveData().observe(this, tclAccessInfo -> {
            loadData();
        });

        // 页面刷新事件
        mHomeActivityViewModel.getPageRefreshLiveData().observe(this, integer -> {
            // The event is reset to null once handled, so it is not delivered again when the
            // observer restarts, and the null check ignores that reset.
            if (integer != null && integer == 0) {
                mHomeActivityViewModel.getPageRefreshLiveData().setValue(null);

                // 只有点击到最顶端才需要刷新数据
                if (!mBinding.recycler.canScrollVertically(-1)) {
                    loadData();
                    return;
                } else {
                    mBinding.recycler.scrollToPosition(0);
                    return;
                }
            }
        });

        // 滚动到顶端事件
        mHomeActivityViewModel.getPageScrollTopLiveData().observe(this, integer -> {
            // Same one-shot pattern as the refresh event, but this event only scrolls and never
            // reloads.
            if (integer != null && integer == 0) {
                mHomeActivityViewModel.getPageScrollTopLiveData().setValue(null);

                // 滚动到顶端
                if (mBinding.recycler.canScrollVertically(-1)) {
                    mBinding.recycler.scrollToPosition(0);
                    return;
                }
            }
        });

        refreshViewModel = getFragmentViewModelProvider().get(RefreshViewModel.class);

        // A false value reloads the page; true is ignored.
        getAppViewModelProvider().get(NewCouponsViewModel.class).getLiveData().observe(this,
                op -> {
                    if (!op) {
                        CommonLogUtils.d("newCouponsViewModel："+op.toString());
                        loadData();
                    }
                });

        // Acts only while the page is resumed. Unlike onResume, the ad popup here is not gated on
        // the couponEntranceFinish flag.
        getAppViewModelProvider().get(NewAccountViewModel.class).getLiveData().observe(this,
                op -> {
                    if (op && isResume) {
                        CommonLogUtils.d("op: "+ op.toString() + " isResume: " + isResume);
                        if (isShowNewerDialog()) {
                            showNewWelfareDialog();
                        } else {
                            showAdPopDialog();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        // The base request runs first, then the hint list is refreshed so the search bar hints
        // stay in step with the page.
        super.loadData();

        hintViewModel.requestHintData();
    }

    @Override
    protected void onPushToRefresh() {
        // The refresh gesture also reloads hints and signals observers through refreshViewModel.
        super.onPushToRefresh();

        hintViewModel.requestHintData();
        refreshViewModel.getRefreshLiveData().setValue(true);
    }

    @Override
    protected void initBinding() {
        super.initBinding();

        // Overscroll bounce is turned off for this page.
        mBinding.refreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    protected void loadCacheSuccess(JSONArray jsonArray) {
        super.loadCacheSuccess(jsonArray);

        // Both cached and network results end in the no-more-data state, so the footer never asks
        // for a further page.
        setNoMoreData();
    }

    @Override
    protected void loadSuccess(JSONArray jsonArray) {
        super.loadSuccess(jsonArray);

        // Same no-more-data step as for cached content.
        setNoMoreData();
    }

    /**
     * 判断是否显示新人权益弹窗
     */
    public boolean isShowNewerDialog() {
        // Both flags come from the "logout_protected" MMKV store. The result is true only when
        // coupons have not been shown and the entrance flag is set: false and true give true, and
        // the defaults (false, false) give false.
        Mmkv mmkv = AppMmkv.get("logout_protected", true);
        boolean isShowNewCoupons = mmkv.getBool("isShowNewCoupons", false);
        boolean isCouponEntrance = mmkv.getBool("couponEntranceFlag", false);
        CommonLogUtils.d("isShowNewCoupons: " + isShowNewCoupons + " couponEntranceFlag: " + isCouponEntrance);
        return !isShowNewCoupons && isCouponEntrance;
    }

    /**
     * 获取优惠券界面逻辑状态
     */
    public boolean isCouponEntrance() {
        // Reads couponEntranceFinish from the same store, defaulting to false; onResume uses it to
        // allow the ad popup.
        Mmkv mmkv = AppMmkv.get("logout_protected", true);
        boolean isCouponEntrance = mmkv.getBool("couponEntranceFinish", false);
        CommonLogUtils.d("couponEntranceFinish: " + isCouponEntrance);
        return isCouponEntrance;
    }

    // 是否可见
    private boolean isResume = false;
    /**
     * isResume is set before the login check, so the new-account observer sees the page as visible
     * even when no one is logged in. The welfare dialog takes priority over the ad popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        CommonLogUtils.d("onResume()");
        isResume = true;

        // 没有登录不处理
        if(!AccountHelper.getInstance().isLogin())
            return;

        if (isShowNewerDialog()) {
            showNewWelfareDialog();
        } else if (isCouponEntrance()) {
            showAdPopDialog();
        }


    }

    /**
     * 精准广告弹窗
     */
    private void showAdPopDialog() {
        // Only the first ad for this code is used. Nothing is shown when the list is null or
        // empty, or when its downloaded file is null.
        List<AdResourceEntity> adPirmaryList = AdBuilder.getInstance().getAdApi().getAdByCode("APP_SHOP_FIRST_POPUP");
        if (adPirmaryList == null || adPirmaryList.isEmpty()) return;

        AdResourceEntity adResourceEntity = adPirmaryList.get(0);
        File file = DownloadApi.getDownloadFile(adResourceEntity.getLocalPath());
        if (file != null) {
            AdPopDialog popDialog = new AdPopDialog(file);
            popDialog.initData(adResourceEntity);
            popDialog.show(getChildFragmentManager(), "mallPop");
        }
    }

    /**
     * A single dialog instance is kept so that onResume and the new-account observer, which can
     * both fire, do not show it twice.
     */
    private NewWelfareDialog newWelfareDialog;
    private void showNewWelfareDialog() {
        if (newWelfareDialog == null) {
            newWelfareDialog = NewWelfareDialog.getInstance();
        }
        if (!newWelfareDialog.isShowing()) newWelfareDialog.show(getChildFragmentManager(), "newWelfareDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops the new-account observer from opening dialogs while the page is
        // not in front.
        isResume = false;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recycler;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void showLoading() {
        // Does not call super; mLoadService can still be null before the base class creates it.
        if(mLoadService != null){
            mLoadService.showCallback(MallLoadingCallback.class);
        }
        isErroring = false;
    }

    @Override
    protected void showSuccess() {
        super.showSuccess();
        isErroring = false;
    }

    @Override
    protected void showError() {
        super.showError();
        isErroring = true;
    }

    /**
     * Returning false makes the page load when it is created instead of waiting until it becomes
     * visible.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
