/*
 * Declares how a LayoutManager is built for a channel collection, given a Context and whether the
 * screen is portrait.
 */
package com.ralsadex.tcast.home.essence.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.home.essence.wrappercollection.IChannelCollection;

public interface ILayoutGenerator {
    RecyclerView.LayoutManager generate(IChannelCollection collection, Context ctx, boolean isPortraitScreen);
}
