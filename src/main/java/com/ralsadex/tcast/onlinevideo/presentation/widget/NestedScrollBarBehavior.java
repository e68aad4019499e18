package com.ralsadex.tcast.onlinevideo.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The detail page's title bar behaviour: the bar collapses and expands with the page's nested
 * scroll, and a fling of the page moves it only when the page is at its top (a fling further down
 * leaves the bar as it is).
 */
public class NestedScrollBarBehavior extends AppBarLayout.Behavior {

    public NestedScrollBarBehavior() {
    }

    public NestedScrollBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull android.view.View target, float velocityX, float velocityY, boolean consumed) {
        if (target.canScrollVertically(-1)) {
            return false;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
