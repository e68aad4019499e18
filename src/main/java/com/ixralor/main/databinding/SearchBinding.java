/*
 * Declares the typed view fields of the search layout and a protected constructor that stores
 * them. It covers the back button, the search input, suggestion and history areas, fail and
 * no-network panels, and a loading bar. A subclass resolves the actual views from the inflated
 * layout and passes them in a fixed parameter order. The fields are public and final, so they are
 * assigned only once, here.
 */
package com.ixralor.main.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button clearButton;
    /**
     * failLayout and noNetworkLayout are typed as plain View, so callers can only use View methods
     * such as setVisibility without casting.
     */
    @NonNull
    public final android.view.View failLayout;
    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    @NonNull
    public final android.widget.TextView historyTitle;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final android.view.View noNetworkLayout;
    @NonNull
    public final android.widget.ListView referenceListview;
    @NonNull
    public final com.ralsadex.tcast.onlinevideo.search.SearchButton searchEdit;
    @NonNull
    public final android.widget.ScrollView searchReference;
    @NonNull
    public final android.widget.RelativeLayout searchhistoryLayout;

    /**
     * localFieldCount goes straight to ViewDataBinding, and each view argument is stored in the
     * field of the same name. Subclasses must pass the views in exactly this order because several
     * parameters share a type: two RelativeLayouts, and two plain Views.
     */
    protected SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button clearButton
        , android.view.View failLayout
        , com.zhy.view.flowlayout.TagFlowLayout flowLayout
        , android.widget.TextView historyTitle
        , android.widget.ImageView ivBack
        , android.widget.RelativeLayout contentLayout
        , android.widget.ProgressBar loading
        , android.view.View noNetworkLayout
        , android.widget.ListView referenceListview
        , com.ralsadex.tcast.onlinevideo.search.SearchButton searchEdit
        , android.widget.ScrollView searchReference
        , android.widget.RelativeLayout searchhistoryLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.clearButton = clearButton;
        this.failLayout = failLayout;
        this.flowLayout = flowLayout;
        this.historyTitle = historyTitle;
        this.ivBack = ivBack;
        this.contentLayout = contentLayout;
        this.loading = loading;
        this.noNetworkLayout = noNetworkLayout;
        this.referenceListview = referenceListview;
        this.searchEdit = searchEdit;
        this.searchReference = searchReference;
        this.searchhistoryLayout = searchhistoryLayout;
    }
}
