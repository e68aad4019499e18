/*
 * Shows a full-screen activity whose only content is a "Testing" label, built in code without a
 * layout resource.
 */
package com.ralsadex.ff.component.utils.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {

    public View root;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before any view is created, so the frame and the label, both built with
        // this activity as their context, pick it up.
        setTheme(R.style.Theme_AppCompat);
        FrameLayout baseFrameLayout = new FrameLayout(this);
        baseFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // create a textView
        TextView textView = new TextView(this);
        textView.setText("Testing");
        textView.setGravity(Gravity.CENTER);
        // WRAP_CONTENT sizes the label to its text, and setGravity only centres that text within
        // the label's own bounds.
        baseFrameLayout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(baseFrameLayout);
    }

}
