package com.ralsadex.tcast.home.essence.callbacks;

import android.view.View;

import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ToolWrapper;

/**
 * The essence page's (home.essence) user interactions, on its own wrappers: banner, item and tool
 * taps, and the recommend / hot-games tabs of its channel row.
 */
public interface OnUserInteractListener {

    void onBannerItemSelected(View view, int currentPos, BannerWrapper banner);

    void onEssenceItemSelected(View view, ItemWrapper item);

    void onToolItemSelected(View view, ToolWrapper tool);

    /** The recommend tab was tapped. */
    void onClickRecommendButton();

    /** The hot-games tab was tapped. */
    void onClickWitchButton();

    /** Whether a tab's list is still loading (taps on the tabs wait for it). */
    boolean isLoading();
}
