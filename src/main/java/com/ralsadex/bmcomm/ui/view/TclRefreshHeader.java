/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation. The
 * constructors read spacing and a theme value from XML attributes, inflate the header layout and
 * pick a dark or light animation asset. The refresh layout then drives the header through its
 * callbacks: pulling, release or refreshing starts the animation, and finishing cancels it and
 * rewinds it to frame 0 so the next pull plays from the start.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * TCL顶部刷新
 */
public class TclRefreshHeader extends RelativeLayout implements RefreshComponent {
    /**
     * Assigned in initView during construction, so every callback can use it without a null check.
     */
    private LottieAnimationView lottieAnimationView;

    public TclRefreshHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public TclRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TclRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * With no attributes set, as with the one-argument constructor that passes null, both margins
     * default to 16dp converted through AutoSizeUtils and the theme defaults to 0.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TclRefreshHeader);
        int marginTop = typedArray.getDimensionPixelSize(R.styleable.TclRefreshHeader_header_paddingTop, AutoSizeUtils.dp2px(getContext(), 16f));
        int marginBottom = typedArray.getDimensionPixelSize(R.styleable.TclRefreshHeader_header_paddingBottom, AutoSizeUtils.dp2px(getContext(), 16f));
        int theme_type = typedArray.getInt(R.styleable.TclRefreshHeader_header_theme, 0);
        typedArray.recycle();
        inflate(context, R.layout.tcl_refresh_header, this);
        lottieAnimationView = findViewById(R.id.icon_lottie);
        // Theme 0 picks the dark asset; any other value, for example 1, picks the light one.
        if (theme_type == 0) {
            lottieAnimationView.setAnimation("tcl_refresh_header_dark.json");
        } else {
            lottieAnimationView.setAnimation("tcl_refresh_header_light.json");
        }
        // The header_paddingTop and header_paddingBottom values become margins of the animation
        // view, not padding of the header; the cast needs the view's parent in the inflated layout
        // to give margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lottieAnimationView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        layoutParams.bottomMargin = marginBottom;
        lottieAnimationView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * The header does not open by itself: the layout opens it as it does any header.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stopping here rather than on the None state ends the animation as soon as the refresh
        // finishes; the returned 0 asks the layout to close the header with no extra delay.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setFrame(0);
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                // The guard matters because playAnimation starts from the beginning, so without it
                // each switch between pulling and release-to-refresh would snap the animation back
                // to its start.
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.playAnimation();
                }
                break;
            case None:
                break;
        }
    }
}
