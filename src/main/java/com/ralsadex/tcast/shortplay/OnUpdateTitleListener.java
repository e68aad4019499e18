package com.ralsadex.tcast.shortplay;

/**
 * Told the title of the drama once its detail has loaded (the short-play page shows it).
 */
public interface OnUpdateTitleListener {
    void onUpdateTitle(String title);
}
