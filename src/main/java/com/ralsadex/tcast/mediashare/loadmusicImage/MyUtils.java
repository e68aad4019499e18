/*
 * Helpers for copying one stream into another and for choosing a folder for saved images: a folder
 * on external storage, created on demand, when storage is mounted, or else the app's cache
 * directory.
 */
package com.ralsadex.tcast.mediashare.loadmusicImage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class MyUtils {
	/**
	 * Copies in 1024-byte chunks until read returns -1; any exception ends the copy without being
	 * reported, and neither stream is closed here, so callers close both.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];

			while (true) {
				int count = is.read(bytes, 0, 1024);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception e) {
		}
	}

	public static String getImageSavedFolder(Context activity) {
		Log.v("zxs","getImageSavedFolder!!!!!!!");
		String cacheDir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			final File file = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath() + "/tcl_nscreen_image");
			// When the folder is missing and cannot be created the result is null; every other
			// path returned ends with a separator, so file names can be appended directly.
			if (!file.exists()) {
				if (file.mkdirs()) {
					Log.v("zxs", "创建" + file.getAbsolutePath() + "成功");
					cacheDir = file.getAbsolutePath() + File.separator;
				} else {
					Log.v("zxs", "创建共享文件夹失败222！！");
				}
			} else {

				Log.v("zxs", file.getAbsolutePath() + "存在");
				cacheDir = file.getAbsolutePath() + File.separator;
			}

		} else {
			Log.v("zxs", "SD卡不存在，返回cache路径" + activity.getCacheDir().getAbsolutePath());
			cacheDir = activity.getCacheDir().getAbsolutePath() + File.separator;
		}
		return cacheDir;
	}
}
