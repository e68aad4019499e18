package cn.evvitra.ad.inland.base.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
