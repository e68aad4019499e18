/*
 * A vertical, horizontally centred LinearLayout that reads an icon, title and description from its
 * XML attributes. It shows them through an item layout inflated into itself, so share options can
 * be declared directly in layout files.
 */
package com.ralsadex.bmprodetail.ui.dialog.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmprodetail.databinding.ProdetailShareDialogItemBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 分享弹窗中的Item
 */
public class ShareItemView extends LinearLayout {

    private ProdetailShareDialogItemBinding binding;

    public ShareItemView(Context context) {
        this(context, null);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The attributes come from the ShareItemView styleable. The icon falls back to -1 when
        // absent, and the TypedArray is recycled as soon as the three values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShareItemView);
        int iconId = typedArray.getResourceId(R.styleable.ShareItemView_icon, -1);
        String title = typedArray.getString(R.styleable.ShareItemView_title);
        String desc = typedArray.getString(R.styleable.ShareItemView_desc);
        typedArray.recycle();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With attachToRoot set to true, the item layout's views become children of this view
        // itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_share_dialog_item, this, true);
        binding.ivIcon.setImageResource(iconId);
        binding.tvTitle.setText(title);
        binding.tvDesc.setText(desc);
    }
}
