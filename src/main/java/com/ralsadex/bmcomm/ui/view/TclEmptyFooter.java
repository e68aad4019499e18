package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The footer of a page that loads no more (declared in its layout): it shows nothing.
 */
public class TclEmptyFooter extends SimpleComponent implements RefreshFooter {

    public TclEmptyFooter(Context context) {
        this(context, null);
    }

    public TclEmptyFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }
}
