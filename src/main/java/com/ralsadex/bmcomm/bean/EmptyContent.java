/*
 * Settings for an empty-state or error placeholder: page and tab paths, drawable and string
 * resource ids for the empty and error cases, spacing for the partial (in-section) layout, and
 * flags for page-style versus partial display. Every field has a default, so a fresh instance is
 * usable as it is.
 */
package com.ralsadex.bmcomm.bean;

import com.ralsadex.libaarwrapper.R;

/**
 * 空状态提示框内容
 */
public class EmptyContent {

    //icon距离顶部的距离
    public static final int TAB_DEFAULT_IMG_TOP=0;
    //text距离顶部的距离
    public static final int TAB_DEFAULT_TEXT_TOP=16;
    
    /**
     * Both paths start null; no default is given.
     */
    private String pagePath;
    private String tabPath;

    /**
     * Drawable resource ids, not bitmaps; defaults are base_empty and base_error.
     */
    private int imgEmptyRes = R.drawable.base_empty;
    private int imgErrorRes = R.drawable.base_error;

    /**
     * The page and partial empty texts default to the same string resource but can be changed
     * separately.
     */
    private int textPageEmptyRes = R.string.base_empty;
    private int textPartEmptyRes = R.string.base_empty;
    private int textErrorRes = R.string.base_error1;

    /**
     * Values are in dp according to the inline notes; the defaults are 0 for the image and 16 for
     * the text below it.
     */
    private int imgPartTop = TAB_DEFAULT_IMG_TOP; // dp 局部空白，图片在顶部的间距
    private int textPartTop = TAB_DEFAULT_TEXT_TOP; // dp 局部空白，文案在图片下面的间距

    /**
     * Applies to the partial layout; true by default.
     */
    private boolean partHasImg = true;  // 局部空白时是否显示图片
    private boolean isPageStyle = false; // 是否为整页空白样式

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getTabPath() {
        return tabPath;
    }

    public void setTabPath(String tabPath) {
        this.tabPath = tabPath;
    }

    public int getImgEmptyRes() {
        return imgEmptyRes;
    }

    public void setImgEmptyRes(int imgEmptyRes) {
        this.imgEmptyRes = imgEmptyRes;
    }

    public int getImgErrorRes() {
        return imgErrorRes;
    }

    public void setImgErrorRes(int imgErrorRes) {
        this.imgErrorRes = imgErrorRes;
    }

    public int getTextPageEmptyRes() {
        return textPageEmptyRes;
    }

    public void setTextPageEmptyRes(int textPageEmptyRes) {
        this.textPageEmptyRes = textPageEmptyRes;
    }

    public int getTextPartEmptyRes() {
        return textPartEmptyRes;
    }

    public void setTextPartEmptyRes(int textPartEmptyRes) {
        this.textPartEmptyRes = textPartEmptyRes;
    }

    public int getTextErrorRes() {
        return textErrorRes;
    }

    public void setTextErrorRes(int textErrorRes) {
        this.textErrorRes = textErrorRes;
    }

    public int getImgPartTop() {
        return imgPartTop;
    }

    public void setImgPartTop(int imgPartTop) {
        this.imgPartTop = imgPartTop;
    }

    public int getTextPartTop() {
        return textPartTop;
    }

    public void setTextPartTop(int textPartTop) {
        this.textPartTop = textPartTop;
    }

    public boolean isPartHasImg() {
        return partHasImg;
    }

    public void setPartHasImg(boolean partHasImg) {
        this.partHasImg = partHasImg;
    }

    public boolean isPageStyle() {
        return isPageStyle;
    }

    /**
     * The setter drops the "is" prefix but writes the isPageStyle field, which defaults to false.
     */
    public void setPageStyle(boolean pageStyle) {
        isPageStyle = pageStyle;
    }
}
