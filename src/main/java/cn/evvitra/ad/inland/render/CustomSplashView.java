package cn.evvitra.ad.inland.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.splash.model.EvvitraCustomSplashEventCallback;
import cn.evvitra.ad.inland.ad.utils.sensor.EvvitraSensorPara;
import cn.evvitra.ad.inland.ad.utils.sensor.ShakeDetector;
import cn.evvitra.ad.inland.base.R;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's overlay on a self-rendered splash: the network logo, the action button (tap, or
 * shake when the slot allows it) and a skip button that counts down the splash.
 */
public class CustomSplashView extends FrameLayout {

    public interface SkipInterface {
        void skip();
    }

    private static final int SPLASH_SECONDS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView logoView;
    private final TextView actionView;
    private final TextView skipView;
    private final List<View> clickViews = new ArrayList<>();
    private EvvitraCustomSplashEventCallback callback;
    private SkipInterface skipInterface;
    private ShakeDetector shakeDetector;
    private boolean shake;
    private int secondsLeft = SPLASH_SECONDS;

    public CustomSplashView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        logoView = new ImageView(context);
        LayoutParams logoParams = new LayoutParams((int) (24 * density), (int) (24 * density), Gravity.START | Gravity.BOTTOM);
        logoParams.setMargins((int) (12 * density), 0, 0, (int) (12 * density));
        addView(logoView, logoParams);

        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(Color.argb(120, 0, 0, 0));
        actionView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        actionView.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        actionParams.bottomMargin = (int) (64 * density);
        addView(actionView, actionParams);
        clickViews.add(actionView);

        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.argb(120, 0, 0, 0));
        skipView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        skipParams.setMargins(0, pad * 3, pad, 0);
        addView(skipView, skipParams);
        skipView.setOnClickListener(v -> skip());
    }

    /**
     * The views that open the ad; the network registers them for its click handling.
     */
    public List<View> getClickViews() {
        return clickViews;
    }

    public void setAdLogo(Bitmap logo) {
        logoView.setImageBitmap(logo);
    }

    /**
     * The whole splash area opens the ad, not only the action button.
     */
    public void setHotView(boolean hot) {
        if (hot && !clickViews.contains(this)) {
            clickViews.add(this);
        }
    }

    /**
     * The interaction type of the slot (2 and 9 are shake types); the action button shows it.
     */
    public void setShakeAnimator(int interactiveType) {
        shake = interactiveType == 2 || interactiveType == 9;
    }

    public void initActionText(boolean isShake, int interactiveType, boolean isSlide) {
        actionView.setText(isShake ? R.string.evvitra_custom_ad_click_now_shake_look : R.string.evvitra_custom_ad_click_look);
    }

    /**
     * Starts listening for shakes when the slot allows shake-to-open.
     */
    public void initShake(EvvitraSensorPara para) {
        if (para == null) {
            return;
        }
        shakeDetector = new ShakeDetector(getContext(), para, p -> {
            actionView.performClick();
            if (callback != null) {
                callback.onAdClick(EvvitraADClickType.SHAKE);
            }
        });
    }

    public void setConfig(String title, boolean isShake, boolean isSlide, EvvitraCustomSplashEventCallback callback, String actionText) {
        this.shake = isShake;
        this.callback = callback;
        if (actionText != null) {
            actionView.setText(actionText);
        }
    }

    public void setSkipInterface(SkipInterface skipInterface) {
        this.skipInterface = skipInterface;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shake && shakeDetector != null) {
            shakeDetector.start();
        }
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        super.onDetachedFromWindow();
    }

    private void tick() {
        skipView.setText(getContext().getString(R.string.evvitra_splash_skip, secondsLeft));
        if (secondsLeft-- <= 0) {
            skip();
            return;
        }
        handler.postDelayed(this::tick, 1000);
    }

    private void skip() {
        handler.removeCallbacksAndMessages(null);
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        if (skipInterface != null) {
            SkipInterface s = skipInterface;
            skipInterface = null;
            s.skip();
        }
    }
}
