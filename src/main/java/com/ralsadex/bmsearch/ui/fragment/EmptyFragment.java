/*
 * Shows the Tangram-driven content page that appears when a search has no results. It hands its
 * RecyclerView and refresh layout to the base class. Whenever the activity-wide search style
 * changes, it switches the base layout between list and grid and reloads the page data for that
 * style.
 */
package com.ralsadex.bmsearch.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmsearch.databinding.SearchResultNothingFragmentBinding;
import com.ralsadex.bmsearch.ui.adapter.ResultAdapter;
import com.ralsadex.bmsearch.viewmodel.EmptyViewModel;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("搜索无结果页")
@TangramConfig(reqCode = 1019, version = "1.0", refreshFooter = true, cacheOnlyFist = false, secondLoadShowLoading = true, recordTabIndex = true)
public class EmptyFragment extends BaseTangramFragment<SearchResultNothingFragmentBinding> {

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recyclerview;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_nothing_fragment;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The activity scope shares the style with the rest of the search screen, while
        // EmptyViewModel stays private to this fragment.
        SearchViewModel searchViewModel = getActivityViewModelProvider().get(SearchViewModel.class);
        EmptyViewModel emptyViewModel = getFragmentViewModelProvider().get(EmptyViewModel.class);
        emptyViewModel.init(this);

        // Each style emission first resets the layout type and then requests data. A value other
        // than LINEAR_VIEW or GRID_VIEW skips the reset but still triggers a request.
        searchViewModel.getStyleLiveData().observe(this, commodityType -> {
            if (commodityType == ResultAdapter.LINEAR_VIEW) {
                mTangramViewModel.resetLayoutTypeToList();
            } else if (commodityType == ResultAdapter.GRID_VIEW) {
                mTangramViewModel.resetLayoutTypeToGrid();
            }
            emptyViewModel.getEmptyData(commodityType, mManager);
        });

        // Loaded cards go to the base class first, and then the refreshed callback runs.
        emptyViewModel.getRefreshStyleData().observe(this, dataList -> {
            loadSuccess(dataList);
            onCardsRefreshed();
        });
    }
}
