package com.ralsadex.bminvoice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The area field of the address form: it shows the picked area and is not typed into; a tap opens
 * the area picker (its click listener).
 */
public class ClickableEditText extends AppCompatEditText {

    public ClickableEditText(Context context) {
        this(context, null);
    }

    public ClickableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setCursorVisible(false);
    }
}
