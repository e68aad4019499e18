/*
 * Data-binding activity that overrides addContentView, so the base onCreate inflates the layout
 * with DataBindingUtil and stores the binding before the toolbar lookup and status bar setup.
 */
package com.ralsadex.bmcomm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<Binding extends ViewDataBinding> extends BaseAppCompatActivity {
    protected Binding binding;

    @Override
    protected void addContentView() {
        // setContentView here both sets the content and returns the binding, so findViewById works
        // in initToolBarView.
        binding = DataBindingUtil.setContentView(this,getLayoutId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
