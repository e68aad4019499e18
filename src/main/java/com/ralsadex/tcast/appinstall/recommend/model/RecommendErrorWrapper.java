/*
 * Row with no data of its own, tagged RECOMMEND_ERROR_WRAPPER through BaseWrapper.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

public class RecommendErrorWrapper extends BaseWrapper {
    public RecommendErrorWrapper() {
        super(RECOMMEND_ERROR_WRAPPER);
    }
}
