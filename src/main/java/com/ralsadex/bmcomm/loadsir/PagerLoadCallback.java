package com.ralsadex.bmcomm.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.libaarwrapper.R;

/**
 * The loading state of a child page of the Tangram pager.
 */
public class PagerLoadCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.mall_loading_layout;
    }
}
