/*
 * Gathers what the snapshot code shares: integer message codes that SnapShotModel posts to its
 * Handler, path pieces for storing captured images, and three static helpers. The helpers register
 * a file with the media scanner, draw one bitmap skewed over another, and show a dialog that
 * offers to open the system Wi-Fi settings. None of them keeps state between calls.
 */
package com.ralsadex.tcast.snapshot.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;

public class ShotPicUtil {

    /**
     * These values are used as Handler message "what" codes; each one differs from the others, so
     * a handler switching on them can tell them apart, and any new code has to avoid the values
     * already taken, including 29 and 30.
     */
    public static final int GET_IP_SUCCESS = 30;
    public static final int SHOW_IMG = 0;
    public static final int TIME_OUT = 1;
    public static final int DATA_ERR = 2;
    public static final int SHOW_PRB = 3;
    public static final int AUTO_SHARE = 4;
    public static final int SHOW_HTTP_IMG = 5;
    public static final int SAVE_HTTP_IMG = 6;
    public static final int TV_UNSUPPORT = 7;
    public static final int TV_STORAGE_FULL = 8;
    public static final int MSG_CREATE_NETWORK_DIALOG = 29;
    public static final int SHOT_START = 10;
    public static final int SAVE_BITMAP_SUCCESS = 11;
    public static final int SAVE_BITMAP_FAILURE = 12;
    public static final int screenShotsLoadingStart = 13;
    public static final int SHOW_ERROR_UNAVAILABLE = 14;
    /**
     * A capture file name is SHOT_IMG_TITLE + millis + DOT_PNG, for example "TCast<millis>.png",
     * placed in TMP_TCAST_DIR + SHOT_DICTORY under the external storage root, i.e.
     * <root>/TCast/Images.
     */
    public static final String DOT_PNG = ".png";
    public static final String SHOT_IMG_TITLE = "/TCast";
    public static final String SHOT_DICTORY = "/Images";
    public static final String TMP_TCAST_DIR = "/TCast";

    /**
     * Hands the path and MIME type to MediaScannerConnection so the file is indexed and shows up
     * in the gallery; the scan runs asynchronously and its callback only logs the path and the
     * resulting content URI.
     */
    public static void updateGallery(String path, String mimeType, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.i("ExternalStorage", "Scanned " + path + ":");
                        LogUtils.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Returns null when bitmap1 is null, and bitmap1 itself, not a copy, when bitmap2 is null;
     * otherwise it returns a new ARGB_8888 bitmap the size of bitmap1, with bitmap1 drawn first
     * and bitmap2 drawn on top.
     */
    public static Bitmap createBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap newBitmap = null;
        if (null != bitmap1) {
            final int w1 = bitmap1.getWidth();
            final int h1 = bitmap1.getHeight();
            if (null == bitmap2)
                return bitmap1;

            Matrix matrix = new Matrix();

            newBitmap = Bitmap.createBitmap(w1, h1,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newBitmap);

            canvas.drawBitmap(bitmap1, 0, 0, null);

            final int w2 = bitmap2.getWidth();
            final int h2 = bitmap2.getHeight();

            // The skew shifts each row of bitmap2 by -0.5 × (y − h1/2) around the centre of
            // bitmap1, and the translate then moves it; for example, with w1=1000 and h1=500,
            // bitmap2's top-left corner ends at (0 + 125 + 850, 0 + 382) = (975, 382). Anything
            // past the edges of bitmap1 is clipped.
            matrix.setSkew(-0.5f, 0, w1/2, h1/2);
            matrix.postTranslate(4.25f * w1 / 5, 3.82f * h1 / 5);

            Paint paint = new Paint();
            // Alpha 255 draws the overlay fully opaque.
            paint.setAlpha(255);

            canvas.drawBitmap(bitmap2, matrix, paint);
            canvas.save();
            canvas.restore();
            return newBitmap;
        }
        return newBitmap;
    }

    /**
     * Builds the dialog from string resources and shows it at once; the positive button starts the
     * system Wi-Fi settings screen from the given context, and either button dismisses the dialog,
     * so the context must be one that can host a dialog.
     */
    public static void CreateAlertDialog(final Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_tip))
                .setMessage(context.getString(R.string.No_WIFI))
                .setPositiveButton(context.getString(R.string.init_confirm),

                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent ent = new Intent(
                                        android.provider.Settings.ACTION_WIFI_SETTINGS);
                                context.startActivity(ent);
                                dialog.dismiss();
                            }

                        }).setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).create();
        alertDialog.show();
    }
}
