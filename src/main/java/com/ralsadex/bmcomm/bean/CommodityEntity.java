/*
 * Display model for a product card: identifiers, an image with its pixel size, title and subtitle,
 * current and original price strings, and two optional Tip badges, an ordinary one and a member
 * one. Tip bundles a badge's text with its background color and text size, and its text color is
 * fixed. isValidPrice checks a price string passed in as an argument, not the entity's own fields,
 * and accepts it only when it is non-zero and parses as a number.
 */
package com.ralsadex.bmcomm.bean;

import android.graphics.Color;

import com.ralsadex.bmcomm.utils.ValidUtils;

public class CommodityEntity {
    private String skuNo;

    private String commodityId;
    private String classify;
    private String imgUrl;
    /**
     * Image size defaults to 0 when the data never sets it.
     */
    private int imgWidth;
    private int imgHeight;
    private String smallIconUrl;
    private String titleContent;
    private String subtitleContent;
    /**
     * Prices are kept as strings; isValidPrice is the check for whether one parses to a usable
     * number.
     */
    private String currentPriceContent;
    private String originalPriceContent;
    private Tip tip;
    private Tip memberTip;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getSubtitleContent() {
        return subtitleContent;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }

    public String getCurrentPriceContent() {
        return currentPriceContent;
    }

    public void setCurrentPriceContent(String currentPriceContent) {
        this.currentPriceContent = currentPriceContent;
    }

    public String getOriginalPriceContent() {
        return originalPriceContent;
    }

    public void setOriginalPriceContent(String originalPriceContent) {
        this.originalPriceContent = originalPriceContent;
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public Tip getMemberTip() {
        return memberTip;
    }

    public void setMemberTip(Tip memberTip) {
        this.memberTip = memberTip;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    @Override
    public String toString() {
        // Omits commodityId, skuNo, classify, smallIconUrl and the image size, so two different
        // products can print the same text.
        return "CommodityEntity{" +
                "imgUrl='" + imgUrl + '\'' +
                ", titleContent='" + titleContent + '\'' +
                ", subtitleContent='" + subtitleContent + '\'' +
                ", currentPriceContent='" + currentPriceContent + '\'' +
                ", originalPriceContent='" + originalPriceContent + '\'' +
                ", tip=" + tip +
                ", memberTip=" + memberTip +
                '}';
    }

    /**
     * Badge shown on a product card. Only the background color and the text size can change after
     * construction.
     */
    public static class Tip {
        public static final String DEFAULT_TEXT_COLOR = "#FFFFFF";

        private String textContent;
        /**
         * Parsed once per Tip from "#FFFFFF". No setter exists, so every Tip's text color stays
         * white.
         */
        private int textColor = Color.parseColor(DEFAULT_TEXT_COLOR);
        /**
         * Background color, 0 until initData or setTipColor sets it.
         */
        private int tipColor; // 背景色
        private int textSize = 8;

        public Tip(String textContent) {
            this.textContent = textContent;
        }

        /**
         * Always sets the background, but keeps the default size 8 unless textSize is positive:
         * initData(c, 0) leaves 8, initData(c, 12) gives 12. Returning this allows new
         * Tip(text).initData(color, size) in one expression.
         */
        public Tip initData(int tipColor, int textSize) {
            this.tipColor = tipColor;
            if (textSize > 0) {
                this.textSize = textSize;
            }
            return this;
        }

        public String getTextContent() {
            return textContent;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTipColor() {
            return tipColor;
        }

        public void setTipColor(int tipColor) {
            this.tipColor = tipColor;
        }

        public int getTextSize() {
            return textSize;
        }

        @Override
        public String toString() {
            // Prints tipColor under the label bgColor and leaves out textSize.
            return "Tip{" +
                    "textContent='" + textContent + '\'' +
                    ", textColor=" + textColor +
                    ", bgColor=" + tipColor +
                    '}';
        }
    }

    /**
     * 是否有效售价
     *
     * @param currentPrice 当前售价
     */
    public boolean isValidPrice(String currentPrice) {
        // ValidUtils' verdict is combined with the parse result, but any parse failure returns
        // false first. null throws inside parseDouble and is caught, so it returns false, as does
        // "abc". "0" and "0.00" give isZero true and return false. "-5" parses and is non-zero, so
        // it passes if ValidUtils accepts it.
        boolean isValidData = ValidUtils.isValidData(currentPrice);
        boolean isZero;
        try {
            double dPrice = Double.parseDouble(currentPrice);
            isZero = dPrice == 0;
        } catch(Exception e) {
            return false;
        }
        return isValidData && !isZero;
    }

    /**
     * Its constants match the two badge fields, tip and memberTip.
     */
    public enum TYPE {
        TIP,
        MEMBER_TIP
    }
}
