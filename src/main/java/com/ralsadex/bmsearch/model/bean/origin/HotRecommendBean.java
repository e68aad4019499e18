package com.ralsadex.bmsearch.model.bean.origin;

/**
 * The hot-recommend page of the search: its content is a JSON document (HotRecommendContentBean).
 */
public class HotRecommendBean {
    private String content;

    public String getContent() {
        return content;
    }
}
