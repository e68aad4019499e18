package cn.evvitra.ad.inland.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.utils.sensor.EvvitraSensorPara;
import cn.evvitra.ad.inland.ad.utils.sensor.ShakeDetector;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;

/**
 * The core's own interstitial for a self-rendered native ad: the ad's rendered view (or its first
 * picture), a close button, and shake-to-open when the slot allows it.
 */
public class CusInterActivity extends Activity {

    public interface onShakeListener {
        void onShake(boolean status, EvvitraSensorPara evvitraSensorPara);

        void onClose();
    }

    /** What the started screen shows; an Intent can't carry the advert and the listener. */
    private static EvvitraAdapterADConfig pendingConfig;
    private static EvvitraNativeAdvert pendingAdvert;
    private static onShakeListener pendingListener;

    private onShakeListener listener;
    private ShakeDetector shakeDetector;

    public static void start(Context context, EvvitraAdapterADConfig config, EvvitraNativeAdvert advert, onShakeListener listener) {
        pendingConfig = config;
        pendingAdvert = advert;
        pendingListener = listener;
        Intent intent = new Intent(context, CusInterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvvitraAdapterADConfig config = pendingConfig;
        EvvitraNativeAdvert advert = pendingAdvert;
        listener = pendingListener;
        pendingConfig = null;
        pendingAdvert = null;
        pendingListener = null;
        if (advert == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.argb(160, 0, 0, 0));
        View adView = advert.getNativeMediaAdView();
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            EvvitraNativeAdData data = advert.getEvvitraNativeAdData();
            if (data != null && data.getImgList() != null && !data.getImgList().isEmpty()) {
                HttpRequestUtil.downloadBitmapNeedCache(image, data.getImgList().get(0), null);
            }
        }
        TextView close = new TextView(this);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        close.setOnClickListener(v -> finish());
        setContentView(root);
        if (config != null && config.shakeIsOpen()) {
            shakeDetector = new ShakeDetector(this, config.getShakeParams(), para -> {
                if (listener != null) {
                    listener.onShake(true, para);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shakeDetector != null) {
            shakeDetector.start();
        }
    }

    @Override
    protected void onPause() {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        super.onPause();
    }

    @Override
    public void finish() {
        if (listener != null) {
            onShakeListener l = listener;
            listener = null;
            l.onClose();
        }
        super.finish();
    }
}
