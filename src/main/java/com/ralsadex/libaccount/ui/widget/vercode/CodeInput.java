package com.ralsadex.libaccount.ui.widget.vercode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code field: takes up to 4 characters; each change is reported, and the full code once
 * all 4 are in. Input can be locked (setProhibitInput) while no code has been requested.
 */
public class CodeInput extends AppCompatEditText {
    private static final int CODE_LENGTH = 4;
    private CodeReadyListener mListener;

    public interface CodeReadyListener {
        void onCodeReady(Character[] curCode);

        void onChange();
    }

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                mListener.onChange();
                if (s.length() == CODE_LENGTH) {
                    mListener.onCodeReady(getCode());
                }
            }
        });
    }

    public void setCodeReadyListener(CodeReadyListener listener) {
        mListener = listener;
    }

    /** How many characters are in. */
    public int size() {
        return getText() == null ? 0 : getText().length();
    }

    public Character[] getCode() {
        String text = getText() == null ? "" : getText().toString();
        Character[] code = new Character[text.length()];
        for (int i = 0; i < code.length; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }

    /** Puts in the first 4 characters of the code (e.g. pasted). */
    public void setCode(String code) {
        setText(code.length() > CODE_LENGTH ? code.substring(0, CODE_LENGTH) : code);
        setSelection(size());
    }

    public void clearCode() {
        setText("");
    }

    public void setProhibitInput(boolean prohibit) {
        setEnabled(!prohibit);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
