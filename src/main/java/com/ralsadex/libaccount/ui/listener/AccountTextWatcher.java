/*
 * Stubs out two TextWatcher callbacks with empty bodies, so subclasses supply only the
 * still-abstract onTextChanged.
 */
package com.ralsadex.libaccount.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class AccountTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
