/*
 * Shows a horizontal pair of buy-now and add-to-cart buttons, inflated through data binding, and
 * turns their taps into calls on an OnOperateListener. Every constructor leads to the
 * four-argument one, which inflates the layout before any other method can use the binding. A tap
 * is dropped when DoubleClickUtil.isDoubleClick reports true or when no listener is set.
 * setOperatable switches both buttons together between a full look and a dimmed, non-clickable
 * look.
 */
package com.ralsadex.bmprodetail.ui.view.operateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutNormalOperateBinding;
import com.ralsadex.libaarwrapper.R;

public class NormalOperateView extends LinearLayout {

    /**
     * Assigned in init, so it is non-null once any constructor has returned.
     */
    private ProdetailLayoutNormalOperateBinding binding;
    /**
     * Read at click time, so a listener set after construction still gets later taps; while it is
     * null, taps do nothing.
     */
    private OnOperateListener onOperateListener;

    public NormalOperateView(Context context) {
        this(context, null);
    }

    public NormalOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NormalOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The inflated layout is attached to this view as its child, so the two buttons live
        // inside this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_layout_normal_operate, this, true);
        binding.tvBuyNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                if (onOperateListener != null) {
                    onOperateListener.onBuyNow();
                }
            }
        });
        binding.tvAddToCart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                if (onOperateListener != null) {
                    onOperateListener.onAddToCart();
                }
            }
        });
        setOrientation(HORIZONTAL);
    }

    /**
     * Both buttons always share one state. With false, each gets alpha 0.4, its _40 background and
     * clickable false, so taps stop reaching the click listeners. With true, alpha 1, the normal
     * backgrounds and clickability come back.
     */
    public void setOperatable(boolean operatable) {
        if (operatable) {
            binding.tvAddToCart.setAlpha(1);
            binding.tvAddToCart.setBackgroundResource(R.drawable.bg_prodetail_add_cart);
            binding.tvAddToCart.setClickable(true);
            binding.tvBuyNow.setAlpha(1);
            binding.tvBuyNow.setBackgroundResource(R.drawable.bg_prodetail_buy);
            binding.tvBuyNow.setClickable(true);
        } else {
            binding.tvAddToCart.setAlpha(0.4f);
            binding.tvAddToCart.setBackgroundResource(R.drawable.bg_prodetail_add_cart_40);
            binding.tvAddToCart.setClickable(false);
            binding.tvBuyNow.setAlpha(0.4f);
            binding.tvBuyNow.setBackgroundResource(R.drawable.bg_prodetail_buy_40);
            binding.tvBuyNow.setClickable(false);
        }
    }

    public interface OnOperateListener {
        void onBuyNow();

        void onAddToCart();
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }
}
