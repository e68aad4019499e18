package cn.synoto.sdk.common.client.util;

import android.content.Context;

/** Screen sizes (written for this project from its callers). */
public class DisplayUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
