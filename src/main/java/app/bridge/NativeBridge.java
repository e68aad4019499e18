/*
 * Implements kr3 on top of the host activity, exposing actions such as showing a toast, exiting,
 * clearing the cache, opening and closing child pages, and handling login success and native
 * payment completion. Most actions post their UI work with runOnUiThread. clearWebCache runs on
 * the calling thread instead. notifyLoginSuccess posts only its session event and starts its
 * follow-up work directly. Both fields hold the same activity, and getActivity returns it.
 */
package app.bridge;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

import cn.evvitra.ad.inland.support.b61;
import cn.evvitra.ad.inland.support.hu5;
import cn.evvitra.ad.inland.support.ir3;
import cn.evvitra.ad.inland.support.jo0;
import cn.evvitra.ad.inland.support.kg6;
import cn.evvitra.ad.inland.support.kr3;
import cn.evvitra.ad.inland.support.nmb;
import cn.evvitra.ad.inland.support.qa4;
import cn.evvitra.ad.inland.support.qr3;
import cn.evvitra.ad.inland.support.rr3;
import cn.evvitra.ad.inland.support.rs3;
import cn.evvitra.ad.inland.support.sg6;

import com.prisazo.hyp.HypAndroidActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;

public final class NativeBridge implements kr3 {
    @NonNull
    public final HypAndroidActivity hostActivity;
    @NonNull
    public final HypAndroidActivity activity;

    public NativeBridge(@NonNull HypAndroidActivity activity) {
        this.hostActivity = activity;
        this.activity = activity;
    }

    @Override
    public final void showToast(@NonNull String message) {
        hostActivity.runOnUiThread(() -> Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public final void requestHostExit() {
        hostActivity.runOnUiThread(hostActivity::finish);
    }

    @NonNull
    public final qr3 clearWebCache() {
        // clearCache(true) also removes the WebView's disk cache files, not only the in-memory
        // cache.
        hostActivity.getWebView$androidContainerSdk_release().clearCache(true);
        // Always reports through qr3 with true once clearCache returns.
        return new qr3(true, null, 2, null);
    }

    public final void openWebPage(@NonNull rr3 request) {
        // The nmb runnable carries the activity and the request to the UI thread.
        hostActivity.runOnUiThread(new nmb(hostActivity, request));
    }

    public final void closeWebPage() {
        hostActivity.runOnUiThread(() -> {
            // The native recharge overlay takes priority. If hiding it returns true, the call ends
            // and no child layer is closed.
            if (ChildWebViewKt.hideNativeRechargeOverlay(hostActivity)) {
                return;
            }
            // Only the layer that b61.J0 picks from the child WebView list is closed, and nothing
            // happens when it returns null.
            ChildWebViewLayer layer = (ChildWebViewLayer) b61.J0(hostActivity.getChildWebViews$androidContainerSdk_release());
            if (layer != null) {
                ChildWebViewKt.closeChildLayer(hostActivity, layer, true);
            }
        });
    }

    public final void notifyLoginSuccess() {
        // Only the session event is posted to the UI thread. The code below runs on the caller's
        // thread.
        hostActivity.runOnUiThread(() -> ChildWebViewKt.dispatchSessionEvent(hostActivity));
        HypAndroidActivity hypAndroidActivity = hostActivity;
        qa4.k(hypAndroidActivity, "<this>");
        ir3 channelAdapter = hypAndroidActivity.getChannelAdapter$androidContainerSdk_release();
        // With a channel adapter, PendingPayFailureReporter is started in the activity's lifecycle
        // scope. Without one, the current login result is needed, and a null result ends the call
        // without further work.
        if (channelAdapter != null) {
            jo0.d(
                    LifecycleOwnerKt.getLifecycleScope(hypAndroidActivity),
                    null,
                    null,
                    new PendingPayFailureReporter(channelAdapter, null),
                    3,
                    null
            );
        } else {
            kg6 currentLoginResult = sg6.a.m();
            if (currentLoginResult == null) {
                return;
            }
            jo0.d(
                    LifecycleOwnerKt.getLifecycleScope(hypAndroidActivity),
                    null,
                    null,
                    new LoginSuccessHandler(hypAndroidActivity, currentLoginResult, null),
                    3,
                    null
            );
        }
    }

    public final void notifyNativePaymentFinished(@NonNull JsonElement payInfo) {
        hostActivity.runOnUiThread(() -> {
            Object result;
            // Catching any Throwable from openPayPage lets the failure be logged while the session
            // finish and overlay cleanup below still run.
            try {
                Result.Companion companion = Result.Companion;
                ChildWebViewKt.openPayPage(hostActivity, payInfo);
                result = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th));
            }
            Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
            if (exceptionOrNull != null) {
                rs3.a.o("HypAndroid", exceptionOrNull, () -> "notify native payment result failed");
            }
            // The session is finished with true only when hu5.a returns 1 for the pay info.
            hostActivity.finishPaymentSession$androidContainerSdk_release(hu5.a(payInfo) == 1);
            // Both overlays are dismissed whether or not openPayPage failed.
            ChildWebViewKt.hideNativeRechargeOverlay(hostActivity);
            hostActivity.closeExternalPaymentOverlay$androidContainerSdk_release();
        });
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }
}
