/*
 * Row with no data of its own, whose type is NAVIGATE_RECOMMEND_WRAPPER.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

public class RecommendWrapper extends BaseWrapper {
    public RecommendWrapper() {
        super(NAVIGATE_RECOMMEND_WRAPPER);
    }
}
