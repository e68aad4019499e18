package com.ralsadex.bmprodetail.model.bean.share;

/**
 * A picture of the share poster fetched into a local file: type 1 the user's avatar, 2 the
 * product image; a null path when the fetch failed.
 */
public class SharePhotoInfo {
    private final int type;
    private final String path;

    public SharePhotoInfo(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
