package com.ralsadex.tcast.onlinedisk.data.entity;

import java.io.Serializable;

/**
 * A file of the Baidu netdisk as its file list and search answers give it. category is the
 * netdisk's kind: 1 video, 2 audio, 3 picture, 4 document.
 */
public class FileInfo implements Serializable {
    private long fs_id;
    private String server_filename;
    private String filename;
    private String path;
    private long size;
    private int category;
    private int isdir;
    private long server_mtime;
    private String dlink;
    private Thumbs thumbs;

    public long getFs_id() {
        return fs_id;
    }

    public String getServer_filename() {
        return server_filename;
    }

    public String getFilename() {
        return filename != null ? filename : server_filename;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getCategory() {
        return category;
    }

    public int getIsdir() {
        return isdir;
    }

    public long getServer_mtime() {
        return server_mtime;
    }

    public String getDlink() {
        return dlink;
    }

    public Thumbs getThumbs() {
        return thumbs;
    }

    /** Thumbnail addresses, from small (icon) to large (url3). */
    public static class Thumbs implements Serializable {
        private String icon;
        private String url1;
        private String url2;
        private String url3;

        public String getIcon() {
            return icon;
        }

        public String getUrl1() {
            return url1;
        }

        public String getUrl2() {
            return url2;
        }

        public String getUrl3() {
            return url3;
        }
    }
}
