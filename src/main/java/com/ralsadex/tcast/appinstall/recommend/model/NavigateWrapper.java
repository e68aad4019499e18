/*
 * Row with no data of its own, tagged NAVIGATE_WRAPPER through BaseWrapper.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

public class NavigateWrapper extends BaseWrapper {
    public NavigateWrapper() {
        super(NAVIGATE_WRAPPER);
    }
}
