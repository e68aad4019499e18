/*
 * Routes every system back press, gesture back included, to the host activity's back-or-escape
 * handler, logging the current child WebView count first.
 */
package app.bridge;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import cn.evvitra.ad.inland.support.Logger5;

import com.prisazo.hyp.HypAndroidActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    @NonNull
    public final HypAndroidActivity activity;

    public BackPressCallback(@NonNull HypAndroidActivity activity) {
        // Passing true creates the callback already enabled, so it intercepts back as soon as it
        // is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        HypAndroidActivity hypAndroidActivity = activity;
        Logger5.INSTANCE.d("HypAndroid", () -> "OnBackPressedCallback triggered; this is usually the entry point for gesture back, childWebViewCount=" + hypAndroidActivity.getChildWebViews().size());
        // The values 4 and true go unchanged to the activity's handler.
        hypAndroidActivity.handleBackOrEscape(4, true);
    }
}
