/*
 * Shows suggested words for the text being typed and hands a chosen word to the search flow.
 * Suggestions come from the activity-scoped SearchAssociateViewModel. Tapping one reports the
 * click, posts the word to SearchViewModel's search request, which the result page observes, and
 * then switches the activity to the result fragment. An empty suggestion list switches back to the
 * main search fragment.
 */
package com.ralsadex.bmsearch.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.databinding.SearchAssociateFragmentBinding;
import com.ralsadex.bmsearch.ui.adapter.SearchAssociateAdapter;
import com.ralsadex.bmsearch.util.SearchConst;
import com.ralsadex.bmsearch.viewmodel.SearchAssociateViewModel;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;

/**
 * 搜索-联想词
 */
@SensorsDataFragmentTitle(title = "搜索首页")
@SensorsPagerName("搜索首页")
public class SearchAssociateFragment extends BaseFragment2<SearchAssociateFragmentBinding> {
    private SearchViewModel searchViewModel;
    private SearchAssociateAdapter associativeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_associate_fragment;
    }

    @Override
    protected void initBinding() {
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive through bindData when suggestions are emitted.
        ArrayList<String> list = new ArrayList<>();

        associativeAdapter = new SearchAssociateAdapter(list);
        mBinding.recyclerview.setAdapter(associativeAdapter);
    }

    @Override
    protected void initViewModel() {
        searchViewModel = getActivityViewModelProvider().get(SearchViewModel.class);


        // Activity-scoped, so this fragment observes the same instance that other parts of the
        // activity fill with suggestions.
        SearchAssociateViewModel associateViewModel = getActivityViewModelProvider().get(SearchAssociateViewModel.class);

        associateViewModel.getAssociateWordsLiveData().observe(this, words -> {
            // Success is shown on every emission, so an empty one does not leave the loading state
            // on screen.
            showSuccess();
            if (ValidUtils.isValidData(words)) {
                associativeAdapter.bindData(words, (view, word) -> {
                    SearchReport.sendClickSearchButton(view, word);

                    // Setting the word starts a fresh search in any fragment observing this
                    // request, such as the result list.
                    searchViewModel.getRequestSearchLiveData().setValue(word);

                    searchViewModel.getFragmentLiveData().setValue(SearchConst.FRAGMENT_ID_RESULT);
                });
            } else {
                searchViewModel.getFragmentLiveData().setValue(SearchConst.FRAGMENT_ID_MAIN);
            }
        });
    }

    @Override
    protected void loadData() {
        // Makes no request of its own; the page shows as ready until suggestions arrive.
        showSuccess();
    }
}
