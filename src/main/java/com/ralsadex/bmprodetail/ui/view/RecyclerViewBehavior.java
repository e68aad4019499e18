/*
 * A scrolling-view behavior for a RecyclerView laid out under an AppBarLayout in a
 * CoordinatorLayout. It hands the app bar's remaining fling speed to the list once the bar has
 * fully collapsed. onDependentViewChanged checks on each app bar change whether it has collapsed,
 * and if so calls fling. fling reads the app bar behavior's private fling runnable and
 * OverScroller by reflection, cancels the runnable, stops the scroller and flings the RecyclerView
 * with the scroller's velocity. The field lookups first try one pair of names two superclass
 * levels up, then another pair three levels up.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class RecyclerViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    private static final String TAG = "RecyclerViewBehavior";

    /**
     * Used when the behavior is created in code.
     */
    public RecyclerViewBehavior() {
    }

    /**
     * Used when the behavior is named in layout XML, which passes the context and attributes.
     */
    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.d(TAG, "onDependentViewChanged: ");
        // 当APPBarLayout滚动完成后，RecyclerView自动fling
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            int appBarTotalRange = appBarLayout.getTotalScrollRange();
            int appBarViewHeight = appBarLayout.getHeight();
            // This is called on every change of the app bar. The hand-off happens only when the
            // app bar's total scroll range equals its height and it has fully collapsed.
            if (appBarTotalRange == appBarViewHeight && appBarLayout.getTop() + appBarTotalRange == 0) {
                // For example, with height 200 and total scroll range 200, the hand-off happens
                // when the top reaches -200, because -200 + 200 = 0.
                fling(appBarLayout, child);
            }
        }
        // The parent behavior still positions the list below the app bar, and its result is
        // returned as is.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @SuppressWarnings("unchecked")
    private void fling(AppBarLayout appBarLayout, View child) {
        Log.d(TAG, "fling: ");
        // get the appBarLayout flingRunnable and OverScroller mScroller
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The app bar's behavior may be null or of another type. Only an AppBarLayout.Behavior is
        // handled.
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            try {
                // private修饰，需要反射获取
                Field flingRunnableField = getFlingRunnableField(appBarLayoutBehavior);
                // 在父类的父类下
                Field scrollerField = getScrollerField(appBarLayoutBehavior);
                // Both field lookups finish before any field is read or changed. A lookup failure
                // therefore leaves the app bar's fling untouched.
                flingRunnableField.setAccessible(true);
                scrollerField.setAccessible(true);

                // A null value here means no fling runnable is pending.
                Runnable flingRunnable = (Runnable) flingRunnableField.get(appBarLayoutBehavior);
                OverScroller scroller = (OverScroller) scrollerField.get(appBarLayoutBehavior);

                if (flingRunnable != null) {
                    // if it aint null, then fling is happening, remove callbacks and make it null
                    appBarLayout.removeCallbacks(flingRunnable);
                    // Clears the field so the behavior no longer holds the runnable that was just
                    // removed.
                    flingRunnableField.set(appBarLayoutBehavior, null);
                }

                if (null != scroller) {
                    // if this null, then appbarLayout is not flinging
                    if (scroller.isFinished()) {
                        // if this is finished, the rest does not matter to us
                        return;
                    }
                    // finish scrolling and get the current velocity
                    scroller.abortAnimation();
                    float velocity = scroller.getCurrVelocity();
                    // call fling on behalf of overscroller
                    if (child instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) child;
                        // getCurrVelocity returns a magnitude, so the list always gets a
                        // non-negative y velocity, truncated to whole pixels per second.
                        recyclerView.fling(0, (int) velocity);
                    }
                }
            } catch (NoSuchFieldException e) {
                // Failures are only printed, and the list is not flung.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private Field getFlingRunnableField(AppBarLayout.Behavior behavior) throws NoSuchFieldException {
        try {
            // Looks two superclasses above the behavior's runtime class for mFlingRunnable, then
            // three above for flingRunnable. A NoSuchFieldException from the fallback reaches
            // fling.
            return behavior.getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return behavior.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    private Field getScrollerField(AppBarLayout.Behavior behavior) throws NoSuchFieldException {
        try {
            // Same two-step lookup as the fling runnable, for mScroller and then scroller.
            return behavior.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return behavior.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }

}
