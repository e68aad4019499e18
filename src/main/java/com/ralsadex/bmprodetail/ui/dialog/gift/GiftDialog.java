/*
 * Dialog fragment that lists a product's gifts in a panel along the bottom of the screen.
 * onCreateView first sets up the dialog window: transparent background, no decor padding, bottom
 * gravity, full width and 60% of the app screen height. It then inflates the binding, builds the
 * adapter in initView and fills it in initData from the ProductGift parcelable stored in the
 * arguments under PRODUCT_GIFT. initView must run before initData because initData uses the
 * adapter. newInstance sets no arguments, so a caller that wants gifts shown must add the bundle
 * itself.
 */
package com.ralsadex.bmprodetail.ui.dialog.gift;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralsadex.bmprodetail.databinding.ProdetailGiftDialogBinding;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class GiftDialog extends DialogFragment {

    public static final String PRODUCT_GIFT = "product_gift";

    private ProdetailGiftDialogBinding binding;
    private GiftAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prodetail_gift_dialog, null, false);
        // getDialog can be null when the fragment is not shown as a dialog; the window setup is
        // then skipped.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height is cast down to whole pixels, so an app screen height of 2000 px
                // gives a height of 1200 px.
                lp.height = (int) (ScreenUtils.getAppScreenHeight() * 0.60);
                window.setAttributes(lp);
            }
        }
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        // The close icon only dismisses the dialog.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftAdapter();
        binding.recyclerview.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments or no ProductGift, the adapter keeps a null list and shows no rows.
        if (bundle != null) {
            OptionEntity.ProductGift productGift = bundle.getParcelable(PRODUCT_GIFT);
            if (productGift != null) {
                List<OptionEntity.ProductGiftValue> productGiftValueList = productGift.getProductGiftList();
                adapter.setData(productGiftValueList);
            }
        }
    }

    /**
     * Returns a fragment with no arguments, so PRODUCT_GIFT must be added through setArguments
     * before the dialog is shown.
     */
    public static GiftDialog newInstance() {
        return new GiftDialog();
    }
}
