/*
 * Declares three int getters for title, bottom and bar heights.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface IPageBarHeight {
    int getTitleHeight();

    int getBottomHeight();

    int getBarHeight();
}
