package com.ralsadex.tcast.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixralor.main.R;
import com.ralsadex.tcast.view.TitleItem;

/**
 * Opened for a link or banner whose jump type this version does not know: says so, with a back
 * button.
 */
public class UnSupportedJumpTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_unsupported_jump_type);
        TitleItem title = findViewById(R.id.unsupported_jump_title);
        title.setOnBackBtnClickListener(v -> finish());
    }
}
