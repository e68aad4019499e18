/*
 * Keeps ad image files in a 10 MB DiskLruCache under the app cache directory, keyed by the
 * lowercase MD5 of the image URL. moveToCache copies a file into the cache, while moveFromCache
 * copies a cached entry to the download path for the URL, removes the entry and returns that path.
 * The single instance is built through a holder class on the first getInstance call, so AdBuilder
 * must already hold the app context by then.
 */
package com.ralsadex.libad.cache;

import android.text.TextUtils;

import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.utils.AdConst;
import com.ralsadex.networkapi.utils.MD5;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片缓存
 */

public class AdImageCache {
    /**
     * Sentinel compared by identity in moveToCache; a file equal to this object is never cached.
     */
    public static final File errorFile = new File("");

    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10; //10M磁盘缓存空间

    private DiskLruCache cache;

    private AdImageCache() {
        File cacheDir = AdBuilder.getInstance().getAppContext().getCacheDir();
        File thumbCacheDir = new File(cacheDir,"ad_img_thumb");
        if (!thumbCacheDir.exists()) {
            thumbCacheDir.mkdirs();
        }
        try {
            // DiskLruCache discards stored entries when the version passed here changes; one value
            // per entry, so streams use index 0. If opening fails, cache stays null and later
            // calls fail inside their try blocks.
            cache = DiskLruCache.open(thumbCacheDir, Util.getVersionCode(), 1, DISK_CACHE_SIZE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static class Holder{
         private static AdImageCache instance = new AdImageCache();
    }

    public static AdImageCache getInstance() {
        return Holder.instance;
    }

    public String moveFromCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream inputStream = null;
        // DiskLruCache keys only allow lowercase letters, digits, '_' and '-', so the hex digest
        // is lowercased.
        String key = MD5.getStringMD5(url).toLowerCase();
        String path = AdConst.getDownloadPath(url);

        OutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot != null) {
                outputStream = new FileOutputStream(path);
                inputStream = snapshot.getInputStream(0);
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // The entry is removed after copying, so a second call for the same URL returns
                // null.
                cache.remove(key);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Util.closeQuietly(inputStream);
            Util.closeQuietly(outputStream);
        }
        return path;
    }

    public void moveToCache(String url, File img) {
        if (!TextUtils.isEmpty(url) && img != null && img != errorFile && img.exists()) {
            OutputStream os = null;
            InputStream fin = null;
            DiskLruCache.Editor editor = null;
            try {
                // edit returns null while another edit of the same key is open, and then nothing
                // is written.
                editor = cache.edit(MD5.getStringMD5(url).toLowerCase());
                if (editor != null) {
                    os = editor.newOutputStream(0);
                    // 将图片内容写入缓存
                    fin = new FileInputStream(img);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = fin.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    // commit publishes the entry and flush writes the journal to disk.
                    editor.commit();
                    cache.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (editor != null) {
                    // Discards a partly written entry so it never becomes readable.
                    editor.abortUnlessCommitted();
                }
            } finally {
                Util.closeQuietly(fin);
                Util.closeQuietly(os);
            }
        }
    }
}
