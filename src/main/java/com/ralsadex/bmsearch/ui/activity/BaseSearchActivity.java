/*
 * Replaces the inherited title setup with a SearchBarView added directly onto the window's decor
 * view.
 */
package com.ralsadex.bmsearch.ui.activity;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmsearch.ui.view.SearchBarView;

public abstract class BaseSearchActivity<V extends ViewDataBinding> extends BaseActivity2<V> {
    /**
     * Null until initTitle runs; subclasses read it only after that.
     */
    protected SearchBarView searchBarView;

    @Override
    protected void initTitle() {
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        searchBarView = new SearchBarView(this);
        container.addView(searchBarView);
    }
}
