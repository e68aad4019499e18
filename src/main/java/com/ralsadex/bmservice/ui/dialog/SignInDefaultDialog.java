/*
 * Shows a DialogFragment centered in a transparent window of 303 by 460 dp, converted to pixels
 * with AutoSizeUtils. The back key and outside touches are blocked, so only the confirm and close
 * buttons, which both simply dismiss, can close it. Callers get a fresh instance from newInstance
 * and show it through a FragmentManager.
 */
package com.ralsadex.bmservice.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.bmservice.databinding.DialogSigninDefaultBinding;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignInDefaultDialog extends DialogFragment {
    /**
     * Created once when the class loads. newInstance returns a new object on every call.
     */
    private static SignInDefaultDialog dialog = new SignInDefaultDialog();
    DialogSigninDefaultBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.dialog_signin_default,null,false);
        final Dialog dialog = getDialog();
        // Without a dialog, none of the window sizing, cancel blocking or click handlers are
        // applied, and only the bare layout is returned.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // The size is set only when a context is available; otherwise the window keeps its
                // default size.
                if (getContext() != null) {
                    wlp.width = AutoSizeUtils.dp2px(getContext(), 303);
                    wlp.height = AutoSizeUtils.dp2px(getContext(), 460);
                }
                window.setAttributes(wlp);
            }
            initView(dialog);
            initEvent();
        }

        return binding.getRoot();
    }

    private void initEvent() {
        binding.tvCon.setOnClickListener(v -> dismiss());

        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    private void initView(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true swallows back key events; other keys return false and are handled as
        // usual.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static SignInDefaultDialog newInstance() {
        return new SignInDefaultDialog();
    }
}
