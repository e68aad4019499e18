/*
 * A bottom-anchored input dialog that mirrors typing to the connected device. Each text change
 * sends the whole current text through the remote-control proxy, and a delete key on an empty
 * field sends an empty string. The text watcher is attached only while the dialog is shown: show
 * adds it, and dismiss removes it before clearing the field.
 */
package com.ralsadex.tcast.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralsadex.tcast.R;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;

public class KeyboardDialog extends Dialog {

    private EditText mEditText;
    private FrameLayout mKeyboardMask;
    /**
     * The last text the watcher saw. It is null before any typing and after dismiss.
     */
    private String mCurText;
    private TCLRemoteControlProxy mTCLRemoteControlProxy;

    public KeyboardDialog(Context context) {
        super(context);
    }

    public KeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_remote_keyboard_input);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Together these flags open the soft keyboard with the dialog and resize the window so the
        // input stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mKeyboardMask = findViewById(R.id.fl_keyboard_mask);
        mKeyboardMask.setOnClickListener((v) -> dismiss());

        mEditText = findViewById(R.id.et_input);
        // Returning true consumes every editor action, so an IME action such as Done does nothing.
        mEditText.setOnEditorActionListener((v, actionId, event) -> true);
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete on an empty field changes no text, so the watcher would not fire.
                    // This sends the empty string explicitly, and it does so again on each further
                    // delete.
                    if (TextUtils.isEmpty(mCurText)) {
                        TCLRemoteControlProxy.getInstance().sendInputStr("");
                    }
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        });
    }

    @Override
    public void show() {
        super.show();
        // On the first call, super.show() runs onCreate, so the field is set by this point.
        if (mEditText != null) {
            mEditText.addTextChangedListener(mTextWatcher);
            mEditText.requestFocus();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (mEditText != null) {
            // The watcher is removed before setText(""), so clearing the field does not send an
            // empty string to the device.
            mEditText.removeTextChangedListener(mTextWatcher);
            mEditText.setText("");
            mCurText = null;
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The proxy is fetched lazily on the first text change and then reused.
            if (mTCLRemoteControlProxy == null) {
                mTCLRemoteControlProxy = TCLRemoteControlProxy.getInstance();
            }
            if (s != null) {
                String text = s.toString();
                mCurText = text;
                mTCLRemoteControlProxy.sendInputStr(text);
            } else {
                mCurText = null;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
