/*
 * Card cell that applies its background from style: rounded corners, a sticky parent's colour, a
 * plain colour or transparent, plus an optional shadow. Corners and the shadow flag are read in
 * onParseJson and applied on the first bind.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.graphics.Color;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.ralsadex.bmcomm.tangram.view.RoundColorDrawable;
import com.ralsadex.bmcomm.ui.view.BaseCardView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseCardCell<V extends BaseCardView> extends BaseBindCell<V> {
    protected int[] corners;
    protected boolean hasShadow;
    @Override
    public void onParseJson(JSONObject data, MVHelper resolver) {
        JSONObject style = data.optJSONObject("style");
        if (style != null) {
            JSONArray corners = style.optJSONArray("corners");
            if (corners != null) {
                // Converts the four corner radii from dp to px in the order given; a missing entry
                // reads as 0.
                this.corners = new int[] {
                        Style.dp2px(corners.optInt(0)),
                                Style.dp2px(corners.optInt(1)),
                                Style.dp2px(corners.optInt(2)),
                                Style.dp2px(corners.optInt(3))};
            }
            // Only the presence of a shadow object counts; its contents are not read.
            hasShadow = style.optJSONObject("shadow") != null;
        }
    }

    @Override
    public void onBindViewOnce(V view) {
        // Rounded backgrounds need both corner data and a non-zero bgColor; otherwise the other
        // branches set a plain colour.
        if (corners != null && style != null && style.bgColor != 0) {
            // Equal corners use the view's own single radius, and mixed corners draw each one
            // through RoundColorDrawable.
            if (isSameValue(corners)) {
                view.setCornerRadius(corners[0]);
                view.setBackgroundColor(style.bgColor);
            } else {
                view.setBackground(new RoundColorDrawable(style.bgColor, corners[0], corners[1], corners[2], corners[3]));
            }
        } else if (parent != null && parent.getLayoutHelper() instanceof StickyLayoutHelper
                && parent.style != null && parent.style.bgColor != 0) {
            view.setBackgroundColor(parent.style.bgColor);
        } else if (style != null) {
            view.setBackgroundColor(style.bgColor);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        if (hasShadow) {
            // The shadow size is a fixed 8 dp, whatever the shadow object contains.
            view.setShadow(Style.dp2px(8.0));
        }
    }

    /**
     * True when every element equals the first, for example {8,8,8,8}; the array must have at
     * least one element.
     */
    private boolean isSameValue(int[] array) {
        int temp = array[0];
        for (int i = 1; i < array.length; i++) {
            if (temp != array[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Largest argument, but never below 0: max(-3, -1) returns 0.
     */
    private int max(int... list) {
        int max = 0;
        for (int i : list) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }
}
