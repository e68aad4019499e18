/*
 * A FlexboxLayout of coupon label chips whose height is capped at 24dp. addCoupon inflates one
 * chip per call and appends it. The GlobalListener registered at construction checks the measured
 * height on the first global layout, clamps it if it is too tall, and then unregisters itself.
 */
package com.ralsadex.bmcoupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.ralsadex.bmcoupon.databinding.ProdetailOptionCouponItemBinding;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

// 优惠券列表
public class CouponFlexboxLayout extends FlexboxLayout {

    public CouponFlexboxLayout(Context context) {
        this(context, null);
    }

    public CouponFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 监听一下控件大小变化,然后根据大小截取
        getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalListener(this, AutoSizeUtils.dp2px(getContext(), 24))
        );
    }

    public void addCoupon(String couponValue) {
        // Inflated with this layout as parent so the chip gets matching layout params, but not
        // attached; addView performs the single attach.
        ProdetailOptionCouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_option_coupon_item, this, false);
        binding.tvOptionCoupon.setText(couponValue);
        addView(binding.getRoot());
    }

    public static class GlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int maxHeight;
        private View view;

        public GlobalListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // Only the first layout pass is checked, because the listener removes itself
            // afterwards, so chips added later are not re-clamped. For example, at a 2x density
            // the cap is 48px, so a 60px-tall layout is set to 48px.
            if (view.getHeight() > maxHeight) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = maxHeight;
                view.setLayoutParams(layoutParams);
            }
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
