/*
 * Loading page for LoadSir that plays a Lottie animation while shown and stops it when the page is
 * detached.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.R;

public class DetailExistLoadingCallback extends Callback {

    LottieAnimationView lottieAnimationView;

    @Override
    protected int onCreateView() {
        return R.layout.tcast_layout_loading_exist;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_loading_id);
        // Also played on each onAttach, which relies on this method having already run and set
        // lottieAnimationView.
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that happens before onViewCreate has set the field.
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true keeps taps on the loading page from triggering a reload.
        return true;
    }
}
