/*
 * Plain holder for one video's title, picture, last update set, cover id, set count and publish
 * time.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

public class CommonVideo {
    public String title;
    public String pictureUrl;
    public String lastUpdateSet;
    public String coverId;
    public String setCount;
    public String publishTime;

}
