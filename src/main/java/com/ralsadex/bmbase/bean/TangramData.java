/*
 * Gson maps a JSON response onto this bean: a response code and message at the top level, plus a
 * "data" object in CardData. CardData keeps "items" and "cards" as org.json JSONArray values
 * rather than typed lists, and TangramJsonAdapter is a Gson deserializer for that type. CardData
 * also carries typed page parameters. Callers check isSuccess before reading the payload.
 */
package com.ralsadex.bmbase.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

public class TangramData {
    private String rspCode;
    private String rspMsg;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Read from the JSON key "data". It stays null when that key is absent.
     */
    @SerializedName("data")
    private CardData cardData;

    public CardData getCardData() {
        return cardData;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }


    /**
     * Payload of the response. The two arrays are kept as raw JSON so they can be handed on as
     * they are, without being mapped to Java types.
     */
    public static class CardData {
        @SerializedName("items")
        private JSONArray items;
        @SerializedName("cards")
        private JSONArray cards;
        /**
         * Read from the plural key "parameters", although the field name is singular.
         */
        @SerializedName("parameters")
        private Parameter parameter;
        @SerializedName("pageParams")
        private PageParams pageParams;

        public JSONArray getCards() {
            return cards;
        }

        public void setCards(JSONArray cards) {
            this.cards = cards;
        }


        public JSONArray getItems() {
            return items;
        }

        public void setItems(JSONArray items) {
            this.items = items;
        }

        public Parameter getParameter() {
            return parameter;
        }

        public void setParameter(Parameter parameter) {
            this.parameter = parameter;
        }

        public PageParams getPageParams() {
            return pageParams;
        }

        public void setPageParams(PageParams pageParams) {
            this.pageParams = pageParams;
        }
    }

    public static class PageParams {
        @SerializedName("title")
        private String title;
        @SerializedName("bgColor")
        private String bgColor;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }


    public static class Parameter {
        @SerializedName("lastMonth")
        private String lastMonth;

        public String getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(String lastMonth) {
            this.lastMonth = lastMonth;
        }
    }

    /**
     * Compares the code as a string, so a numeric 200 in the JSON only matches once Gson has
     * turned it into the text "200". A null or missing rspCode gives false, because
     * "200".equals(null) is false.
     */
    public boolean isSuccess(){
        return "200".equals(rspCode);
    }
}
