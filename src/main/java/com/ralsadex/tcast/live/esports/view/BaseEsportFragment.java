/*
 * Base fragment that holds back data loading until its view exists and the user-visible hint is
 * true. onViewCreated stores the activity and root view, then runs the subclass setup steps in a
 * fixed order: views, adapter, listeners. After that it marks the view as created and tries
 * lazyLoad. setUserVisibleHint also tries lazyLoad when the hint becomes true. After a load, both
 * flags are cleared, so loadData runs at most once for each created view.
 */
package com.ralsadex.tcast.live.esports.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.main.view.IndexFragment;

import unnamed.DebugLogger;

public abstract class BaseEsportFragment extends IndexFragment
{
    /**
     * Set in onViewCreated; null until then.
     */
    protected Activity activity;
    private boolean viewCreated;
    private boolean userVisible;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Subclasses supply the whole view tree; this class adds nothing around it.
        return createContentView(inflater, container);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        rootView = view;
        // Views are set up before the adapter, so a subclass's initAdapter can use views it found
        // in initViews.
        initLayout(view);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLogger.getLogger().verbose("onHiddenChanged:" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DebugLogger.getLogger().verbose("setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags means a recreated view has to pass through onViewCreated again before
        // anything loads.
        viewCreated = false;
        userVisible = false;
        DebugLogger.getLogger().verbose("onDestroyView");
    }

    /**
     * Both events can come in either order. For example, if setUserVisibleHint(true) arrives
     * before the view exists, userVisible is set and lazyLoad skips; the later onViewCreated sets
     * viewCreated, and its lazyLoad then runs loadData.
     */
    protected void lazyLoad() {
        if (viewCreated && userVisible) {
            loadData();
            // Resetting both flags stops later visibility changes from loading again, because
            // viewCreated is only set to true in onViewCreated.
            viewCreated = false;
            userVisible = false;
            DebugLogger.getLogger().verbose("lazyLoad loaddata");
        }
        else
        {
            DebugLogger.getLogger().verbose("lazyLoad not loadData");
        }
    }

    private void initLayout(View mContentView) {
        initViews(mContentView);
        initAdapter();
        initListener();
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View contentView);

    protected abstract void initAdapter();

    protected abstract void initListener();

    protected abstract void loadData();
}
