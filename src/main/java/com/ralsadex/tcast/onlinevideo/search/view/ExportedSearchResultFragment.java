/*
 * Reuses the search result grid of SearchResultFragment but lets the host take over movie clicks
 * through OnMovieClickListener. ExportedSearchActivity sets the listener so that a click returns
 * the clicked item. Without a listener, clicks behave as in the parent.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;

import java.util.ArrayList;

public class ExportedSearchResultFragment extends SearchResultFragment {
    private OnMovieClickListener mOnMovieClickListener;

    public static Fragment getInstance(String keyword, ArrayList<TempSearchDatasBean> mDataResourceLists, ArrayList<SearchAppsBean> mAppResourceLists) {
        Fragment instance = new ExportedSearchResultFragment();
        Bundle mBundle = new Bundle();
        // These are the same argument keys the parent reads in initPresenter.
        mBundle.putString("editText", keyword);
        mBundle.putSerializable("mDataResourceLists", mDataResourceLists);
        mBundle.putSerializable("mAppResourceLists", mAppResourceLists);
        instance.setArguments(mBundle);
        LogUtils.v("getInstance:" + keyword);
        return instance;
    }

    @Override
    protected void onMovieClick(TempSearchDatasBean item, int position) {
        // When set, the listener replaces the presenter's handling entirely.
        if (mOnMovieClickListener != null) {
            mOnMovieClickListener.onMovieClickListener(item);
        } else {
            super.onMovieClick(item, position);
        }
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.mOnMovieClickListener = listener;
    }

    public interface OnMovieClickListener {
        void onMovieClickListener(TempSearchDatasBean tempSearchDatasBean);
    }
}
