/*
 * Shows a phone input screen: it inflates the layout and looks up the send button and phone field.
 * A click then checks whether the trimmed phone text is empty. initView has to run before
 * initEvent so that the button reference is set when its listener is attached.
 */
package com.ralsadex.libaccount.ui.forgetpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;

public class InputPhoneSendCodeActivity extends BaseActivity {

    private Button button;
    private EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_phone_activity);

        initView();
        initEvent();
    }

    private void initEvent() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSmsCode();
            }
        });
    }

    private void goSmsCode() {
        if (TextUtils.isEmpty(editText.getText().toString().trim())){
            toast("");
        }
    }

    private void initView() {
        button=findViewById(R.id.bt_send_code);
        editText=findViewById(R.id.et_phone);
    }
}
