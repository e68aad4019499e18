/*
 * Declares one step: building a RecyclerView layout manager for a channel collection, with the
 * orientation flag supplied by the caller.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.IChannelCollection;

public interface ILayoutGenerator {
    //item occupy
    RecyclerView.LayoutManager generate(IChannelCollection channelCollection, Context context, boolean isHorizontal);
}
