package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view of the Tangram "loading" cell: one line of text that LoadingCell sets to the page's
 * load state (loading, done, failed).
 */
public class LoadingCellView extends AppCompatTextView {

    public LoadingCellView(Context context) {
        this(context, null);
    }

    public LoadingCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
