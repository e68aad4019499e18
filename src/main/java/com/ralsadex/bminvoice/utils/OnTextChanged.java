package com.ralsadex.bminvoice.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for the forms that only react to the change itself (onTextChanged).
 */
public abstract class OnTextChanged implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
