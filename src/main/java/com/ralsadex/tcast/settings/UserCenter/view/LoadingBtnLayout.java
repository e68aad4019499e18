/*
 * A button-like layout made of a text label and a progress bar. startLoading shows the progress
 * bar, blanks the label and turns off clicks. stopLoading hides the bar, restores clicks and sets
 * a label that the caller must supply, because the original label is not stored.
 */
package com.ralsadex.tcast.settings.UserCenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class LoadingBtnLayout extends RelativeLayout {

    private TextView btn;
    private ProgressBar progress;
    private Context context;

    public LoadingBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.loadingbtnlayout, this);
        btn = (TextView) findViewById(R.id.btn);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.button);
            // Index 0 of the button styleable supplies the label shown before any loading.
            btn.setText(a.getString(0));
            a.recycle();
        }
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    public void startLoading() {
        progress.setVisibility(VISIBLE);
        btn.setText("");
        // While the layout is not clickable, taps do not reach its click listener, so a request
        // cannot be started twice.
        setClickable(false);
    }

    public void stopLoading(String text) {
        progress.setVisibility(GONE);
        btn.setText(text);
        setClickable(true);
    }
}
