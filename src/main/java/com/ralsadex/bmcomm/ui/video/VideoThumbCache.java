/*
 * Keeps video thumbnails in a disk LRU cache under the app cache directory. Entries are keyed by
 * the lowercase MD5 of the video URL and stored as JPEG. getNetVideoBitmap grabs a frame from a
 * remote video and falls back to the shared 1x1 errorThumb when it cannot. putCache refuses that
 * placeholder, so a failed grab is never persisted, and getCache decodes a stored entry back into
 * a Bitmap. One shared instance is created lazily through the holder class.
 */
package com.ralsadex.bmcomm.ui.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.utils.ChannelUtils;
import com.jakewharton.disklrucache.DiskLruCache;
import com.ralsadex.networkapi.utils.MD5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class VideoThumbCache {
    /**
     * 10 MiB cap (1024 * 1024 * 10 = 10,485,760 bytes); DiskLruCache evicts the least recently
     * used entries beyond it.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10;
    private DiskLruCache cache;
    public static final Bitmap errorThumb = Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565);

    private VideoThumbCache() {
        File cacheDir = BaseApplication.getInstance().getCacheDir();
        File diskCacheDir = new File(cacheDir, "video_thumb");
        if (!diskCacheDir.exists())
            diskCacheDir.mkdirs();
        try {
            // The version code is passed as the cache's app version, so entries written under
            // another version code are discarded on open; each entry holds one value. If open
            // throws, cache stays null and later get/put calls fail inside their own try blocks,
            // where the error is only logged.
            cache = DiskLruCache.open(diskCacheDir, ChannelUtils.getVersionCode(), 1, DISK_CACHE_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单例
    private static class Holder {
        /**
         * Class holder initialization defers the constructor, and so the disk open, until the
         * first getInstance call.
         */
        private static VideoThumbCache holder = new VideoThumbCache();
    }

    public static VideoThumbCache getInstance() {
        return Holder.holder;
    }

    /**
     * 获取缓存的图片（视频）
     */
    public Bitmap getCache(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl))
            return null;
        InputStream fileStream = null;
        try {
            // A miss returns a null snapshot; value index 0 is the only value putCache writes.
            DiskLruCache.Snapshot snapshot = cache.get(MD5.getStringMD5(imageUrl).toLowerCase());
            if (snapshot != null) {
                fileStream = snapshot.getInputStream(0);
                return BitmapFactory.decodeStream(fileStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fileStream);
        }
        return null;
    }

    /**
     * 添加网络图片（视频）缓存
     */
    public void putCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null || bitmap == errorThumb)
            return;
        OutputStream outputStream = null;
        try {
            DiskLruCache.Editor edit = cache.edit(MD5.getStringMD5(url).toLowerCase());
            if (edit != null) {
                outputStream = edit.newOutputStream(0);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // commit publishes the entry, and flush writes the journal so the entry is
                // recorded on disk right away.
                edit.commit();
                cache.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(outputStream);
        }
    }

    /**
     * 获取网络视频缩略图
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frameAtTime = null;
        try {
            //根据url，获取视频的相关信息，内部实际是向视频的地址发起一个请求。所有放在工作者线程中进行。
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // Any failure in setDataSource or getFrameAtTime leaves frameAtTime null, which is
            // mapped to errorThumb below.
            frameAtTime = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Callers get the same errorThumb instance on failure, so it can be recognised by
        // identity, as putCache does.
        return frameAtTime == null ? errorThumb : frameAtTime;
    }
}
