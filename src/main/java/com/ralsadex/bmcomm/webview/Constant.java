/*
 * Holds the request code used when saving an image to the photo album.
 */
package com.ralsadex.bmcomm.webview;

public class Constant {



    /**
     * 保存到相册
     */
    public static final int SAVE_TO_ALBUM_REQUEST_CODE = 201;
}
