/*
 * Shows a LoadSir loading page with a MaterialProgressDrawable spinner in its image view. The
 * drawable is built in onViewCreate, started in onAttach and stopped in onDetach, so the attach
 * and detach hooks depend on onViewCreate having run first.
 */
package com.ralsadex.tcast.middleware.tcast.pagelayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.progressbar.MaterialProgressDrawable;

public class LoadingCallback extends Callback {


    /**
     * End of the drawn arc, used by setStartEndTrim to draw from 0 to 0.8.
     */
    protected static final float MAX_PROGRESS_ANGLE = .8f;
    private int[] colors = new int[]{0xfff03d37};
    private MaterialProgressDrawable mProgress;

    @Override
    protected int onCreateView() {
        return R.layout.tcast_layout_loading;
    }


    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView imageView = view.findViewById(R.id.iv_progress);
        // A new drawable is made for each created view, replacing any earlier one.
        mProgress = new MaterialProgressDrawable(context, imageView);
        mProgress.setColorSchemeColors(colors);
        mProgress.updateSizes(0);
        mProgress.setAlpha(255);
        mProgress.setStartEndTrim(0f, MAX_PROGRESS_ANGLE);
        imageView.setImageDrawable(mProgress);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // This is where the animation runs; it stays running until onDetach.
        mProgress.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProgress.stop();
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true keeps a tap on the spinner from starting a reload.
        return true;
    }





}
