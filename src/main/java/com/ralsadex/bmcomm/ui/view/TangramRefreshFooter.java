package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.libaarwrapper.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The load-more footer of a Tangram page: "loading" while a page loads, "no more" at the end.
 */
public class TangramRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final TextView textView;
    private boolean noMoreData;

    public TangramRefreshFooter(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 24, 0, 24);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(textView, params);
        textView.setText(R.string.comm_loading);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        textView.setText(noMoreData ? R.string.comm_no_more : R.string.comm_loading);
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            textView.setText(R.string.comm_loading);
        }
    }
}
