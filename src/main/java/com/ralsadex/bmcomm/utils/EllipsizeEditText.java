package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line input that shows the end of a long text cut with "..." while it has no focus, and the
 * whole text while it is edited.
 */
public class EllipsizeEditText extends AppCompatEditText {

    public EllipsizeEditText(Context context) {
        super(context);
    }

    public EllipsizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setEllipsize(focused ? null : TextUtils.TruncateAt.END);
    }
}
