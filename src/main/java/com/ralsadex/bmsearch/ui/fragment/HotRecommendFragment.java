/*
 * Shows hot recommended commodities in a two-column grid. loadData requests them for a page type
 * taken from the arguments, falling back to "cart_page". The result arrives through the
 * ResultViewModel LiveData: an empty result collapses the parent container to zero height, and
 * otherwise the container is sized to the screen and the adapter is filled. An activity-scoped
 * refresh flag set to true triggers a reload, and the request callback sets it back to false.
 */
package com.ralsadex.bmsearch.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.ResultDecoration;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.bmsearch.databinding.RecommendFragmentBinding;
import com.ralsadex.bmsearch.model.bean.ResultEntity;
import com.ralsadex.bmsearch.ui.adapter.ResultAdapter;
import com.ralsadex.bmsearch.viewmodel.ResultViewModel;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

@SensorsDataFragmentTitle(title = "热门推荐")
@SensorsPagerName("热门推荐")
public class HotRecommendFragment extends BaseFragment2<RecommendFragmentBinding> {

    private ResultAdapter resultAdapter;
    private ResultViewModel resultViewModel;
    private RefreshViewModel refreshViewModel;
    private ResultDecoration gridDecoration;
    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced in loadData whenever the arguments carry a non-empty "pageType".
     */
    private String pageType = "cart_page";

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    protected void initBinding() {
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridDecoration = new ResultDecoration(
                2, dp2px(0), dp2px(16), dp2px(8), dp2px(8));

        ViewGroup.LayoutParams params = mBinding.recyclerview.getLayoutParams();
        // The height is the screen height minus 44dp; for example, if the screen is 2000px tall
        // and 44dp converts to 132px, the list is 1868px high.
        params.height = ScreenUtils.getScreenSize(requireContext())[1] - AutoSizeUtils.dp2px(requireContext(), 44);
        mBinding.recyclerview.setLayoutParams(params);
        mBinding.recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // initAdapter must run first because setGridStyle uses resultAdapter.
        initAdapter();
        setGridStyle();
    }

    private void setGridStyle() {
        mBinding.recyclerview.setBackgroundColor(ColorUtils.getColor(R.color.color_transparent00));
        mBinding.recyclerview.addItemDecoration(gridDecoration);
        mBinding.recyclerview.setLayoutManager(gridLayoutManager);

        // The type is set before reattaching, so holders created afterwards are grid cards.
        resultAdapter.setCommodityType(ResultAdapter.GRID_VIEW);
        mBinding.recyclerview.swapAdapter(resultAdapter, false);
    }

    private void initAdapter() {
        resultAdapter = new ResultAdapter();
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data list, and its commodity id becomes the
            // "uuid" extra of the detail route.
            CommodityEntity item = (CommodityEntity) adapter.getData().get(position);
            String uuid = item.getCommodityId();
            TclRouter.getInstance()
                    .from(view)
                    .build("/mall/goodsDetail")
                    .withString("uuid", uuid)
                    .navigation();
        });
        mBinding.recyclerview.setAdapter(resultAdapter);
    }

    @Override
    protected void initViewModel() {
        // The activity scope lets other parts of the screen post true to make this fragment
        // reload.
        refreshViewModel = getActivityViewModelProvider().get(RefreshViewModel.class);
        resultViewModel = getFragmentViewModelProvider().get(ResultViewModel.class);
        resultViewModel.init(this);

        resultViewModel.getHotRecommendData().observe(this, entity -> {
            // A null entity, a null list and an empty list all collapse the parent to height 0,
            // hiding the section.
            if (entity == null || entity.getEntityList() == null || entity.getEntityList().size() == 0) {
                View parent = (View) rootView.getParent();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = 0;
                parent.setLayoutParams(params);
            } else {
                View parent = (View) rootView.getParent();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                // The height is restored to the same screen-minus-44dp value used for the list,
                // since an earlier empty result may have collapsed the parent.
                params.height = ScreenUtils.getScreenSize(requireContext())[1] - AutoSizeUtils.dp2px(requireContext(), 44);
                parent.setLayoutParams(params);

                resultAdapter.setList(entity.getEntityList());
                resultAdapter.notifyDataSetChanged();
                showSuccess();
            }
        });

        refreshViewModel.getRefreshLiveData().observe(this, isRefresh -> {
            // Only true reloads, so the false posted by loadData's callback ends the refresh
            // without looping.
            if (isRefresh) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The arguments are re-read on every load, so a later valid "pageType" still takes effect.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("pageType"))) {
            pageType = getArguments().getString("pageType");
        }
        resultViewModel.requestHotRecommend("APP", pageType, new LoadCallback<ResultEntity>() {
            @Override
            public void onLoadSuccess(ResultEntity entity) {
                // Success and failure both clear the refresh flag; the data itself reaches the
                // screen through the getHotRecommendData observer, not this callback.
                refreshViewModel.getRefreshLiveData().postValue(false);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                refreshViewModel.getRefreshLiveData().postValue(false);
            }
        });
    }

    private int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(requireContext(), dpValue);
    }

    @Override
    protected void onTitleDoubleClick() {
        super.onTitleDoubleClick();
        // The outer scroll view and the list are both reset so the section returns fully to the
        // top.
        mBinding.nestedScrollView.scrollTo(0, 0);
        mBinding.recyclerview.scrollToPosition(0);
    }
}
