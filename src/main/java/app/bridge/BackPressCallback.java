package app.bridge;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import cn.evvitra.ad.inland.support.rs3;

import com.prisazo.hyp.HypAndroidActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    @NonNull
    public final HypAndroidActivity activity;

    public BackPressCallback(@NonNull HypAndroidActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        rs3 logger = rs3.a;
        HypAndroidActivity hypAndroidActivity = activity;
        rs3.d(logger, "HypAndroid", null, () -> "OnBackPressedCallback triggered; this is usually the entry point for gesture back, childWebViewCount=" + hypAndroidActivity.getChildWebViews$androidContainerSdk_release().size(), 2, null);
        hypAndroidActivity.handleBackOrEscape(4, true);
    }
}
