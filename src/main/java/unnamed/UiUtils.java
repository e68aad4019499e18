/*
 * Holds UI helpers for unit conversion, resetting view transforms, collection emptiness checks and
 * drawable decoding. Decoding runs from decodeBitmap to decodeBitmapResult, which uses
 * calculateTargetSize and calculateInSampleSize. The target box is fitted to the image's aspect
 * ratio, the image is subsampled by a power of two, and the result is then scaled to the exact
 * target. An out-of-memory failure makes decodeBitmap retry at half the requested size until the
 * minimums are reached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

/**
 * 一些实用的工具方法
 */
public class UiUtils {

    /**
     * Convert rawDp to px value according to current screen density
     *
     * @param context current Context instance
     * @param rawDp   dp needed to be converted
     * @return px equals the given dp
     */
    public static int dpToPx(Context context, float rawDp) {
        // The float result is truncated, not rounded: at density 2.0, 1.3dp gives 2.6 and returns
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rawDp, context.getResources().getDisplayMetrics());
    }

    /**
     * Convert sp to px
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 创建ImageView,同时设置图片为src
     *
     * @param context   上下文
     * @param imageRes  图片id
     * @param imageSize 期望的图片大小(控件大小),单位：px
     * @param scaleType 图片的ScaleType
     * @return 设置好图片的ImageView
     */
    public static ImageView createImageView(Context context
            , @DrawableRes int imageRes
            , ImageSizeSpec imageSize
            , ImageView.ScaleType scaleType) {
        final ImageView imageView = new ImageView(context);
        // The bitmap can be null when decoding fails, which leaves the view without an image.
        imageView.setImageBitmap(decodeBitmap(context, imageRes, imageSize.getWidth(), imageSize.getHeight(), imageSize.getMinWidth(), imageSize.getMinHeight()));
        imageView.setClickable(true);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    /**
     * Restores each view to its untransformed state. Pivots are set to the measured center, which
     * is the top-left corner for a view that has not been measured yet.
     */
    public static void resetViews(List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View child : views) {
            child.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(child, 1f);
            ViewCompat.setPivotX(child, child.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(child, child.getMeasuredHeight() * 0.5f);
            ViewCompat.setTranslationX(child, 0f);
            ViewCompat.setTranslationY(child, 0f);
            ViewCompat.setScaleX(child, 1f);
            ViewCompat.setScaleY(child, 1f);
            ViewCompat.setRotationX(child, 0f);
            ViewCompat.setRotationY(child, 0f);
            ViewCompat.setRotation(child, 0f);
        }
    }

    /**
     * For a collection of size 3, index 2 gives true and index 3 gives false; a null or empty
     * collection always gives false.
     */
    public static boolean isIndexValid(final int index, final Collection raw) {
        return isNotEmpty(raw) && index < raw.size();
    }

    /**
     * True when raw or any of the extra collections is null or empty, so isEmpty([1], []) is true;
     * with no extra arguments only raw is checked.
     */
    public static boolean isEmpty(final Collection raw, final Collection... rest) {
        boolean result = false;
        if (raw == null || raw.isEmpty()) {
            result = true;
            return result;
        }
        for (final Collection collection : rest) {
            if (collection == null || collection.isEmpty()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True only when every collection passed has elements.
     */
    public static boolean isNotEmpty(final Collection raw, final Collection... rest) {
        return !isEmpty(raw, rest);
    }

    @Nullable
    public static Bitmap decodeBitmap(@NonNull Context context
            , @DrawableRes int imageRes
            , int drawWidth, int drawHeight, float minWidth, float minHeight) {
        BitmapResult<Throwable> result;
        // Trace: a request for 800x600 with minimums of 100 that runs out of memory each time
        // tries 800x600, 400x300 and 200x150. It then stops because 100 is not above 100, and
        // returns null. Failures other than out-of-memory are not retried.
        do {
            result = decodeBitmapResult(context, imageRes, drawWidth, drawHeight);
            drawWidth /= 2;
            drawHeight /= 2;
        } while ((result == null || result.first == null)
                && result != null && result.second instanceof OutOfMemoryError
                && drawWidth > minWidth && drawHeight > minHeight);
        return result == null ? null : result.first;
    }

    /**
     * 获取指定大小的bitmap
     *
     * @param context    上下文
     * @param imageRes   图片id
     * @param drawWidth  图片宽
     * @param drawHeight 图片高
     * @return 指定大小的bitmap
     */
    public static BitmapResult<Throwable> decodeBitmapResult(@NonNull Context context
            , @DrawableRes int imageRes, int drawWidth, int drawHeight) {
        Bitmap bitmap = null;
        InputStream is = null;
        BitmapResult<Throwable> result = null;
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha; every decode pass below uses it.
        final Bitmap.Config bc = Bitmap.Config.RGB_565;
        try {
            // Both sizes zero means there is no target, so the resource is decoded at full size.
            if (drawWidth == 0 && drawHeight == 0) {
                opts.inPreferredConfig = bc;
                is = context.getResources().openRawResource(imageRes);
                bitmap = BitmapFactory.decodeStream(is, null, opts);
                result = new BitmapResult<>(bitmap, null);
                is.close();
                return result;
            }
            // This bounds-only pass fills outWidth and outHeight without allocating pixels. The
            // stream is reopened below because this pass consumed it.
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = bc;
            is = context.getResources().openRawResource(imageRes);
            BitmapFactory.decodeStream(is, null, opts);
            is.reset();
            is.close();
            final int originalWidth = opts.outWidth;
            final int originalHeight = opts.outHeight;
            final int targetWidth = calculateTargetSize(drawWidth, drawHeight, originalWidth, originalHeight);
            // The arguments are swapped so the same fitting rule yields the height.
            final int targetHeight = calculateTargetSize(drawHeight, drawWidth, originalHeight, originalWidth);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = calculateInSampleSize(opts, targetWidth, targetHeight);
            opts.inPreferredConfig = bc;
            is = context.getResources().openRawResource(imageRes);
            bitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
            // If subsampling alone already fits the box, no scaled copy is made. Otherwise the
            // decoded bitmap is scaled to the exact target and then recycled.
            if (bitmap == null || (bitmap.getWidth() <= targetWidth && bitmap.getHeight() <= targetHeight)) {
                result = new BitmapResult<>(bitmap, null);
                return result;
            }
            final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            bitmap.recycle();
            result = new BitmapResult<>(newBitmap, null);
            return result;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            result = new BitmapResult<>(null, e);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BitmapResult<>(null, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Fits one side of a requested box to an image's aspect ratio; a zero side in the request
     * means that side is unconstrained. Example: for image 1000x500 and box 300x300 this returns
     * width 300. With the arguments swapped r is 2, and 300 * 2 > 300, so the height is 150.
     */
    public static int calculateTargetSize(final int primaryWidth, final int primaryHeight
            , final int widthToAdapt, final int heightToAdapt) {
        int value;
        if (primaryWidth == 0 && primaryHeight == 0) {
            value = widthToAdapt;
        } else if (primaryWidth == 0) {
            value = (int) (primaryHeight / (double) heightToAdapt * widthToAdapt);
        } else if (primaryHeight != 0) {
            double r = heightToAdapt / (double) widthToAdapt;
            if (primaryWidth * r > primaryHeight) {
                value = (int) (primaryHeight / r);
            } else {
                value = primaryWidth;
            }
        } else {
            value = primaryWidth;
        }
        return value;
    }

    /**
     * Doubles the factor while both halved sides, divided by it, stay at least the requested size.
     * For 1000x500 into 300x150, 250/2 < 150 stops the loop at 2, giving about 500x250, which the
     * caller then scales down. The result is 1 when either requested side is zero or the image
     * already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int req_drawWidth, int req_drawHeight) {
        int inSampleSize = 1;
        if (req_drawWidth != 0 && req_drawHeight != 0) {
            final int originalHeight = options.outHeight;
            final int originalWidth = options.outWidth;
            if (originalHeight > req_drawHeight || originalWidth > req_drawWidth) {
                final int halfHeight = originalHeight / 2;
                final int halfWidth = originalWidth / 2;
                while (halfHeight / inSampleSize >= req_drawHeight
                        && halfWidth / inSampleSize >= req_drawWidth) {
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * first holds the bitmap and second the caught error; second is non-null only when decoding
     * threw.
     */
    static class BitmapResult<S extends Throwable> extends Pair<Bitmap, S> {

        BitmapResult(@Nullable Bitmap bitmap, @Nullable S s) {
            super(bitmap, s);
        }

    }

}
