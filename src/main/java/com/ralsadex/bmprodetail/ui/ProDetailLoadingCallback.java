/*
 * Builds the loading page that LoadSir shows on the product detail screen, using the loading
 * layout.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;

/**
 * 加载中
 *
 */
public class ProDetailLoadingCallback extends Callback {

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // The cast assumes the root sits in a FrameLayout. Its top margin equals the status bar
        // height, so the loading view starts below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);

    }

    @Override
    protected int onCreateView() {
        return R.layout.prodetail_loading_layout;
    }
}
