/*
 * Wraps a themed, non-cancelable dialog with a message line and a looping Lottie animation, and
 * adds a delayed show/hide protocol on top of the plain Dialog API. showDialog() posts a show
 * after MIN_DELAY, and hideDialog() cancels that post or keeps the dialog up until MIN_SHOW_TIME
 * has passed. The two Runnables, the posted flags and mStartTime are shared state between these
 * calls and the Handler's looper. Callers should pair showDialog with hideDialog rather than
 * calling show and dismiss directly, or the timing guards are bypassed.
 */
package com.ralsadex.bmcomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.config.ILoading;

public class SubmitDialog extends Dialog implements ILoading {

    /**
     * Delay before a requested show takes effect; a hideDialog arriving within this window removes
     * the posted show, so very short operations never display the dialog.
     */
    private static final int MIN_DELAY = 300; // ms
    /**
     * Once the delayed show has run, hideDialog keeps the dialog visible for at least this long.
     */
    private static final int MIN_SHOW_TIME = 300; // ms


    /**
     * Time the delayed show actually ran, or -1 when it has not run since the last showDialog or
     * delayed hide.
     */
    private long mStartTime = -1;

    private boolean mPostedHide = false;

    private boolean mPostedShow = false;

    /**
     * Set by hideDialog; checked in mDelayedShow so a show that still fires after a hide request
     * does nothing.
     */
    private boolean mDismissed = false;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the dialog.
     */
    private Handler mHandler = new Handler();

    private LottieAnimationView lottieAnimationView;
    private TextView message_tv;

    private Context context;
    private String message;

    private float dimAmount = 0.5f; //背景默认透明度

    private final Runnable mDelayedHide = new Runnable() {
        @Override
        public void run() {
            mPostedHide = false;
            mStartTime = -1;
            dismiss();
        }
    };

    private final Runnable mDelayedShow = new Runnable() {
        @Override
        public void run() {
            mPostedShow = false;
            if (!mDismissed) {
                mStartTime = System.currentTimeMillis();
                // Any exception from show() is swallowed, so a failure to add the window does not
                // propagate out of the posted callback.
                try {
                    show();
                } catch (Exception e) {

                }
            }
        }
    };

    public SubmitDialog(Context context, String message) {
        super(context, R.style.submit_dialog);
        this.context = context;
        this.message = message;
        initView();
        // Captures the theme's dim amount so restoreDim can undo a later setDim.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes != null) {
            dimAmount = attributes.dimAmount;
        }
    }

    public SubmitDialog(Context context) {
        this(context, null);
    }
    /**
     * 设置背景透明度
     */
    @Override
    public void setDim(float dimAmount) {
        Window window = getWindow();
        window.setDimAmount(dimAmount);
    }

    /**
     * 背景透明度恢复默认值
     */
    @Override
    public void restoreDim(){
        Window window = getWindow();
        window.setDimAmount(dimAmount);
    }

    @Override
    public void show() {
        super.show();
        // Restarts the animation on every show in case it was stopped while the dialog was hidden.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * 初始化View,设置Window属性
     */
    private void initView() {
        setContentView(R.layout.dialog_submit);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.check_style);
        }
        // Outside taps and the default back handling no longer cancel; onBackPressed below calls
        // cancel() itself.
        setCancelable(false);
        message_tv = findViewById(R.id.message_tv);
        if (TextUtils.isEmpty(message)) {
            message_tv.setVisibility(View.GONE);
        } else {
            message_tv.setVisibility(View.VISIBLE);
            message_tv.setText(message);
        }

        lottieAnimationView = findViewById(R.id.icon_lottie);
        lottieAnimationView.setAnimation("tcl_refresh_header_dark.json");
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        if (TextUtils.isEmpty(message)) {
            message_tv.setVisibility(View.GONE);
        } else {
            message_tv.setVisibility(View.VISIBLE);
            message_tv.setText(message);
        }
    }

    /**
     * Clears any pending hide and queues at most one delayed show; repeated calls while a show is
     * pending do not post again.
     */
    public synchronized void showDialog() {
        mStartTime = -1;
        mDismissed = false;
        mHandler.removeCallbacks(mDelayedHide);
        mPostedHide = false;
        if (!mPostedShow) {
            mHandler.postDelayed(mDelayedShow, MIN_DELAY);
            mPostedShow = true;
        }
        if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    public synchronized void hideDialog() {
        mDismissed = true;
        mHandler.removeCallbacks(mDelayedShow);
        mPostedShow = false;
        // Example: show ran at t=1000 and hide comes at t=1100, so diff=100 and the dismiss is
        // posted 200 ms later; with mStartTime -1 the dialog is dismissed at once.
        long diff = System.currentTimeMillis() - mStartTime;
        if (diff >= MIN_SHOW_TIME || mStartTime == -1) {
            dismiss();
        } else {
            if (!mPostedHide) {
                mHandler.postDelayed(mDelayedHide, MIN_SHOW_TIME - diff);
                mPostedHide = true;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending show and hide callbacks so neither runs after the dialog has left its
        // window.
        removeCallbacks();
    }

    private void removeCallbacks() {
        mHandler.removeCallbacks(mDelayedHide);
        mHandler.removeCallbacks(mDelayedShow);
    }

    @Override
    public void onBackPressed() {
        // Calls cancel directly, so the back key still closes the dialog even though it was made
        // non-cancelable.
        cancel();
    }
}
