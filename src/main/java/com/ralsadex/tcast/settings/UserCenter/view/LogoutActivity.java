/*
 * Shows the stored username in a read-only EditLayout with no clear button. Pressing the button
 * signs out by writing empty strings over the stored token, username and refresh token in
 * PreferenceStore, then closes the screen and reports the event.
 */
package com.ralsadex.tcast.settings.UserCenter.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

import unnamed.BiReporter;
import unnamed.PreferenceStore;

public class LogoutActivity extends BaseActivity{

    private TitleItem titleBar;
    private EditLayout usernameEdit;
    private Button logoutBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LoginActivity", "onCreate");
        setContentView(R.layout.activity_logout);

        titleBar = (TitleItem) this.findViewById(R.id.login_title);
        titleBar.setOnBackBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usernameEdit = (EditLayout)findViewById(R.id.username_edit);
        // setText comes before hideClearIcon because each text change shows the clear icon again
        // when the text is non-empty.
        usernameEdit.setText(PreferenceStore.getString("com.ralsadex.nscreen.usercenter.username"));
        // Removing the key listener leaves the name visible but not editable.
        usernameEdit.disableEditing();
        usernameEdit.hideClearIcon();
        usernameEdit.setTextColor(getResources().getColor(R.color.search_text_tip));
        logoutBtn = (Button) findViewById(R.id.login_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All three keys are overwritten with empty strings rather than removed.
                PreferenceStore.putString("com.ralsadex.nscreen.usercenter.token", "");
                PreferenceStore.putString("com.ralsadex.nscreen.usercenter.username", "");
                PreferenceStore.putString("com.ralsadex.nscreen.usercenter.freshtoken", "");
                LogoutActivity.this.finish();

                // The report is made after finish() within the same click handler, so it still
                // runs.
                BiReporter.reportEvent("登出", "登出");
            }
        });

    }


}
