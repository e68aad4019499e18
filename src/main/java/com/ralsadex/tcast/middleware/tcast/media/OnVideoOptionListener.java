/*
 * Callbacks for video controller events: shown or hidden controller and screen-mode views, button
 * clicks, opening selections, and the start and end of a seek bar drag.
 */
package com.ralsadex.tcast.middleware.tcast.media;

import android.view.View;
import android.widget.SeekBar;

public interface OnVideoOptionListener {

    void onShowGone(View controllerView, View fullScreenView, View smallScreenView);

    void onCollectClick(View view);

    void onPlayClick(View view);

    void onGotoSelections();

    void onShareClick(View view);

    void onDetailClick(View view);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);
}
