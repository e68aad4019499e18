/*
 * Declares one callback receiving a RecyclerView with its dx and dy values.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

import androidx.recyclerview.widget.RecyclerView;

public interface NestedOffsetListener {
    void onOffset(RecyclerView recyclerView, int dx, int dy);
}
