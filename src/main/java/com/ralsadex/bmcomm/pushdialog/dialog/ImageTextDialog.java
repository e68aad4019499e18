/*
 * Push popup dialog that shows an image, text and a bottom row of buttons, built from JSON passed
 * through getInstance.
 */
package com.ralsadex.bmcomm.pushdialog.dialog;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.databinding.DialogImageTextBinding;
import com.ralsadex.bmdialog.utils.PlaceHolderDrawable;
import com.ralsadex.libaarwrapper.R;

public class ImageTextDialog extends BasePushDialogFragment {

    /**
     * Stores the JSON under JSON_DATA, the key the base initBinding reads, so the dialog needs
     * this factory to get any data.
     */
    public static ImageTextDialog getInstance(String jsonData) {
        ImageTextDialog imageTextDialog = new ImageTextDialog();
        Bundle bundle = new Bundle();
        bundle.putString(JSON_DATA, jsonData);
        imageTextDialog.setArguments(bundle);
        return imageTextDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_text;
    }

    @Override
    protected void initBinding() {
        // Runs first so that popupDTO is parsed and the exposure event is sent before binding.
        super.initBinding();
        if (null == binding){
            return;
        }
        DialogImageTextBinding bindingData = (DialogImageTextBinding) binding;
        if (null != popupDTO){
            bindingData.setBean(popupDTO);
            //图片加载
            Glide.with(requireContext())
                    .load(popupDTO.getImg())
                    .placeholder(new PlaceHolderDrawable(requireContext(), ContextCompat.getColor(requireContext(), R.color.color_F4F4F5)))
                    .into(bindingData.ivImage);
            //添加底部按钮
            addBottomBtnView(bindingData.llBottom);
        }
    }
}
