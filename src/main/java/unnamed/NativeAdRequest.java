/*
 * Wraps one native express ad loader for a position and turns its SDK listener events into a
 * two-method callback. The ad object is built in the constructor and loadAd starts a load for a
 * given count. The result or failure goes to whatever callback is set when it arrives, so
 * setCallback(null) silences a request without cancelling it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdRequest {
    private static final String LOG_TAG = "NativeAdRequest";
    private NativeAdCallback callback;
    private NativeExpressAD nativeAd;

    public interface NativeAdCallback {
        void onAdLoaded(List<NativeExpressADView> ads);

        void onAdFailed();
    }

    public NativeAdRequest(String positionId, Context context, NativeAdCallback callback) {
        // Uses the SDK's full-width size when no width is given.
        this(positionId, context, callback, ADSize.FULL_WIDTH);
    }

    public NativeAdRequest(String positionId, Context context, NativeAdCallback callback, int width) {
        // The height is left for the SDK to fit to the ad content.
        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);

        // listener is set by a field initializer, which Java runs before the constructor body even
        // though it appears later in the class, so it is not null here.
        nativeAd = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", positionId, listener);

        setCallback(callback);
    }

    /**
     * Only a successful load and onNoAD reach the callback; render, exposure, click, close and
     * overlay events are only logged.
     */
    private NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            Log.v(LOG_TAG, "onADLoaded");
            // callback is read when the event arrives, so one cleared after loadAd drops the
            // result.
            if (callback != null) {
                callback.onAdLoaded(list);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            Log.v(LOG_TAG, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            Log.v(LOG_TAG, "onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADExposure");
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADClicked");
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADClosed");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView view) {
            Log.v(LOG_TAG, "onADCloseOverlay");
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.v(LOG_TAG, "onNoAD " + adError);
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    };

    /**
     * count is the number of ads asked for; AdBatchLoader copes with a shorter list coming back.
     */
    public void loadAd(int count) {
        nativeAd.loadAD(count);
    }

    public void setCallback(NativeAdCallback callback) {
        this.callback = callback;
    }
}
