/*
 * Shared header data for a product detail page: name, selling points, main picture, video and a
 * gallery list that mixes images and video. Subclasses fill their own price fields and then call
 * parseBase, which fills this shared part from the product response.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.util.ArrayList;
import java.util.List;

public class IntroEntity {

    /**
     * Gallery entry that pairs a URL with the TYPE_IMG or TYPE_VIDEO code.
     */
    public static class Album {
        public static final int TYPE_IMG = 1;
        public static final int TYPE_VIDEO = 2;

        private int type;
        private String url;

        public Album(int type, String url) {
            this.type = type;
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * parseBase appends to this list without clearing it, so calling parseBase twice on one object
     * duplicates entries.
     */
    private List<Album> albumPics = new ArrayList<>();
    private String productName;
    private String productSellingPoints;
    private String mainPic;
    private String video;

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<Album> getAlbumPics() {
        return albumPics;
    }

    public void setAlbumPics(List<Album> albumPics) {
        this.albumPics = albumPics;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSellingPoints() {
        return productSellingPoints;
    }

    public void setProductSellingPoints(String productSellingPoints) {
        this.productSellingPoints = productSellingPoints;
    }

    /**
     * Builds the gallery in a fixed order: the video first when present, then the main picture,
     * then each non-empty multi-image URL. For a video, a main picture and multi images ["a", "",
     * "b"], the list is video, main, a, b. Without a video, the main picture comes first.
     */
    protected static void parseBase(OriginProductBean.DataBean origin, IntroEntity ret) {
        ret.mainPic = origin.getProductModel().getProductImage().getBigImageUrl();
        ret.video = origin.getProductMainShow().getVideo();
        if (!TextUtils.isEmpty(ret.video)) {
            ret.albumPics.add(new Album(Album.TYPE_VIDEO, ret.video));
        }
        ret.albumPics.add(new Album(Album.TYPE_IMG, ret.mainPic));
        List<OriginProductBean.DataBean.ProductMultiImageBean> albums = origin.getProductModel().getProductMultiImage();
        for (int i = 0; i < albums.size(); i++) {
            String img = albums.get(i).getBigImageUrl();
            if (!TextUtils.isEmpty(img)) {
                ret.albumPics.add(new Album(Album.TYPE_IMG, img));
            }
        }
        ret.productName = origin.getProductModel().getProductMain().getProductName();
        ret.productSellingPoints = origin.getProductModel().getProductMain().getAdviceNote();
    }
}
