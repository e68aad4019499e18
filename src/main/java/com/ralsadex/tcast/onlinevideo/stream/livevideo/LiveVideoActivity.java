/*
 * Shows the live video screen: it sets the activity_live_video layout, turns on the inherited
 * needFloatRemote flag, sets the title text, and closes the screen when the title's back button is
 * clicked.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.os.Bundle;
import android.view.View;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

public class LiveVideoActivity extends BaseActivity {

    private TitleItem titleItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        needFloatRemote = true;
        // This title view id comes from the com.ralsadex.common resources, not the app's R.
        titleItem = (TitleItem)findViewById(com.ralsadex.common.R.id.title);
        titleItem.setTitle(getString(R.string.title_live_video));
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, which returns the user to the screen below it in the back
                // stack.
                finish();
            }
        });
    }
}
