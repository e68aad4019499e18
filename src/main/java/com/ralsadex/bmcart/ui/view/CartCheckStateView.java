/*
 * Shows either a checkbox or an invalid-state label in the same spot of a cart row, inflating both
 * from a data-binding layout into this frame. setChecked and setInvalid switch which one is
 * visible, and checked-state listeners attach to the checkbox.
 */
package com.ralsadex.bmcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcart.databinding.CartLayoutCheckStateBinding;
import com.ralsadex.libaarwrapper.R;

public class CartCheckStateView extends FrameLayout {

    private CartLayoutCheckStateBinding binding;

    public CartCheckStateView(Context context) {
        this(context, null);
    }

    public CartCheckStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartCheckStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CartCheckStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this frame; binding is
        // set here in the constructor, before any setter can use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_layout_check_state, this, true);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.cbCheck.setOnCheckedChangeListener(listener);
    }

    /**
     * This brings the checkbox back even after setInvalid(true), so whichever of the two is called
     * last wins.
     */
    public void setChecked(boolean isChecked) {
        binding.tvInvalid.setVisibility(GONE);
        binding.cbCheck.setVisibility(VISIBLE);
        // CompoundButton calls the listener from setOnCheckedChangeListener when this actually
        // changes the state.
        binding.cbCheck.setChecked(isChecked);
    }

    public void setInvalid(boolean isInvalid) {
        if (isInvalid) {
            binding.tvInvalid.setVisibility(VISIBLE);
            binding.cbCheck.setVisibility(GONE);
        } else {
            binding.tvInvalid.setVisibility(GONE);
            binding.cbCheck.setVisibility(VISIBLE);
        }
    }
}
