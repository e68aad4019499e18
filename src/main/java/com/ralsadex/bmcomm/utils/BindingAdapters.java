package com.ralsadex.bmcomm.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapters of the mall layouts.
 */
public class BindingAdapters {

    /**
     * Greys out a text of an unusable card: with gray set, the text takes grayColor (when given)
     * and the view the alpha (when above 0); without it the view is fully opaque again.
     */
    public static void setGray(TextView view, boolean gray, String grayColor, float alpha) {
        if (!gray) {
            view.setAlpha(1f);
            return;
        }
        if (!TextUtils.isEmpty(grayColor)) {
            view.setTextColor(Color.parseColor(grayColor));
        }
        if (alpha > 0f) {
            view.setAlpha(alpha);
        }
    }
}
