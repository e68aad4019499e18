package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding of the empty search result: its Tangram list in a refresh layout (the root), and the
 * result fragment it belongs to.
 */
public abstract class SearchResultNothingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    @NonNull
    public final com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout;

    protected SearchResultNothingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerview, com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }

    @Bindable
    protected com.ralsadex.bmsearch.ui.fragment.ResultFragment mFragment;

    public abstract void setFragment(@Nullable com.ralsadex.bmsearch.ui.fragment.ResultFragment fragment);

    @Nullable
    public com.ralsadex.bmsearch.ui.fragment.ResultFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static SearchResultNothingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultNothingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchResultNothingFragmentBinding>inflateInternal(inflater, R.layout.search_result_nothing_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultNothingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultNothingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchResultNothingFragmentBinding>inflateInternal(inflater, R.layout.search_result_nothing_fragment, null, false, component);
    }

    public static SearchResultNothingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultNothingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchResultNothingFragmentBinding) bind(component, view, R.layout.search_result_nothing_fragment);
    }
}
