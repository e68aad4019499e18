/*
 * Turns the product's description JSON into a list of image content items for the detail list.
 * parse reads a JSON array string and lets Gson fill url, width and height for each element. It
 * then computes the height-to-width ratio and keeps only items with a positive size and a valid
 * URL.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.util.ArrayList;
import java.util.List;

public class ContentEntity extends BaseItemEntity {

    private String url;
    private int width;
    private int height;
    private float ratio;

    /**
     * Gson uses this no-argument constructor, so every parsed item gets the CONTENT_ITEM type
     * code.
     */
    public ContentEntity() {
        super(CONTENT_ITEM);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRatio() {
        return ratio;
    }

    public static List<BaseItemEntity> parse(OriginProductBean.DataBean data) {
        List<BaseItemEntity> contentEntities = new ArrayList<>();
        String contentJson = data.getProductModel().getProductDescription().getDescriptionJson();
        if (!TextUtils.isEmpty(contentJson)) {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(contentJson);
            // A JSON object or primitive instead of an array yields an empty list, as does an
            // empty description string.
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Gson gson = new Gson();
                for (JsonElement item : jsonArray) {
                    ContentEntity contentEntity = gson.fromJson(item, ContentEntity.class);
                    // For width 750 and height 300 the ratio is 0.4. A zero width gives Infinity
                    // or NaN here in float math without throwing, and the check below drops such
                    // items.
                    contentEntity.ratio = (float) contentEntity.getHeight() *1.0f / (float) contentEntity.getWidth();
                    if (contentEntity.getHeight() <= 0 || contentEntity.getWidth() <= 0) {
                        continue;
                    }
                    if (!URLUtil.isValidUrl(contentEntity.getUrl())) {
                        continue;
                    }
                    contentEntities.add(contentEntity);
                }
            }
        }
        return contentEntities;
    }
}
