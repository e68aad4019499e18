/*
 * A TextView subclass that adds no drawing or behaviour; each of its three constructors passes its
 * arguments to TextView and also keeps the given Context in a field.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {
    private Context context;

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TypefaceTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
