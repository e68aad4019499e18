/*
 * Runs a search started by another caller and returns the chosen video as an activity result. The
 * "key_word" extra is placed in the inherited search box and a search is started. fetchData
 * requests one page from SearchApi and appends the results to dataResourceLists, and dealResult
 * then rebuilds a single-tab pager around an ExportedSearchResultFragment. Clicking a movie there
 * sets a RESULT_OK intent carrying the item and its player info as JSON, then finishes the
 * activity.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempSearchBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchApi;
import com.ralsadex.tcast.util.SourceConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class ExportedSearchActivity extends SearchActivity{

    /**
     * Action set on the result intent that fullResult builds.
     */
    public static final String TCAST_INTENT_ACTION_SEARCH_RESULT = "tcast_intent_action_search_result";

    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleRequest();
    }

    private void handleRequest() {
        Intent intent = getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("key_word");
            // Nothing is searched when the extra is missing or the search box is not available.
            if (key != null && search_edit != null) {
                search_edit.setText(key);
                startSearch();
            }
        }
    }


    @Override
    protected boolean handleUrlSearch() {
        // Returns false for every query.
        return false;
    }

    @Override
    protected void fetchData(final int p) {
        // The loading state shows until dealResult switches to success or error.
        loadService.showCallback(LoadingCallback.class);
        SearchApi mSearchApi = new SearchApi(search_edit.getEditText().trim(), p);
        ApiExecutor.execute(mSearchApi.build(), new ApiSubscriber<TempSearchBean>() {
            @Override
            public void onNext(TempSearchBean tempSearchBean) {
                Log.i("SearchActivity", "getSourceDataInfo--onSuccessResponse");
                // An empty response adds nothing but still counts as success, so the page shows
                // whatever dataResourceLists already holds.
                if (!ObjectUtils.isEmpty(tempSearchBean.getData()) && !ObjectUtils.isEmpty(tempSearchBean.getData().list)) {
                    List mList = tempSearchBean.getData().list;
                    // Appends without clearing, so earlier entries remain.
                    dataResourceLists.addAll(mList);
                } else {
                    Log.i("SearchActivity", "getSourceDataInfo--onSuccessResponse-tmp.size()=0");
                }
                dealResult(true);
            }

            @Override
            public void onError(Throwable e) {
                dealResult(false);
                Log.i("SearchActivity", "getSourceDataInfo--onErrorResponse-tmp.size()=0");
            }
        });
    }

    @Override
    protected void dealResult(boolean state) {
        // The response can arrive after the activity has started closing, and then the UI is left
        // untouched.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (state) {
            // fetchCount grows only on success.
            fetchCount.incrementAndGet();
            loadService.showSuccess();
            Log.i("SearchActivity", "000000000000=" + fragment);
            // Each success builds a new fragment and new one-entry title and fragment lists, and
            // the fragment carries the current result lists in its arguments.
            fragment = ExportedSearchResultFragment.getInstance(search_edit.getEditText().trim(), dataResourceLists, appResourceLists);
            mTitleList = new ArrayList<>();
            mTitleList.add(getString(R.string.tcast_owner));
            mFragmentList = new ArrayList<>();
            mFragmentList.add(fragment);
            initViewPager(false);
            if (fragment instanceof ExportedSearchResultFragment) {
                ((ExportedSearchResultFragment) fragment).setOnMovieClickListener(new ExportedSearchResultFragment.OnMovieClickListener() {
                    @Override
                    public void onMovieClickListener(TempSearchDatasBean tempSearchDatasBean) {
                        serResult(tempSearchDatasBean);
                        // setResult runs first, so the caller receives RESULT_OK and the intent
                        // when the activity finishes.
                        finish();
                    }
                });
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    private void serResult(TempSearchDatasBean tempSearchDatasBean) {
        Intent intent = fullResult(tempSearchDatasBean);
        setResult(RESULT_OK, intent);
    }

    private Intent fullResult(TempSearchDatasBean tempSearchDatasBean) {
        Intent mIntent = new Intent();
        mIntent.setAction(TCAST_INTENT_ACTION_SEARCH_RESULT);
        Gson gson = new Gson();
        String videoInfo = gson.toJson(tempSearchDatasBean);
        mIntent.putExtra("video_info", videoInfo);

        // Player info is looked up by the item's sourceId and serialized with the same Gson
        // instance.
        String playerInfo = gson.toJson(SourceConfigUtil.getPlayinfo(getApplicationContext(), tempSearchDatasBean.sourceId));

        mIntent.putExtra("player_info", playerInfo);
        return mIntent;
    }
}
