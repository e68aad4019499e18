/*
 * Search screen that opens on a keyword passed in the intent's "keyword" extra.
 */
package com.ralsadex.bmsearch.ui.activity;

import android.util.Log;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.util.SearchConst;

public class SearchResultActivity extends SearchMainActivity {
    private static final String TAG = "SearchResultActivity";
    private String keyword;

    @Override
    protected void initBinding() {
        super.initBinding();
        keyword = getIntent().getStringExtra("keyword");
        Log.i(TAG, "initBinding: keyword = " + keyword);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Needs initBinding to have read the keyword first. The inherited request observer then
        // writes it into the bar without fetching suggestions.
        if(ValidUtils.isValidData(keyword)) {
            searchViewModel.getRequestSearchLiveData().setValue(keyword);
        }
    }

    @Override
    protected int getFirstFragment() {
        // changeFragment sends this target to the main fragment while the bar is still empty.
        return SearchConst.FRAGMENT_ID_RESULT;
    }
}
