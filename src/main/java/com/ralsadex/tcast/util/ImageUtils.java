/*
 * Produces bitmaps from several sources: album art looked up by album id through the media
 * provider, video thumbnails, image files scaled to a target and rotated, images fetched over
 * HTTP, and drawables. Album art and files are decoded in two BitmapFactory passes, first for
 * bounds only and then with an inSampleSize from calculateInSampleSize. saveImageToGallery goes
 * the other way, writing a bitmap into MediaStore and reporting the outcome through ISaveCallback.
 * All of these methods work synchronously on the calling thread.
 */
package com.ralsadex.tcast.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一些通用的关于图片的操作
 */
public class ImageUtils {

  private final static String       TAG              = "ImageUtils.class";
  private final static Uri CONTENT_ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

  /**
   * Thumbnail variant, sampled against a 400x400 target.
   */
  public static Bitmap getAudioImage(Context context, long albumId) {
    return getAudioImage(context, albumId, true);
  }

  public static Bitmap getAudioImage(Context context, long albumId, boolean isThumbnail) {
    // Negative ids return null without touching the provider; zero and positive ids are appended
    // to the album-art uri.
    if (albumId < 0) {
      return null;
    }
    ParcelFileDescriptor parcelFileDescriptor = null;
    FileDescriptor fileDescriptor = null;
    Bitmap bitmap = null;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      Uri uri = ContentUris.withAppendedId(CONTENT_ALBUM_ART, albumId);
      parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
      if (parcelFileDescriptor != null) {
        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        if (fileDescriptor != null) {
          options.inSampleSize = 1;
          // The first pass fills only outWidth and outHeight in options, without allocating
          // pixels.
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
          if (isThumbnail) {
            options.inSampleSize = calculateInSampleSize(options, 400, 400);
          } else {
            options.inSampleSize = calculateInSampleSize(options, 800, 800);
          }
          // The second pass decodes pixels from the same descriptor with the chosen sample size;
          // the descriptor stays open until the finally block closes it.
          options.inJustDecodeBounds = false;
          options.inDither = false;
          bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }
      }
    } catch (FileNotFoundException e) {
      // A missing album-art entry surfaces as FileNotFoundException and the method returns null.
      Log.e("ImageUtils", "albumId:" + albumId + " is not image file!");
    } finally {
      if (parcelFileDescriptor != null) {
        try {
          parcelFileDescriptor.close();
        } catch (IOException e) {
          LogUtils.e(e.getMessage());
        }
      }
    }
    return bitmap;
  }

  /**
   * 获取本地视频文件缩略图
   *
   * @param path 绝对路径
   */
  public static Bitmap getVideoCoverImage(String path, int width, int height) {
    // Non-positive sizes and missing files return null before any decoding.
    if (width <= 0 || height <= 0) {
      return null;
    }
    if (!com.ralsadex.ff.component.utils.common.FileUtils.isFileExists(path)) {
      return null;
    }
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    // extractThumbnail scales and centre-crops the MINI_KIND frame to exactly width by height.
    return ThumbnailUtils.extractThumbnail(bitmap, width, height);
  }

  public static Bitmap getVideoCoverImage(String path) {
    if (!com.ralsadex.ff.component.utils.common.FileUtils.isFileExists(path)) {
      return null;
    }
    return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
  }

  public static Bitmap getBitmapFromPath(String path, int width, int height) {
    if (width <= 0 || height <= 0) {
      return null;
    }
    if (!com.ralsadex.ff.component.utils.common.FileUtils.isFileExists(path)) {
      return null;
    }
    Bitmap bitmap = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = calculateInSampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    options.inDither = false;
    // ARGB_8888 keeps an alpha channel at four bytes per pixel.
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    bitmap = BitmapFactory.decodeFile(path, options);
    int degree = com.ralsadex.ff.component.utils.common.ImageUtils.getRotateDegree(path);
    Log.d(TAG, "getBitmapFromPath: degree = " + degree);
    if (bitmap != null) {
      // Turns the decoded bitmap by the degree read for the file, pivoting at its centre; a failed
      // decode skips this step and null is returned.
      bitmap = com.ralsadex.ff.component.utils.common.ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2,
          bitmap.getHeight() / 2, true);
    }
    return bitmap;
  }

  /**
   * 计算图片的缩放值
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    // Returns 1 unless the image exceeds the target in either dimension; otherwise it returns the
    // smaller rounded ratio. For example, 1600x1200 against 400x400 gives min(4, 3) = 3. Callers
    // pass positive targets, so the divisions never use zero.
    if (height > reqHeight || width > reqWidth) {
      final int heightRatio = Math.round((float)height / (float)reqHeight);
      final int widthRatio = Math.round((float)width / (float)reqWidth);
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    return inSampleSize;
  }

  /**
   * 下载图片的方法
   */
  public static Bitmap getNetWorkBitmap(String albumArtPic) {
    URL url = null;
    InputStream is = null;
    Bitmap bitmap = null;
    try {
      // Uses a plain HttpURLConnection with default settings; any IOException, a malformed URL
      // included, is logged and gives null.
      url = new URL(albumArtPic);
      HttpURLConnection conn = (HttpURLConnection)url.openConnection();
      conn.setDoInput(true);
      conn.connect();
      is = conn.getInputStream();
      if (is != null) {
        bitmap = BitmapFactory.decodeStream(is);
        is.close();
      }
    } catch (IOException e) {
      LogUtils.e(TAG, e.getMessage());
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          LogUtils.e(TAG, e.getMessage());
        }
      }
    }

    return bitmap;
  }

  /** Told whether saveImageToGallery stored the picture. */
  public interface ISaveCallback {
    void onSuccess(Uri uri);

    void fail();
  }

  /** Stores the bitmap as a JPEG in the shared pictures (MediaStore) and reports its uri. */
  public static void saveImageToGallery(Context context, Bitmap bitmap, ISaveCallback callback) {
    // callback is invoked without a null check on every path, so it must be non-null.
    if (bitmap == null) {
      callback.fail();
      return;
    }
    ContentValues values = new ContentValues();
    // The millisecond timestamp keeps names distinct between calls, and the MIME type makes
    // MediaStore treat the entry as a JPEG image.
    values.put(MediaStore.Images.Media.DISPLAY_NAME, "shot_" + System.currentTimeMillis() + ".jpg");
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    if (uri == null) {
      callback.fail();
      return;
    }
    boolean saved = false;
    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
      // Compresses at quality 100; a null stream from openOutputStream counts as a failure.
      saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      Log.e(TAG, "saveImageToGallery: " + e.getMessage());
      saved = false;
    }
    if (saved) {
      callback.onSuccess(uri);
      return;
    }
    // On any failure the row just inserted into MediaStore is deleted, so no empty entry remains
    // before fail() is reported.
    context.getContentResolver().delete(uri, null, null);
    callback.fail();
  }

  /** The drawable drawn into a bitmap of its size (a bitmap drawable gives its own bitmap). */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    // Returns the drawable's own bitmap, not a copy, so callers must not recycle it while the
    // drawable is still in use.
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
    // throwing, so a colour drawable becomes a 1x1 bitmap.
    int w = Math.max(1, drawable.getIntrinsicWidth());
    int h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bitmap;
  }
}
