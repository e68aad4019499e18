/*
 * Shows the activity_stream layout with a title view and a back button that closes the activity;
 * the title view is looked up but nothing is set on it.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.tcast.BaseActivity;
import com.ixralor.main.R;

public class StreamActivity extends BaseActivity {
    private TextView tabTitle;
    private ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);
        initViews();
    }

    private void initViews() {
        tabTitle = findViewById(R.id.tab_title);
        backButton = findViewById(R.id.imageview_back);
        // finish() closes this activity and returns to the one below it on the stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
