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
     * Maps a media file to a file under the compress directory, named by a hash of its full path
     * and its file name. For example, a media path ending in "DCIM/a.jpg" gives
     * "<filesDir>/compress/<hash>_a.jpg", so two sources with the same file name in different
     * folders map to different paths.
     */
    public String getCompressFilePath(Context context, TCastLocalMedia media) {
        File file = new File(media.getFilePath());
        String compressFilePath = createCompressPath(context) + File.separator + getCompressFileName(file);
        return compressFilePath;
    }

    public String getCompressFileName(File file) {
        return Integer.toHexString(file.getAbsolutePath().hashCode()) + "_" + file.getName();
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
