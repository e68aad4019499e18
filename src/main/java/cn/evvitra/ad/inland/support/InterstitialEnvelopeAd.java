/*
 * Builds and drives an envelope-styled interstitial ad view. The constructor inflates one of two
 * layouts, looks up each child view, and decides whether the close and skip controls sit at the
 * top. Callers then fill the view through the setters; setMedia shows either a video or an image
 * and starts the arrow fades and the card bounce, which stopAnimations ends. Shake, tap and swipe
 * input are each turned into actionLayout.performClick, so click handling lives on that one view.
 * style and the gesture flag are read when showShake runs, and hintText when a shake fires, so set
 * them first.
 */
package cn.evvitra.ad.inland.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fl.saas.Orientation;
import com.fl.saas.R;
import com.fl.saas.adx.base.widget.CountDownTextView;
import com.fl.saas.adx.base.widget.ShakeView;
import com.fl.saas.adx.util.DeviceUtil;

import java.util.Objects;

public class InterstitialEnvelopeAd implements InterstitialAdView, AdClickListener, AdActionListener {
    /**
     * Delay in milliseconds applied to the bounce animation each time startAnimations starts it
     * fresh.
     */
    public int startDelay;
    public final Orientation orientation;
    /**
     * Chooses whether getCloseImage, getSkipText and getCloseView return the top or the bottom
     * variants.
     */
    public boolean topLayout;

    public final FrameLayout videoContainer;
    public final ImageView customImage;
    public final ImageView bgImage;
    public final ImageView closeImage;
    public final ImageView closeTopImage;
    public final View closeView;
    public final View closeTopView;
    public final ImageView logoImage;
    public final TextView titleView;
    public final TextView descView;
    public final TextView buttonView;
    public final ImageView smallImage;
    public final LinearLayout actionLayout;
    public final RelativeLayout closeLayout;
    public final RelativeLayout cardLayout;
    public final View rootView;
    public final CountDownTextView skipText;
    public final CountDownTextView skipTopText;
    public final ShakeView shakeView;
    // 箭头动画
    public final ImageView arrowImage1;
    public final ImageView arrowImage2;
    public final TextView arrowText;
    public Context context;
    /**
     * Created lazily on the first startAnimations call and reused afterwards.
     */
    public Animator bounceAnimator;
    /**
     * Bounce cycles still allowed: with 3, the set plays three times, since each end decrements
     * the count and restarts only while it is above 1; a value of 0 or 1 allows a single play.
     */
    public int remainingLoops;
    /**
     * Last text given to setActionText, written back to the button after a shake.
     */
    public String hintText;
    /**
     * Passed to the shake view's listener when showShake runs; later changes do not reach a
     * listener already set.
     */
    public int style;
    /**
     * Mirrors the last setGestureEnabled value; showShake passes its inverse to the shake view.
     */
    public boolean shakeEnabled;
    /**
     * When true, single taps no longer click the action layout, but swipes still do.
     */
    public boolean actionDone;
    /**
     * Built on the first setGestureEnabled(true) and kept for later calls.
     */
    public GestureDetector gestureDetector;

    public InterstitialEnvelopeAd(Context context, Orientation orientation, boolean border, boolean topClose, int startDelay, int loopCount) {
        this.orientation = orientation;
        this.startDelay = startDelay;
        this.remainingLoops = loopCount;
        this.topLayout = topClose;
        this.context = context;
        // Border selects the smaller envelope layout; the same ids are looked up in either case.
        rootView = ViewUtil.inflate(context, border ? R.layout.fl_adx_interstitial_small_envelope : R.layout.fl_adx_interstitial_envelope);
        shakeView = rootView.findViewById(R.id.yd_shake_view);
        titleView = rootView.findViewById(R.id.tv_yd_saas_custom_title);
        descView = rootView.findViewById(R.id.tv_yd_saas_custom_des);
        actionLayout = rootView.findViewById(R.id.ll_action);
        buttonView = rootView.findViewById(R.id.tv_yd_saas_custom_btn);
        customImage = rootView.findViewById(R.id.iv_yd_saas_custom_img);
        bgImage = rootView.findViewById(R.id.iv_yd_saas_bg_img);
        videoContainer = rootView.findViewById(R.id.iv_yd_saas_custom_video);
        logoImage = rootView.findViewById(R.id.iv_yd_saas_custom_logo);
        smallImage = rootView.findViewById(R.id.iv_yd_saas_custom_img_small);
        closeLayout = rootView.findViewById(R.id.rl_close);
        skipText = rootView.findViewById(R.id.tv_skip);
        skipTopText = rootView.findViewById(R.id.tv_skip_top);
        closeImage = rootView.findViewById(R.id.iv_close);
        closeTopImage = rootView.findViewById(R.id.iv_close_top);
        closeView = rootView.findViewById(R.id.v_close);
        closeTopView = rootView.findViewById(R.id.v_close_top);
        arrowImage1 = rootView.findViewById(R.id.iv_arrow1);
        arrowImage2 = rootView.findViewById(R.id.iv_arrow2);
        arrowText = rootView.findViewById(R.id.tv_arrow);
        cardLayout = rootView.findViewById(R.id.rl_yd_saas_ad_card);
        shakeView.setCallback(true);
        // With a top close, the top close area is shown and the bottom skip text, close icon and
        // close hot zone are hidden.
        if (topClose) {
            closeLayout.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
        final ImageView topBgImage = rootView.findViewById(R.id.iv_top_bg);
        final ImageView bottomBgImage = rootView.findViewById(R.id.iv_bottom_bg);
        ImageLoader.with(this.context)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .load(topBgImage, "https://creative.cdn.example/assets/imgs/yd_saas_icon_envelope_top.webp");
        ImageLoader.with(this.context)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .load(bottomBgImage, "https://creative.cdn.example/assets/imgs/yd_saas_icon_envelope_bottom.webp");
    }

    @Override
    public View getActionView() {
        return actionLayout;
    }

    @Override
    public void showShake(View textView) {
        // Does nothing when textView is null; otherwise that view is hidden and replaced by the
        // shake view.
        if (Objects.nonNull(textView)) {
            ViewUtil.hide(textView);
            if (Objects.nonNull(shakeView)) {
                shakeView.setVisibility(View.VISIBLE);
                shakeView.setCallback(!shakeEnabled);
                // On a shake, the same click as a tap is performed, the button text goes from the
                // shake prompt back to hintText, and the shake view is hidden.
                shakeView.setShakeListener(style, (x, y, n) -> {
                    if (Objects.nonNull(actionLayout)) {
                        actionLayout.performClick(); // 触发按钮点击事件
                        ViewUtil.setText(buttonView, hintText);

                        if (shakeView != null) {
                            ViewUtil.hide(shakeView);
                        }

                    }
                });
            }
        }
    }

    @Override
    public InterstitialAdView setDescription(String intro) {
        ViewUtil.setText(descView, intro);
        return this;
    }

    /**
     * 设置按钮文本
     *
     * @param actionText 按钮文字
     */
    @Override
    public InterstitialAdView setActionText(String actionText) {
        // Stored even when it is not displayed, so a later shake can restore it.
        hintText = actionText;
        // While the shake view is visible, the fixed shake prompt is shown instead, so call order
        // matters: after showShake the prompt wins, and before it actionText is shown.
        if (shakeView != null && shakeView.getVisibility() == View.VISIBLE) {
            ViewUtil.setText(buttonView, "摇一摇或点击了解更多");
            return this;
        }
        ViewUtil.setText(buttonView, actionText);
        return this;
    }

    @Override
    public BitmapCallback getSmallImageCallback() {
        // The argument is cast to Bitmap, so any other type throws ClassCastException; the small
        // image becomes visible when a bitmap is delivered.
        return image -> {
            smallImage.setVisibility(View.VISIBLE);
            smallImage.setImageBitmap((Bitmap) image);
        };
    }

    @Override
    public InterstitialAdView setMedia(View video, Drawable img) {
        // A video takes precedence over an image; if both are null, nothing is swapped, but the
        // animations still start.
        if (Objects.nonNull(video)) {
            videoContainer.removeAllViews();
            videoContainer.addView(video, ViewUtil.matchParentParams());
            videoContainer.setVisibility(View.VISIBLE);
            customImage.setVisibility(View.GONE);
        } else if (Objects.nonNull(img)) {
            customImage.setImageDrawable(img);
            smallImage.setImageDrawable(img);
            smallImage.setVisibility(View.VISIBLE);

            // Vertical ads fit the whole image and fill bgImage via BlurUtil.blur from the same
            // drawable; other orientations crop the image to fill.
            if (orientation == Orientation.VERTICAL) {
                customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BlurUtil.blur(bgImage, img);
            } else {
                customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            videoContainer.setVisibility(View.GONE);
            customImage.setVisibility(View.VISIBLE);
        }
        // Each call restarts the arrow fades, but the bounce restarts only if it is not already
        // running.
        startAnimations();
        return this;
    }

    @Override
    public void setLogo(Bitmap logo) {
        logoImage.setImageBitmap((logo));
    }


    @Override
    public View getAdView() {
        return rootView;
    }

    public void stopAnimations() {
        // Zeroed before cancel, so the end callback that cancel triggers sees no loops left and
        // does not restart the set.
        remainingLoops = 0;
        if (Objects.nonNull(arrowImage1)) {
            arrowImage1.clearAnimation();
        }
        if (Objects.nonNull(arrowImage2)) {
            arrowImage2.clearAnimation();
        }
        if (Objects.nonNull(bounceAnimator)) {
            bounceAnimator.cancel();
        }
    }

    /**
     * Returns null for a null view; otherwise returns a set that waits 500 ms, lifts the view by
     * travel pixels in 250 ms, drops it back in 250 ms, and replays itself through its listener
     * while remainingLoops allows.
     */
    public final Animator createBounceAnimator(View cardView, float travel) {
        if (Objects.isNull(cardView)) {
            return null;
        }

        //设置旋转中心点为视图中心
        cardView.setPivotX(cardView.getMeasuredHeight() / 2f);
        cardView.setPivotY(cardView.getMeasuredWidth() / 2f);

        //创建一个AnimatorSet来组合动画
        AnimatorSet scaleUpDown = new AnimatorSet();

        // 创建上下位移动画
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(cardView, "translationY", 0, -travel);
        moveUp.setDuration(250); // 设置上下位移动画的持续时间
        moveUp.setStartDelay(500); // 设置延迟时间

        ObjectAnimator moveDown = ObjectAnimator.ofFloat(cardView, "translationY", -travel, 0);
        moveDown.setDuration(250); // 设置上下位移动画的持续时间

        //组合上下位移动画
        scaleUpDown.playSequentially(moveUp, moveDown);


        // 添加动画监听器来处理循环
        scaleUpDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

                // 循环次数为有限次
                if (remainingLoops > 1) {
                    remainingLoops--;
                    // Clears the set-level delay from startAnimations so replays skip it; the 500
                    // ms delay on the upward move still applies to every cycle.
                    animator.setStartDelay(0); // 重置延迟
                    animator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        return scaleUpDown;
    }

    // 获取关闭按钮引用
    public ImageView getCloseImage() {
        // All three getters switch on topLayout, so callers always get the close controls matching
        // the variant chosen in the constructor.
        if (topLayout) {
            return closeTopImage;
        }
        return closeImage;
    }

    // 获取跳过按钮引用
    public CountDownTextView getSkipText() {
        if (topLayout) {
            return skipTopText;

        }
        return skipText;
    }

    // 获取关闭按钮带热区引用
    public View getCloseView() {
        if (topLayout) {
            return closeTopView;
        }
        return closeView;
    }

    @Override
    public InterstitialAdView setTitle(String title) {
        ViewUtil.setText(titleView, title);
        return this;
    }

    // 启动箭头动画
    public final void startAnimations() {
        if (Objects.nonNull(arrowImage1)) {
            // 初始比第二个箭头淡一些开始
            Animation arrowAnimation1 = new AlphaAnimation(0.5f, 1.0f);
            // The two arrows fade between 0.5 and 1.0 alpha in opposite phase, each leg taking 700
            // ms and reversing forever, so one brightens while the other dims.
            arrowAnimation1.setDuration(700);
            arrowAnimation1.setFillAfter(true);
            arrowAnimation1.setRepeatCount(Animation.INFINITE);
            arrowAnimation1.setRepeatMode(Animation.REVERSE);
            arrowImage1.startAnimation(arrowAnimation1);
        }

        if (Objects.nonNull(arrowImage2)) {
            // 初始比第一个箭头深一些开始
            Animation arrowAnimation2 = new AlphaAnimation(1.0f, 0.5f);
            arrowAnimation2.setDuration(700);
            arrowAnimation2.setFillAfter(true);
            arrowAnimation2.setRepeatCount(Animation.INFINITE);
            arrowAnimation2.setRepeatMode(Animation.REVERSE);
            arrowImage2.startAnimation(arrowAnimation2);
        }

        // 启动弹跳动画
        if (Objects.nonNull(cardLayout)) {
            if (Objects.isNull(bounceAnimator)) {
                // Created once and reused, so its listener and loop count persist; a later start
                // after the loops are spent plays once, since remainingLoops is then 1 or 0.
                bounceAnimator = createBounceAnimator(cardLayout, DeviceUtil.dip2px(15f));
            }
            // 检查动画是否已经启动，避免重复启动
            if (!bounceAnimator.isRunning()) {
                // The startDelay is reapplied on each fresh start, replacing the zero set by the
                // loop listener.
                bounceAnimator.setStartDelay(startDelay);
                bounceAnimator.start();
            }
        }
    }

    // 设置手势监听
    public void setGestureEnabled(boolean enabled) {
        // Recorded before the try, so showShake sees the new value even if the setup below throws.
        shakeEnabled = enabled;
        try {
            if (enabled) {
                // The detector and touch listener are created only once; a later false call hides
                // the arrow hints but leaves the touch listener on cardLayout.
                if (gestureDetector == null) {
                    gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            // Resetting on each new touch limits swipe clicks to one per gesture.
                            swipeClicked = false;
                            // Returning true claims the gesture, so the detector receives the
                            // following scroll and tap events.
                            return true;
                        }

                        private boolean swipeClicked;

                        @Override
                        public void onShowPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            // Taps click only while the action is not marked done.
                            if (Objects.nonNull(actionLayout) && !actionDone) {
                                actionLayout.performClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                            float x1 = e1.getX();
                            float y1 = e1.getY();
                            float x2 = e2.getX();
                            float y2 = e2.getY();
                            // For a drag from (10, 10) to (70, 20), deltaX is 60 and exceeds the
                            // threshold, so it clicks even though deltaY is only 10.
                            float deltaX = Math.abs(x2 - x1);
                            float deltaY = Math.abs(y2 - y1);
                            float threshold = 50;// 移动的阈值
                            // Distance is measured in pixels on each axis from the gesture's first
                            // down point. Only the first scroll event past 50 px in a gesture clicks.
                            if (!swipeClicked && (deltaX > threshold || deltaY > threshold)) {
                                swipeClicked = true;
                                if (Objects.nonNull(actionLayout)) {
                                    actionLayout.performClick(); // 触发按钮点击事件
                                }
                                return true;
                            }
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            return true;
                        }
                    });

                    // The listener returns the detector's result, so events the detector consumes
                    // do not reach cardLayout's own touch handling.
                    cardLayout.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));

                }
            } else {
                // Disabling gestures hides both arrows and their hint text.
                arrowImage1.setVisibility(View.GONE);
                arrowImage2.setVisibility(View.GONE);
                arrowText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller never sees them.
            e.printStackTrace();
        }

    }

    // 外部通知手势
    public void setActionDone(boolean actionDone) {
        // Only single taps consult this flag.
        this.actionDone = actionDone;
    }


    public void setStyle(int style) {
        // Must be set before showShake, which passes it to the shake listener.
        this.style = style;
    }
}
