/*
 * Keeps the AppBarLayout from being dragged by touching the bar itself. Both constructors install
 * a DragCallback that always refuses; the two-argument form is the one used when the behavior is
 * named in layout XML.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
        forbidDrag();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        forbidDrag();
    }

    private void forbidDrag() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
}
