/*
 * Fixed layout helper that moves its fixed view vertically to follow a nested-scroll offset. After
 * each layout it finds the hosting BaseTangramFragment and registers nestedOffsetListener with it.
 * Each offset callback saves the offset as a tag on the target view and shifts the fixed view up
 * by that amount. layoutChildWithMargin reads the tag so that a child laid out later gets the same
 * shift, and onClear unregisters the listener.
 */
package com.ralsadex.bmcomm.tangram.card;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.NestedOffsetListener;
import com.ralsadex.libaarwrapper.R;

public class FixScreenLayoutHelper extends FixLayoutHelper {

    /**
     * Last offset received from the fragment's nested-scroll callback.
     */
    private int offestY;

    public FixScreenLayoutHelper(int alignType, int viewType) {
        super(alignType, viewType);
    }

    public FixScreenLayoutHelper(int alignType, int viewType, int showType) {
        super(alignType, viewType, showType);
    }

    @Override
    protected void layoutChildWithMargin(View child, int left, int top, int right, int bottom, LayoutManagerHelper helper,
            boolean ignoreMargin) {
        // No tag means no offset has been stored yet, so the child is laid out unshifted.
        Object viewTag = helper.getRecyclerView().getTag(R.id.fix_screen_view_tag_id);
        if (viewTag != null) {
            // The shift is negative, so an offset of 30 moves the child 30 px up.
            child.setTranslationY(-((Integer) viewTag));
        }
        super.layoutChildWithMargin(child, left, top, right, bottom, helper, ignoreMargin);
    }

    @Override
    public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition,
            int scrolled, LayoutManagerHelper helper) {
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, helper);
        View view = getFixedView();
        if (view != null) {
            try {
                // findFragment throws when the view is not inside a fragment, and the cast fails
                // for other fragment types; either is caught so layout still completes.
                BaseTangramFragment fragment = (BaseTangramFragment) FragmentManager.findFragment(view);
                fragment.addNestedOffsetListener(nestedOffsetListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the offset on the target view for later layouts and applies it at once to the fixed
     * view that is currently shown.
     */
    private NestedOffsetListener nestedOffsetListener = (target, type, offset) -> {
        offestY = offset;
        target.setTag(R.id.fix_screen_view_tag_id, offestY);
        if (getFixedView() != null) {
            getFixedView().setTranslationY(-offset);
        }
    };

    @Override
    public void onClear(LayoutManagerHelper helper) {
        View view = getFixedView();
        if (view != null) {
            try {
                BaseTangramFragment fragment = (BaseTangramFragment) FragmentManager.findFragment(view);
                // Removes the same listener instance that afterLayout added, so the fragment stops
                // driving this helper.
                fragment.removeNestedOffsetListener(nestedOffsetListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onClear(helper);
    }

}
