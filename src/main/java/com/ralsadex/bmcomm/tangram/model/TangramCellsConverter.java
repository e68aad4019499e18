/*
 * Applies per-cell rewrites inside one card's items array. A search keyboard cell gets its items
 * replaced by stored search history titles, and imageText cells are given a new type based on
 * which parameter objects they carry. Any exception is logged and swallowed.
 */
package com.ralsadex.bmcomm.tangram.model;

import android.util.Log;

import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.SearchHistory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TangramCellsConverter {

    public static void processCells(JSONArray cards, int cardIndex, JSONObject card) {
        try {
            processSearchHistory(cards, cardIndex, card);
            versionControl(card);
        } catch (Exception e) {
            Log.e("TangramCellsConverter", "processCells: ", e);
        }
    }

    //添加搜索框历史记录
    private static void processSearchHistory(JSONArray cards, int cardIndex, JSONObject card) throws Exception {
        if (!card.optString("type").equals("searchKeyboard")) {    //不是搜索框cell
            return;
        }
        if (!card.optBoolean("showClear")) {    //没有清除按钮时，不会显示历史记录
            return;
        }
        // The cell is detached from its position before the history is read. It is put back, at
        // the end of cells, only when history exists; otherwise it stays removed.
        card.remove("items");
        cards.remove(cardIndex);
        List<SearchHistory> histories = MallDbManager.getDb().searchHistoryDao().queryAll();
        if (histories == null || histories.size() == 0) {
            return;
        }
        JSONArray titles = new JSONArray();
        for (int i = 0; i < histories.size(); i++) {
            titles.put(i, histories.get(i).getTitle());
        }
        card.putOpt("items", titles);
        cards.put(cards.length(), card);
    }

    public static void versionControl(JSONObject card) throws JSONException {    //版本控制
        String cellType = card.optString("type");
        // dotParams is checked first, so a cell carrying both parameter objects becomes
        // couponDotImageText.
        if (isType(card, cellType, "imageText", "dotParams")) {
            convertType(card, "couponDotImageText");
            return;
        }
        if(isType(card, cellType, "imageText", "actBadgeParams")){
            convertType(card, "labelImageText");
            return;
        }
    }

    /**
     * The cell's current type (second argument) must equal the wanted type (third argument), and
     * every listed key must be present. opt returns null only for absent keys, so a key holding a
     * JSON null still counts as present.
     */
    private static boolean isType(JSONObject card, String destType, String type, String... firstIdentifier) {
        if (!type.equals(destType)) {
            return false;
        }
        for (String id : firstIdentifier) {
            if (card.opt(id) == null) {
                return false;
            }
        }
        return true;
    }

    private static void convertType(JSONObject card, String newType) throws JSONException {
        card.put("type", newType);
    }


}
