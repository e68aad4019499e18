/*
 * Turns a view's long press into start and end callbacks. Start fires when the platform reports a
 * long click, and end fires on any finger lift or cancel.
 */
package com.ralsadex.tcast.remotecontrol;

import android.view.MotionEvent;
import android.view.View;

public class LongClickParser {

    private View targetView;

    public LongClickParser(View targetView) {
        this.targetView = targetView;
    }

    /**
     * This replaces any long-click and touch listeners already set on the target view.
     */
    public void setOnLongClickListener(OnLongClickListener listener) {
        targetView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClickStart();
                }
                // Returning false here and in onTouch leaves the view's own touch and click
                // handling working, which long-press detection depends on.
                return false;
            }
        });

        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // End fires on every lift or cancel, including after short taps that never
                // produced a start.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (listener != null) {
                        listener.onLongClickEnd();
                    }
                }
                return false;
            }
        });
    }

    public interface OnLongClickListener {
        void onLongClickStart();

        void onLongClickEnd();
    }
}
