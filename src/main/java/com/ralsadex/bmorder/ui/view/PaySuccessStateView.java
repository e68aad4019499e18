/*
 * A card view bound to the pay-success layout that adds no behaviour of its own: initView is
 * empty, and callers reach the text and icon views through the two getters to set the displayed
 * state.
 */
package com.ralsadex.bmorder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmorder.databinding.PaySuccessStateBinding;
import com.ralsadex.libaarwrapper.R;

public class PaySuccessStateView extends BaseCardBindingView<PaySuccessStateBinding> {

    public PaySuccessStateView(Context context) {
        super(context);
    }

    public PaySuccessStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_success_state;
    }

    @Override
    protected void initView() {

    }

    public TextView getTextView() {
        return binding.tvPaySuccess;
    }

    public View getIconView() {
        return binding.icon;
    }
}
