/*
 * Rewrites Tangram card JSON in place before it is shown. processCells runs once per card from the
 * repository's card pipeline and only changes carousel ("container-banner") cards: a one-item
 * carousel becomes a one-column container, and a multi-item one without a positive aspect ratio
 * gets a ratio computed from its first item. processCross is a separate whole-page pass that folds
 * all cards after the first cross-page tab card into that tab's cell and drops them from the root
 * array.
 */
package com.ralsadex.bmcomm.tangram.model;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TangramCardsConverter {

    /**
     * Any exception from the banner step, including a JSONException from put, is logged and
     * swallowed, so one bad card does not stop the caller's loop.
     */
    public static void processCells(JSONArray cards, int cardIndex, JSONObject card) {
        try {
            processBanner(card);
        } catch (Exception e) {
            Log.e("TangramCardsConverter", "convertCards: ", e);
        }
    }

    private static void processBanner(JSONObject card) throws Exception {
        if (!card.optString("type").equals("container-banner")) {   //不是轮播图cell
            return;
        }
        JSONArray items = card.optJSONArray("items");
        if (items == null || items.length() == 0) {
            return;
        }
        // A one-item carousel is rendered as a plain one-column container, and realType records
        // the original type.
        if (items.length() == 1) {
            card.put("type", "container-oneColumn");
            card.put("realType", "container-banner");
            return;
        }
        // optDouble returns NaN when aspectRatio is missing, and NaN > 0 is false, so only a
        // positive stored ratio skips the calculation.
        JSONObject style = card.optJSONObject("style");
        if (style != null && (float) style.optDouble("aspectRatio") > 0) {    //已经有宽高比不需要处理
            return;
        }
        if (style == null) {
            style = new JSONObject();
            card.put("style", style);
        }
        JSONObject item = items.optJSONObject(0);
        JSONObject itemStyle = item.optJSONObject("style");
        // Horizontal extras come from indexes 1 and 3 of padding and margin, and vertical extras
        // from 0 and 2. For example, imgWidth 750, imgHeight 300, padding [10,20,10,20] and no
        // margin give (40+750)/(20+300) ≈ 2.47.
        int paddingX = 0;
        int paddingY = 0;
        if (itemStyle != null) {
            JSONArray padding = itemStyle.optJSONArray("padding");
            if (padding != null) {
                paddingX += padding.optInt(1) + padding.optInt(3);
                paddingY += padding.optInt(0) + padding.optInt(2);
            }
            JSONArray margin = itemStyle.optJSONArray("margin");
            if (margin != null) {
                paddingX += margin.optInt(1) + margin.optInt(3);
                paddingY += margin.optInt(0) + margin.optInt(2);
            }
        }
        float aspectRatio = (float) (paddingX + item.optInt("imgWidth")) / (float) (paddingY + item.optInt("imgHeight"));
        // With no size data and no spacing the division is 0/0, giving NaN, and the style is left
        // without a ratio.
        if(!Float.isNaN(aspectRatio)){
            style.put("aspectRatio", aspectRatio);
        }
    }

    /**
     * Only the first card whose first cell is a tab with crossTangram true is converted: the card
     * becomes container-oneColumn and the cell becomes tclViewpager. Each later card is put
     * unchanged into that cell's firstTabData and then removed from rootArray. For example, with
     * five cards and the tab at index 1, cards 2 to 4 move into firstTabData and the root keeps
     * two cards.
     */
    public static void processCross(JSONArray rootArray) {
        if (rootArray == null || rootArray.length() == 0) {
            return;
        }
        int length = rootArray.length();
        JSONObject tabData = null;
        int tabCardIndex = -1;
        JSONArray firstTabCards = new JSONArray();
        boolean findTab = false;
        for (int i = 0; i < length; i++) {
            JSONObject cardData = rootArray.optJSONObject(i);
            if (findTab) {
                firstTabCards.put(cardData);
                continue;
            }
            JSONArray cells = cardData.optJSONArray("items");
            if (cells == null || cells.length() == 0) {
                continue;
            }
            JSONObject cellData = cells.optJSONObject(0);
            if (cellData == null) {
                continue;
            }
            String type = cellData.optString("type");
            boolean isCross = cellData.optBoolean("crossTangram");

            if (!findTab && "tab".equals(type) && isCross) {
                tabCardIndex = i;
                try {
                    cardData.put("type", "container-oneColumn");
                    cellData.put("type", "tclViewpager");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tabData = cellData;
                findTab = true;
            }
        }


        if (tabCardIndex >= 0 && tabData != null) {    //找到了跨tangram布局
            try {
                tabData.put("firstTabData", firstTabCards);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Removing from the end backwards keeps the lower indexes valid while the elements
            // shift.
            for (int i = length - 1; i > tabCardIndex; i--) {      //移除被包裹了的card数据
                rootArray.remove(i);
            }
        }
    }
}
