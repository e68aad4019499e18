/*
 * A text view that, when built, applies the shared typeface in BaseApplication.typeFace and keeps
 * the default typeface when that field is null.
 */
package com.ralsadex.bmbase.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.bmbase.frame.BaseApplication;

public class TclNumTextView extends AppCompatTextView {
    public TclNumTextView(Context context) {
        this(context,null);
    }

    public TclNumTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TclNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The typeface is read only once, at construction, so a typeface assigned later does not reach
     * views that already exist.
     */
    private void init(){
        if(BaseApplication.typeFace!=null){
            this.setTypeface(BaseApplication.typeFace);
        }

    }
}
