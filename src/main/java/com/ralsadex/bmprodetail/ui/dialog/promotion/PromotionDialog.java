/*
 * Shows a promotion list in a dialog anchored to the bottom of the screen. onCreateView inflates
 * the layout and styles the dialog window, then wires the close button and RecyclerView. It then
 * reads the promotion from the fragment arguments and hands its entity list to PromotionAdapter.
 * Callers get an instance from newInstance and must put the Parcelable promotion under
 * PRODUCT_PROMOTION before showing it, or the list stays empty.
 */
package com.ralsadex.bmprodetail.ui.dialog.promotion;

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
import com.ralsadex.bmprodetail.databinding.ProdetailPromotionDialogBinding;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.libaarwrapper.R;

/**
 * 选取摘要商品红名活动详情
 */
public class PromotionDialog extends DialogFragment {

    /**
     * Bundle key under which the caller stores the Parcelable promotion; initData reads it back
     * with the same key.
     */
    public static final String PRODUCT_PROMOTION = "product_promotion";

    private ProdetailPromotionDialogBinding binding;

    private PromotionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prodetail_promotion_dialog, null, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding let the layout's own background
                // reach the window edges. The window is then pinned to the bottom at full width
                // and 60% of the app screen height, e.g. 1200 px on a 2000 px screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ScreenUtils.getAppScreenHeight() * 0.6);
                window.setAttributes(params);
            }
        }
        // initView must run before initData, because initData calls setData on the adapter that
        // initView creates.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PromotionAdapter();
        binding.recyclerview.setAdapter(adapter);
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            OptionEntity.Promotion promotion = args.getParcelable(PRODUCT_PROMOTION);
            if (promotion != null) {
                adapter.setData(promotion.getPromotionEntityList());
            }
        }
    }

    /**
     * 构造方法
     *
     * @return PromotionDialog
     */
    public static PromotionDialog newInstance() {
        return new PromotionDialog();
    }
}
