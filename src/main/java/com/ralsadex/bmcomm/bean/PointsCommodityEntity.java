package com.ralsadex.bmcomm.bean;

import java.util.List;

/**
 * A points-mall commodity as the detail page and the commodity cells show it: the intro part of
 * the detail list (adapter type INTRO), with its album and its description images.
 */
public class PointsCommodityEntity extends PointsMallBaseEntity {
    private String id;
    private String imgUrl;
    private String title;
    private String subtitle;
    private String price;
    private String userpoint;
    private String pointValues;
    private String repertory;
    private String limit;
    private String button;
    private String status;
    private int category;
    private List<String> albumList;
    private List<ImgDesc> descList;

    public PointsCommodityEntity() {
        super(INTRO);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getUserpoint() { return userpoint; }
    public void setUserpoint(String userpoint) { this.userpoint = userpoint; }
    public String getPointValues() { return pointValues; }
    public void setPointValues(String pointValues) { this.pointValues = pointValues; }
    public String getRepertory() { return repertory; }
    public void setRepertory(String repertory) { this.repertory = repertory; }
    public String getLimit() { return limit; }
    public void setLimit(String limit) { this.limit = limit; }
    /** The most one user may exchange, as the detail's bean gives it. */
    public void setLimit(int limit) { this.limit = String.valueOf(limit); }
    public String getButton() { return button; }
    public void setButton(String button) { this.button = button; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public List<String> getAlbumList() { return albumList; }
    public void setAlbumList(List<String> albumList) { this.albumList = albumList; }
    public List<ImgDesc> getDescList() { return descList; }
    public void setDescList(List<ImgDesc> descList) { this.descList = descList; }

    /** One description image of the detail (adapter type DESC_IMG), with its size when known. */
    public static class ImgDesc extends PointsMallBaseEntity {
        private String imgUrl;
        private int width;
        private int height;

        public ImgDesc() {
            super(DESC_IMG);
        }

        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
    }

    /** The server's answer whether the user may exchange: its status code and the user's points. */
    public static class CheckExchangeEntity {
        private String sttcode;
        private String mypoint;

        public String getSttcode() { return sttcode; }
        public String getMypoint() { return mypoint; }
    }
}
