/*
 * Push popup dialog that binds popupDTO to a title-and-text layout and adds the bottom buttons,
 * loading no image.
 */
package com.ralsadex.bmcomm.pushdialog.dialog;

import android.os.Bundle;

import com.ralsadex.bmcomm.databinding.DialogTitleTextBinding;
import com.ralsadex.libaarwrapper.R;

public class TitleTextDialog extends BasePushDialogFragment {
    public static TitleTextDialog getInstance(String jsonData) {
        TitleTextDialog titleTextDialog = new TitleTextDialog();
        Bundle bundle = new Bundle();
        bundle.putString(JSON_DATA, jsonData);
        titleTextDialog.setArguments(bundle);
        return titleTextDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_text;
    }

    @Override
    protected void initBinding() {
        // Runs first so that popupDTO is parsed; when it stays null, binding and the buttons are
        // skipped.
        super.initBinding();
        if (null == binding) {
            return;
        }
        DialogTitleTextBinding bindingData = (DialogTitleTextBinding) binding;
        if (null != popupDTO) {
            bindingData.setBean(popupDTO);
            //添加底部按钮
            addBottomBtnView(bindingData.llBottom);
        }
    }
}
