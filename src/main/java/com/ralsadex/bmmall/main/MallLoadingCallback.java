/*
 * LoadSir loading state for the mall page, inflating mall_loading_layout.
 */
package com.ralsadex.bmmall.main;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.libaarwrapper.R;

public class MallLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.mall_loading_layout;
    }
}
