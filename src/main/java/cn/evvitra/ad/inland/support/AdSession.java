/*
 * Declares an ad session whose setters return the session itself, so the slot id, extras, config,
 * context and listener can be set in one chained expression.
 */
package cn.evvitra.ad.inland.support;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.AdSource;

public interface AdSession {
    void bindActivity(Activity activity);

    void clearCache();

    void destroy();

    AdSource getAdSource();

    AdSession setExtra(String str, String str2);

    AdSession setSlotId(String str);

    AdSession withConfig(AdConfig config);

    AdSession withContext(Context context);

    AdSession withListener(AdListener listener);
}
