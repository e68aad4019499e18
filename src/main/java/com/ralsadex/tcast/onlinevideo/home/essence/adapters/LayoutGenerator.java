/*
 * Builds the home grid with 3 columns when horizontal and 2 otherwise; each row's width in columns
 * comes from its wrapper's occupy().
 */
package com.ralsadex.tcast.onlinevideo.home.essence.adapters;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.IChannelCollection;

public class LayoutGenerator implements ILayoutGenerator {
    @Override
    public RecyclerView.LayoutManager generate(final IChannelCollection channelCollection, Context context, boolean isHorizontal) {
        final int spanCount = isHorizontal ? 3 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asked per position during layout; with 3 columns, an occupy of 3 fills a whole
                // row and an occupy of 1 takes a third.
                return channelCollection.getItem(position).occupy();
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        return gridLayoutManager;
    }
}
