/*
 * Input card for an exchange code. Typing enables the confirm button and shows a clear icon, and
 * clearing the text disables the button again. Callers read the trimmed code through getCode and
 * attach their own click handling to the button from getButton.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.bmcomm.ui.view.BaseCardView;
import com.ralsadex.libaarwrapper.R;

public class ExchangeCardView extends BaseCardView {

    private TextView confirm;
    private EditText editText;
    private ImageView ivClean;

    public ExchangeCardView(Context context) {
        this(context, null);
    }

    public ExchangeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first because initEvent wires listeners onto the views it looks up.
        initView(context);
        initEvent();
    }

    private void initEvent() {
        // Starts disabled, and only the text watcher below enables it. The clear icon's starting
        // visibility comes from the layout.
        confirm.setEnabled(false);
        ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides this icon and disables
                // confirm.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as non-empty and enables confirm, although getCode
                // trims it to an empty string.
                if (TextUtils.isEmpty(s)) {
                    ivClean.setVisibility(GONE);
                    confirm.setEnabled(false);
                } else {
                    ivClean.setVisibility(VISIBLE);
                    confirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView(Context mContext) {
        inflate(mContext, R.layout.exchange_card_view, this);
        editText = findViewById(R.id.et_input);
        confirm = findViewById(R.id.bt_confirm);
        ivClean = findViewById(R.id.iv_close);
    }

    public View getButton() {
        return confirm;
    }

    public String getCode() {
        return editText.getText().toString().trim();
    }
}
