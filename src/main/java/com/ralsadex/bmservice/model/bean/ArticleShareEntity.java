package com.ralsadex.bmservice.model.bean;

/**
 * How an article is shared as a WeChat mini program: its program user name, path, web page
 * fallback, texts and cover image.
 */
public class ArticleShareEntity {
    private String userName;
    private String webpageUrl;
    private String path;
    private String title;
    private String description;
    private String hdImageUrl;
    private boolean open;

    public String getUserName() { return userName; }
    public String getWebpageUrl() { return webpageUrl; }
    public String getPath() { return path; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getHdImageUrl() { return hdImageUrl; }
    public boolean isOpen() { return open; }
}
