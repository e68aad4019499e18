/*
 * Builds a full-screen dialog in the GuideDialogTheme style whose content comes from the
 * LoadingDialogBinding layout. It has no state or behaviour of its own: show only delegates to
 * Dialog.show, and the stored context is used only during construction.
 */
package com.ralsadex.tcast.googlepay;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.LoadingDialogBinding;

public class LoadingDialog extends Dialog {
    private static final String TAG = "GetDeviceDialog";
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.GuideDialogTheme);
        this.context = context;
        // The view is inflated without a parent, so it has no parent layout params; the setLayout
        // call below sizes the window instead.
        LoadingDialogBinding mGetDeviceDialogBinding = LoadingDialogBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        setContentView(mGetDeviceDialogBinding.getRoot());
        // The window exists only after setContentView, and this call stretches it to fill the
        // screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
    }

}
