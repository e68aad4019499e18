package com.ralsadex.tcast.localmedia.picture.utils;

import android.content.Context;

import com.ralsadex.ff.component.utils.common.FileUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.io.File;

/**
 * Process-wide singleton. Double-checked locking relies on sInstance being volatile, so no thread
 * sees a half-built instance.
 */
public class PictureUtil {
    public static PictureUtil getInstance() {
        if (sInstance == null) {
            synchronized (PictureUtil.class) {
                if (sInstance == null) {
                    sInstance = new PictureUtil();
                }
            }
        }
        return sInstance;
    }

    private static volatile PictureUtil sInstance;

    private PictureUtil() {
    }

    /**
     * Maps a media file to a same-named file under the compress directory. For example, a media
     * path ending in "DCIM/a.jpg" gives "<filesDir>/compress/a.jpg". Two sources with the same
     * file name in different folders therefore map to the same path.
     */
    public String getCompressFilePath(Context context, TCastLocalMedia media) {
        File file = new File(media.getFilePath());
        String compressFilePath = createCompressPath(context) + File.separator + file.getName();
        return compressFilePath;
    }

    /**
     * Returns "<filesDir>/compress" and asks FileUtils to create it on every call, so callers can
     * write into it straight away. It lives in app-private storage.
     */
    public String createCompressPath(Context context) {
        String compressFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "compress";
        FileUtils.createOrExistsDir(compressFilePath);
        return compressFilePath;
    }

}
