/*
 * A dialog fragment that shows a PopupData passed in its arguments under "data". It fills the
 * title and content, loads the image with Glide, and adds one equal-width text button per
 * PopupData button. Each button opens its link through TclRouter. If the data is missing or is not
 * a PopupData, the layout is left unfilled.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.databinding.ImageDialogBinding;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.libaarwrapper.R;

public class ImageDialog extends BaseDialogFragment<ImageDialogBinding> {

    private PopupData popupData;

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_dialog;
    }

    @Override
    protected void initBinding() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            try {
                // A missing key or a failed cast leaves popupData null, and the early return below
                // then applies.
                popupData = (PopupData) bundle.get("data");
            } catch (Exception ignored) {
            }
        }

        if (popupData == null) {
            return;
        }

        binding.content.setText(popupData.content);
        binding.title.setText(popupData.title);

        Glide.with(getContext())
                .load(popupData.img)
                .into(binding.image);


        int n = popupData.button.size();

        for (int i = 0; i < n; i++) {

            PopupData.PopupButton popupButton = popupData.button.get(i);

            TextView textView = new TextView(getContext());
            // Zero width with weight 1 makes the buttons share the row equally: three buttons get
            // a third each.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            binding.btnsLl.addView(textView);
            // 按钮之间插入分隔视图
            if (i != n - 1) {
                View view = new View(getContext());
                binding.btnsLl.addView(view);
            }


            textView.setText(popupButton.content);
            // Color.parseColor throws IllegalArgumentException if rgb is not a colour string it
            // recognises.
            textView.setTextColor(Color.parseColor(popupButton.rgb));

            // Each listener captures its own popupButton, so every button navigates to its own
            // link when tapped.
            textView.setOnClickListener(v -> TclRouter.getInstance().from("").build(popupButton.link).navigation(getContext()));
            textView.setGravity(Gravity.CENTER);
        }
    }


}
