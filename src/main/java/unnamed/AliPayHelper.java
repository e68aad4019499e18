/*
 * Runs an Alipay payment for an order string on a new background thread and delivers the result
 * map to the caller on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayHelper {
    private Handler handler = new Handler(Looper.getMainLooper());

    interface PayResultCallback {
        void onPayResult(Map<String, String> payResult);
    }

    public void payWithAlipay(final Activity activity, final String orderInfo, final PayResultCallback callback) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                // Posting through the main-looper handler brings the result back to the UI thread;
                // a null callback simply drops it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onPayResult(result);
                        }
                    }
                });
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
