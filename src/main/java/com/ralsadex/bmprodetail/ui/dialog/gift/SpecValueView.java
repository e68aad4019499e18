/*
 * Small chip view for one SKU value. Every constructor chains to the four-argument one, so init
 * runs exactly once for each instance. init inflates the chip layout into this frame and applies a
 * fixed text color and background. setText passes the value through the binding variable.
 */
package com.ralsadex.bmprodetail.ui.dialog.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmprodetail.databinding.ProdetailGiftSpecValueViewBinding;
import com.ralsadex.libaarwrapper.R;

public class SpecValueView extends FrameLayout {

    private ProdetailGiftSpecValueViewBinding binding;

    public SpecValueView(Context context) {
        this(context, null);
    }

    public SpecValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpecValueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_gift_spec_value_view, this, true);
        binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E64C3D));
        binding.tvValue.setBackgroundResource(R.drawable.bg_prodetail_spec_simple_select_item);

    }

    /**
     * The text is set on the binding variable rather than directly on tvValue, so the layout's
     * binding expression decides how the value is shown.
     */
    public void setText(String text) {
        binding.setValue(text);
    }
}
