package com.ralsadex.tcast.home.model;

import java.util.List;

/**
 * The back end's answer with the movies page's recommended channels.
 */
public class RecommendResponse extends TCastResponse {
    private List<Recommend> data;

    public List<Recommend> getData() {
        return data;
    }
}
