/*
 * Shows a promotion page whose cards come from a Tangram endpoint keyed by the tangramId argument.
 * initBinding reads that argument and wires pull-to-refresh, and initTangramConfig builds the base
 * URL from whatever tangramId holds when it runs. loadData picks a load mode from the cache flags
 * and asks mTangramViewModel for data. The observer in initViewModel then sets the toolbar title
 * and the background colour from the page parameters, with defaults when data is missing or the
 * colour won't parse. The shared isLoading flag stops loadData from starting another request until
 * that observer clears it.
 */
package com.ralsadex.bmpromotion.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.base.TangramMultiListener;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPageBarHeight;
import com.ralsadex.bmcomm.tangram.servicemanager.NestedOffsetListener;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.bmcomm.viewmodel.ToolbarViewModel;
import com.ralsadex.bmpromotion.databinding.PromotionFragmentBinding;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;

@SensorsPagerName("通用活动页面")
public class PromotionFragment extends BaseTangramFragment<PromotionFragmentBinding> {

    private static final String TAG = "PromotionFragment";

    private String tangramId;

    private TitleBean titleBean;
    private ToolbarViewModel toolbarViewModel;
    private RefreshViewModel refreshViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.promotion_fragment;
    }

    @Override
    protected LoadSir getLoadSir() {
        return LoadSir.beginBuilder().addCallback(new ErrorCallback())
                                    .addCallback(new EmptyCallback())
                                    .addCallback(new HttpErrorCallback())
                                    .addCallback(new LoadingCallback())
                                    .build();
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getMallMain);
        mManager.register(IPageBarHeight.class, new IPageBarHeight() {
            @Override
            public int getBarHeight() {
                // The 44dp bar converted to pixels plus a fixed 30 px; if one dp is 3 px this
                // gives 132 + 30 = 162.
                return AutoSizeUtils.dp2px(requireContext(), 44) + 30;
            }

            @Override
            public int getTitleHeight() {
                return 0;
            }

            @Override
            public int getBottomHeight() {
                // The 52dp bottom area in pixels; the title height is reported as 0.
                return AutoSizeUtils.dp2px(requireContext(), 52);
            }
        });
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        refreshViewModel = getFragmentViewModelProvider().get(RefreshViewModel.class);
        // Observing with this fragment as owner stops updates once it is destroyed; isLoading is
        // cleared first so the next loadData can run whatever the result.
        mTangramViewModel.getTangramDataLiveData().observe(this, data -> {
            isLoading = false;
            if (data == null) {
                initTitle(null);
                showError();
            } else {
                // Content counts as present only when card data, page params and a non-empty cards
                // array all exist; otherwise the default title and the F4F4F5 colour are used.
                if (data.getCardData() != null && data.getCardData().getPageParams() != null && data.getCardData().getCards() != null && data.getCardData().getCards().length() > 0) {
                    initTitle(data.getCardData().getPageParams().getTitle());
                    try {
                        // parseColor throws on a null or unknown string such as "red1", and the
                        // catch then falls back to the default colour.
                        int color = Color.parseColor(data.getCardData().getPageParams().getBgColor());
                        mBinding.totalView.setBackgroundColor(color);
                    } catch (Exception e) {
                        mBinding.totalView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F4F4F5));
                    }
                } else {
                    initTitle(null);
                    mBinding.totalView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F4F4F5));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "loadData: " + isLoading);
        // Returns while a request is in flight or the refresh header is active, so no second
        // request starts from here.
        if (isLoading) return;
        if (getRefreshLayout() != null ) {
            if (getRefreshLayout().isRefreshing()) return;
        }

        isLoading = true;

        // Runs before the branch below, which reads isCacheExist.
        assertCacheExist();
        showLoading();

        // With isCacheOnlyFist set, a call made before any cache has loaded, while a stored cache
        // exists, passes mode 4; every other call passes 6. Without the flag, mode 1 is used.
        if (isCacheOnlyFist && !isCacheLoaded && isCacheExist) {
            mTangramViewModel.loadPromotionData(getTangramUrl(), 4, isCacheOnlyFist);
        } else if (isCacheOnlyFist) {
            mTangramViewModel.loadPromotionData(getTangramUrl(), 6, isCacheOnlyFist);
        } else {
            mTangramViewModel.loadPromotionData(getTangramUrl(), 1, isCacheOnlyFist);
        }
    }

    @Override
    protected void onPushToRefresh() {
        super.onPushToRefresh();
        // Posts true to the shared RefreshViewModel so its observers learn that a pull-to-refresh
        // happened.
        refreshViewModel.getRefreshLiveData().setValue(true);
    }

    @Override
    protected void initBinding() {
        super.initBinding();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to empty when the key is absent; with no arguments at all tangramId stays
            // null.
            tangramId = bundle.getString("tangramId", "");
        }

        RefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Pull-to-refresh repeats loadData's mode choice without the cached first case (4) and
            // without the isLoading guard.
            refreshLayout.setOnRefreshListener(refreshLayout1 -> {
                if (isCacheOnlyFist) {
                    mTangramViewModel.loadPromotionData(getTangramUrl(), 6, isCacheOnlyFist);
                } else {
                    mTangramViewModel.loadPromotionData(getTangramUrl(), 1, isCacheOnlyFist);
                }
                onPushToRefresh();
            });
            refreshLayout.setOnMultiListener(new TangramMultiListener() {

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    if (mNestedOffsetListenerList != null) {
                        for (NestedOffsetListener listener : mNestedOffsetListenerList) {
                            // Forwards each header drag offset to listeners as a vertical offset
                            // with 0 horizontal, so nested views can follow the pull.
                            listener.onOffset(getRecyclerView(), 0, offset);
                        }
                    }
                    onPageScrolled();
                }
            });
        }

        mBinding.refreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    protected void initTangramConfig() {
        // For example, tangramId "abc" gives "/tangram?uiType=APP&reqCode=abc&version=1.0".
        baseTangramUrl = "/tangram?uiType=APP&reqCode=" + tangramId + "&version=1.0";
    }

    @Override
    protected void loadCacheSuccess(JSONArray cards) {
        if (cards != null) {
            // The cached cards are shown only when present; a null array just logs a warning.
            isCacheLoadedSuccess = true;
            showSuccess();
            resetPageIndex();
            mManager.setData(cards);
        } else {
            TLog.w(TAG, "load cache failed!");
        }
        // Whether or not the cache loaded, a mode 6 request follows so the network result can
        // arrive after the cached cards.
        mTangramViewModel.loadPromotionData(getTangramUrl(), 6, isCacheOnlyFist);
        // Both load paths, here and in loadSuccess, end with setNoMoreData.
        setNoMoreData();
    }

    @Override
    protected void loadSuccess(JSONArray cards) {
        super.loadSuccess(cards);
        setNoMoreData();
    }

    @Override
    protected void lazyResume() {
        super.lazyResume();
    }

    private void initTitle(String title) {
        // The default title is kept when title is null or empty, as on an error or a page without
        // params.
        String mainTitle = "Acme活动";
        if (!TextUtils.isEmpty(title)) {
            mainTitle = title;
        }
        titleBean = TitleBean.Build.newBuild()
                .setMainTitle(mainTitle)
                .setLeftDrawableId(R.mipmap.ic_back)
                .setTitleColor(0xFF333333)
                .setBgColor(0xFFFBFDFF)
                .setLeftListener(view -> {
                    if (getActivity() != null) getActivity().onBackPressed();
                })
                .build();
        // The activity-scoped view model and its double-click observer are set up only once, so
        // later initTitle calls only post a new TitleBean and don't add more observers.
        if (toolbarViewModel == null) {
            toolbarViewModel = getActivityViewModelProvider().get(ToolbarViewModel.class);
            toolbarViewModel.getDoubleClickLiveData().observe(this, aBoolean -> {
                // Each toolbar double-click jumps the list back to its first item.
                mBinding.recycler.scrollToPosition(0);
            });
        }
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void showError() {
        super.showError();
        // An error also resets the root background to the default colour.
        mBinding.totalView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F4F4F5));
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recycler;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }
}
