package com.ralsadex.bmcomm.ui.view;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The footer of a Tangram page that does not load more: it shows nothing.
 */
public class TangramEmptyFooter extends SimpleComponent implements RefreshFooter {

    public TangramEmptyFooter(Context context) {
        super(context, null, 0);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }
}
