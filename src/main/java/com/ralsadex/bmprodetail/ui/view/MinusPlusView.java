/*
 * A quantity stepper. Minus and plus image buttons from an inflated layout change a count, and the
 * count is shown in a text view. Both buttons keep the count between 1 and upperLimit. Every
 * change goes through setCountView, which picks enabled or greyed icons, writes the text and
 * reports onCountChanged. A refused step reports onCountMinusFailed or onCountPlusFailed first.
 * init runs inside the constructor, before a listener can be set, so the starting value of 1 is
 * shown but not reported.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmprodetail.databinding.MallMinusPlusBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 加减控件
 *
 */

public class MinusPlusView extends LinearLayout {
    private MallMinusPlusBinding binding;
    private int count = 1; // 默认值1
    private int upperLimit = Integer.MAX_VALUE; // 默认没有上限
    private OnCountChangedListener countChangedListener;

    /**
     * Every other constructor delegates here, so init inflates the layout exactly once.
     */
    public MinusPlusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public MinusPlusView(Context context) {
        this(context, null);
    }

    public MinusPlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinusPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void init() {
        // With attachToParent true, the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mall_minus_plus, this, true);
        binding.ivMinus.setOnClickListener((view)->{
           // The count is decremented first and then clamped. At 1 it goes to 0, returns to 1 and
           // reports the failure. setCountView still runs afterwards, so onCountChanged(1) fires
           // even for a refused step.
           count--;
           if (count < 1) {
               count = 1;
               if (countChangedListener != null) {
                   countChangedListener.onCountMinusFailed(); // 已经是1了，不用减小了
               }
           }
           setCountView(count);
        });
        binding.ivPlus.setOnClickListener((view)->{
            // At the limit the count is not raised, but setCountView still runs. For example, with
            // upperLimit 5 and count 5, onCountPlusFailed and then onCountChanged(5) both fire.
            if (count >= upperLimit) {
                if (countChangedListener != null) {
                    countChangedListener.onCountPlusFailed(); // 已经是上限了，不用增长了
                }
            } else {
                count++;
            }
            setCountView(count);
        });
        // 设置默认值
        setCountView(count);
    }

    private void setCountView(int count) {
        // The plus icon is greyed when count >= upperLimit, and the minus icon is greyed when
        // count <= 1. For example, with count 1 and upperLimit 1, both icons are greyed.
        if (count >= upperLimit) {
            binding.ivPlus.setImageResource(R.drawable.ic_plus_no);
            if (count <= 1) {
                binding.ivMinus.setImageResource(R.drawable.ic_prodetail_minus_no);
            } else {
                binding.ivMinus.setImageResource(R.drawable.ic_prodetail_minus);
            }
        } else {
            binding.ivPlus.setImageResource(R.drawable.ic_plus);
            if (count <= 1) {
                binding.ivMinus.setImageResource(R.drawable.ic_prodetail_minus_no);
            } else {
                binding.ivMinus.setImageResource(R.drawable.ic_prodetail_minus);
            }
        }
        binding.tvCount.setText(String.valueOf(count));
        if (countChangedListener != null) {
            countChangedListener.onCountChanged(count);
        }
    }

    /**
     * 设置当前数量
     *
     * @param count 数量
     */
    public void setCount(int count) {
        // The value is stored as given and is not clamped to 1 through upperLimit. It is still
        // shown and reported through setCountView.
        this.count = count;
        setCountView(count);
    }

    /**
     * @return 当前数量
     */
    public int getCount() {
        return count;
    }

    /**
     * 上限
     *
     * @param upperLimit 上限
     */
    public void setUpperLimit(int upperLimit) {
        // Only the plus icon and the count text's alpha are updated here. The count, the minus
        // icon and the listener are left untouched until the next setCountView.
        this.upperLimit = upperLimit;
        if (upperLimit < 1) {
            binding.tvCount.setAlpha(0.4f); // 暗色
            binding.ivPlus.setImageResource(R.drawable.ic_plus_no); // 加号暗的
        } else {
            binding.tvCount.setAlpha(1f); // 亮色
            binding.ivPlus.setImageResource(R.drawable.ic_plus); // 加亮着
        }
    }

    /**
     * 数量改变回调
     */
    public interface OnCountChangedListener {
        /**
         * 改变后的数量回调
         * @param newCount 新的值
         */
        void onCountChanged(int newCount);

        /**
         * 减号尝试失败
         */
        void onCountMinusFailed();

        /**
         * 加号尝试失败
         */
        void onCountPlusFailed();
    }

    /**
     * A listener set here sees only later changes, not the value already shown.
     */
    public void setOnCountChangedListener(OnCountChangedListener listener) {
        this.countChangedListener = listener;
    }
 }
