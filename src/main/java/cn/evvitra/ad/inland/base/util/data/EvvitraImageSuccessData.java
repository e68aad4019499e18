package cn.evvitra.ad.inland.base.util.data;

import android.graphics.Bitmap;

/**
 * A downloaded ad image.
 */
public final class EvvitraImageSuccessData {

    private final String url;
    private final Bitmap bitmap;

    public EvvitraImageSuccessData(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
