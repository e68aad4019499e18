/*
 * Full-area loading overlay that shows a given message or a default string, hides itself for some
 * statuses, and swallows every touch it receives.
 */
package com.ralsadex.tcast.middleware.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.R;

public class LoadingView extends RelativeLayout {

    TextView tv;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_middleware_loading_view, this, true);
        tv = (TextView) findViewById(R.id.tv);
        // Semi-transparent black backdrop that dims whatever lies underneath.
        setBackgroundColor(0x4D000000);
    }

    public void setStatus(int status, String message) {
        // statuses 2, 3 and 4 hide the loading view
        boolean visibility = status != 2 && status != 3 && status != 4;

        // A null or empty message falls back to the default loading text, so text left over from a
        // reused view is always replaced.
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        } else {
            tv.setText(R.string.middleware_loading);
        }

        setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every touch without passing it on, so neither child views nor views underneath
        // get touch events while the overlay is shown.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
