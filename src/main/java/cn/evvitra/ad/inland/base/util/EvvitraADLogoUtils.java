package cn.evvitra.ad.inland.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.evvitra.ad.inland.base.R;

/**
 * The small network logo shown in a corner of an ad.
 */
public final class EvvitraADLogoUtils {

    private EvvitraADLogoUtils() {
    }

    public static Bitmap getLogo(Context context) {
        return getLogo(context, R.drawable.evvitra_ad_logo);
    }

    public static Bitmap getLogo(Context context, int drawableRes) {
        return BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }
}
