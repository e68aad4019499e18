/*
 * Logs each failed feature availability check at error level with its stack trace and otherwise
 * swallows the exception.
 */
package cn.evvitra.ad.inland.support;

import android.util.Log;

public final class FeatureCheckFailureListener implements FailureListener {
    @Override
    public final void onFailure(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e);
    }
}
