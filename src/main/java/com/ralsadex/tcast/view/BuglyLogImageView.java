/*
 * Image view that, when drawing throws, logs its context and every ViewGroup ancestor to the
 * Android log before rethrowing the same exception, so the crash still happens but the failing
 * view's place in the hierarchy is recorded.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

public class BuglyLogImageView extends AppCompatImageView {

    public BuglyLogImageView(Context context) {
        super(context);
    }

    public BuglyLogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuglyLogImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Log.e("BuglyLogImageView", "onDraw exception, context = " + getContext());
            ViewParent parent = getParent();
            // The walk stops at the first parent that is not a ViewGroup, such as the view root.
            while (parent != null && parent instanceof ViewGroup) {
                Log.e("BuglyLogImageView", "onDraw exception, parent = " + parent);
                parent = parent.getParent();
            }
            throw e;
        }
    }
}
