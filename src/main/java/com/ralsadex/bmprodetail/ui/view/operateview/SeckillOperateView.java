/*
 * Wraps one buy-now button for the seckill flow, inflated through data binding, and forwards its
 * taps to OnOperateListener.onBuyNow. Every constructor reaches init, so the binding is ready
 * before setOperatable is called. A tap is dropped when DoubleClickUtil.isDoubleClick reports true
 * or when no listener is set. The listener is read at click time, so it may be set after
 * construction.
 */
package com.ralsadex.bmprodetail.ui.view.operateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutSeckillOperateBinding;
import com.ralsadex.libaarwrapper.R;

public class SeckillOperateView extends LinearLayout {

    private ProdetailLayoutSeckillOperateBinding binding;
    /**
     * Null until setOnOperateListener is called.
     */
    private OnOperateListener onOperateListener;

    public SeckillOperateView(Context context) {
        this(context, null);
    }

    public SeckillOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeckillOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_layout_seckill_operate, this, true);
        binding.tvBuyNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                if (onOperateListener != null) {
                    onOperateListener.onBuyNow();
                }
            }
        });
    }

    /**
     * Changes only the buy-now button. false gives it alpha 0.4, the _40 background and clickable
     * false, so taps no longer reach its listener. true restores alpha 1, the normal background
     * and clickability.
     */
    public void setOperatable(boolean operatable) {
        if (operatable) {
            binding.tvBuyNow.setAlpha(1);
            binding.tvBuyNow.setBackgroundResource(R.drawable.bg_prodetail_seckill);
            binding.tvBuyNow.setClickable(true);
        } else {
            binding.tvBuyNow.setAlpha(0.4f);
            binding.tvBuyNow.setBackgroundResource(R.drawable.bg_prodetail_seckill_40);
            binding.tvBuyNow.setClickable(false);
        }
    }

    public interface OnOperateListener {
        void onBuyNow();
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }
}
