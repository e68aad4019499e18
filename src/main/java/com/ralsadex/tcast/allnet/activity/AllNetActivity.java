/*
 * Shows the whole-network screen from the activity_all_net layout and sets up its title bar, with
 * the title from a string resource and a back button that closes the screen.
 */
package com.ralsadex.tcast.allnet.activity;

import android.os.Bundle;
import android.view.View;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

public class AllNetActivity extends BaseActivity {
    private TitleItem titleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_net);
        titleItem = (TitleItem) findViewById(com.ralsadex.common.R.id.title);
        titleItem.setTitle(getString(R.string.all_net));
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity, which returns to whatever started it.
                finish();
            }
        });
    }
}
