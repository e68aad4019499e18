/*
 * A quantity stepper whose minus and plus icons change a count shown in a text view, kept from 1
 * up to an upper limit. Each click is screened by DoubleClickUtil, then changes count and calls
 * setCountView, which picks the minus icon, writes the text and reports onCountChanged. A click
 * past either bound leaves count as it was and reports onCountMinusFailed or onCountPlusFailed
 * instead. setCount stores the given value and refreshes the view.
 */
package com.ralsadex.bmcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcart.databinding.CartLayoutMinusPlusBinding;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.libaarwrapper.R;

/**
 * 购物车加减控制按钮
 */
public class CartMinusPlusView extends LinearLayout {

    private CartLayoutMinusPlusBinding binding;

    /**
     * Starts at the lower bound of 1.
     */
    private int count = 1;
    /**
     * MAX_VALUE means no upper limit until setUpperLimit is called.
     */
    private int upperLimit = Integer.MAX_VALUE;
    private OnCountChangedListener countChangedListener;

    public CartMinusPlusView(Context context) {
        this(context, null);
    }

    public CartMinusPlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartMinusPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CartMinusPlusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_layout_minus_plus, this, true);

        binding.ivMinus.setOnClickListener(view -> {
            // Clicks that DoubleClickUtil reports as double clicks do nothing.
            if (DoubleClickUtil.isDoubleClick()) return;

            // Decrement first, then undo if needed: at 1 count becomes 0, goes back to 1 and the
            // failure callback fires; at 3 it becomes 2 and the view refreshes.
            count--;
            if (count < 1) {
                count = 1;
                if (countChangedListener != null) {
                    countChangedListener.onCountMinusFailed();
                }
            } else {
                setCountView(count);
            }
        });

        binding.ivPlus.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;

            // With upperLimit 5 and count 5, the click reports failure and count stays 5; at 4 it
            // becomes 5.
            if (count >= upperLimit) {
                if (countChangedListener != null) {
                    countChangedListener.onCountPlusFailed();
                }
            } else {
                count++;
                setCountView(count);
            }
        });

        // This runs in the constructor, before any listener can be set, so this first
        // onCountChanged reaches no one.
        setCountView(count);
    }

    /**
     * The plus icon is ic_plus in both branches; the minus icon is ic_minus_no whenever count is 1
     * or less, else ic_minus.
     */
    private void setCountView(int count) {
        if (count >= upperLimit) {
            binding.ivPlus.setImageResource(R.drawable.ic_plus);
            if (count <= 1) {
                binding.ivMinus.setImageResource(R.drawable.ic_minus_no);
            } else {
                binding.ivMinus.setImageResource(R.drawable.ic_minus);
            }
        } else {
            binding.ivPlus.setImageResource(R.drawable.ic_plus);
            if (count <= 1) {
                binding.ivMinus.setImageResource(R.drawable.ic_minus_no);
            } else {
                binding.ivMinus.setImageResource(R.drawable.ic_minus);
            }
        }

        binding.tvCount.setText(String.valueOf(count));

        // Fires on every refresh, including from setCount, so a listener that calls setCount fires
        // again.
        if (countChangedListener != null) {
            countChangedListener.onCountChanged(count);
        }
    }

    public void setCount(int count) {
        this.count = count;
        setCountView(count);
    }

    public int getCount() {
        return count;
    }

    /**
     * Icons are not redrawn here; the new limit applies from the next click or setCount.
     */
    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setOnCountChangedListener(OnCountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count);

        void onCountMinusFailed();

        void onCountPlusFailed();
    }
}
