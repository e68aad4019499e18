/*
 * A single choice chip: a FrameLayout holding an inflated layout whose text view is recoloured
 * from two flags, selected and selectable. Each setter changes one flag and repaints the text
 * colour and background. The look therefore shows whichever setter ran last, not both flags
 * together. The index is set by the owning group and read back when the group clears other items.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmprodetail.databinding.ProdetailSpecSelectViewBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 选择View
 *
 */

public class SelectView extends FrameLayout {
    private ProdetailSpecSelectViewBinding binding;
    private boolean isSelected; // 是否选中
    private boolean isSelectable = true; // 是否可选，不可选中即为置灰
    private int index; // index位置，用于组件判断

    /**
     * Every other constructor delegates here, so the layout is inflated exactly once.
     */
    public SelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_spec_select_view, this, true);
    }

    public void setText(String text) {
        // The text goes to the layout's data-binding variable rather than straight into the text
        // view.
        binding.setValue(text);
    }

    /**
     * This no-argument method is separate from View.setSelected(boolean) and only changes this
     * view's own flag and colours.
     */
    public void setSelected() {
        this.isSelected = true;
        binding.tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E64C3D));
        binding.tvSelect.setBackgroundResource(R.drawable.bg_prodetail_spec_simple_select_item);
    }

    public void setUnSelected() {
        this.isSelected = false;
        binding.tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2D3132));
        binding.tvSelect.setBackgroundResource(R.drawable.bg_prodetail_spec_simple_unselect_item);
    }

    /**
     * Keeps the selected flag. It paints faded text on the unselected background, even for a
     * selected item.
     */
    public void setUnSelectable() {
        this.isSelectable = false;
        binding.tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2D3132_20));
        binding.tvSelect.setBackgroundResource(R.drawable.bg_prodetail_spec_simple_unselect_item);
    }

    /**
     * Keeps the selected flag but paints the unselected look. Groups call setSelected afterwards
     * when the item must still look selected.
     */
    public void setSelectable() {
        this.isSelectable = true;
        binding.tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2D3132));
        binding.tvSelect.setBackgroundResource(R.drawable.bg_prodetail_spec_simple_unselect_item);
    }

    /**
     * Overrides View.isSelected, so callers read this class's flag, which the setters above
     * maintain.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
