package com.ralsadex.bmservice.model.bean;

/**
 * One VIP level card of the carousel: its picture and name, the rights it stands for, and the card
 * that choosing it refreshes.
 */
public class ScrollItem {
    public ImgParams imgParams;
    public TextParams textParams;
    public ActionParams actionParams;
    public String rightsId;

    public static class ImgParams {
        public String imgUrl;
    }

    public static class TextParams {
        public String textContent;
    }

    public static class ActionParams {
        public String actionType;
        public String actionUrl;
        public String cardId;
    }
}
