/*
 * Base for activities that show a dialog: the page is marked successful as soon as data loading is
 * asked for, and closing a dialog through dismissDialog also finishes the activity.
 */
package com.ralsadex.bmservice.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.base.BaseActivity2;

/**
 * Dialog activity centralized management
 */
public abstract class BaseDialogActivity<V extends ViewDataBinding> extends BaseActivity2<V> {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadData() {

        showSuccess();
    }


    public void dismissDialog(final Dialog dialog) {

        dialog.dismiss();

        finish();
    }
}
