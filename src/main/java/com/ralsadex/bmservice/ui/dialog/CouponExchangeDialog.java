/*
 * Shows a coupon-exchange dialog with the money, description and range supplied by the caller. The
 * constructor calls create(), so onCreate inflates the binding immediately, which lets initData,
 * setMoneyText and setTitle work before show(). The close icon and layout_2 only dismiss, while
 * tvCon runs the caller's listener and then dismisses.
 */
package com.ralsadex.bmservice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmservice.databinding.DialogCouponExchangeBinding;
import com.ralsadex.libaarwrapper.R;

public class CouponExchangeDialog extends Dialog {

    private DialogCouponExchangeBinding dialogBinding;
    public CouponExchangeDialog(Context context) {
        super(context, R.style.comm_window_bg_dialog_common);
        // create() runs onCreate now, so dialogBinding exists before any setter is used; without
        // it the setters would hit a null binding.
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_coupon_exchange, null, false);
        setContentView(dialogBinding.getRoot());
        initView();
    }

    private void initView() {
        dialogBinding.ivClose.setOnClickListener(v -> dismiss());
        dialogBinding.layout_2.setOnClickListener(v -> dismiss());
    }

    /**
     * Call after construction; onClick must not be null, because tapping tvCon calls it before the
     * dialog dismisses.
     */
    public void initData(String money, String moneyDesc, String range, View.OnClickListener onClick) {
        dialogBinding.setMoney(money);
        dialogBinding.setMoneyDesc(moneyDesc);
        dialogBinding.setRange(range);
        dialogBinding.tvCon.setOnClickListener( v -> {
            onClick.onClick(v);
            dismiss();
        });
    }

    public void setMoneyText(String text) {
        dialogBinding.setMoneyText(text);
    }

    public void setTitle(String title) {
        dialogBinding.tvTitle.setText(title);
    }
}
