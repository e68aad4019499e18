/*
 * Displays the point detail layout with no view model or data request, and loadData only switches
 * the page to its success state.
 */
package com.ralsadex.bmservice.ui.activity;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmservice.databinding.PointDetailActivityBinding;
import com.ralsadex.libaarwrapper.R;

public class PointDetailActivity extends BaseActivity2<PointDetailActivityBinding> {

    @Override
    protected void initBinding() {
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.point_detail_activity;
    }

    @Override
    protected void loadData() {
        showSuccess();
    }
}
