/*
 * Callbacks for four user actions: collect, delete, refresh and opening details.
 */
package com.ralsadex.tcast.shakeit;

public interface OnShakelInteractListener {
    void onCollect();
    void onDelete();
    void onRefresh();
    void onDetail();
}
