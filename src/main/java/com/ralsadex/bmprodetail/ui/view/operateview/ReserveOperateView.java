/*
 * Provides one text button for the reserve flow; the caller sets its label, and its taps are
 * forwarded to OnOperateListener.onNext. init inflates the layout from every constructor, so the
 * binding exists before setText or setOperatable runs. A tap is dropped when
 * DoubleClickUtil.isDoubleClick reports true or when no listener is set.
 */
package com.ralsadex.bmprodetail.ui.view.operateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutReserveOperateBinding;
import com.ralsadex.libaarwrapper.R;

public class ReserveOperateView extends LinearLayout {

    private ProdetailLayoutReserveOperateBinding binding;
    /**
     * Read when a tap happens, so it can be set at any time after construction.
     */
    private OnOperateListener onOperateListener;

    public ReserveOperateView(Context context) {
        this(context, null);
    }

    public ReserveOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReserveOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReserveOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_layout_reserve_operate, this, true);
        // Only the text child gets a click listener here, so taps elsewhere in this view are not
        // forwarded.
        binding.tvText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                if (onOperateListener != null) {
                    onOperateListener.onNext();
                }
            }
        });
    }

    /**
     * Turning it off sets alpha 0.4, the _40 background and clickable false on the text button,
     * which stops taps from reaching its listener. Turning it on restores all three.
     */
    public void setOperatable(boolean operatable) {
        if (operatable) {
            binding.tvText.setAlpha(1);
            binding.tvText.setBackgroundResource(R.drawable.bg_prodetail_reserve);
            binding.tvText.setClickable(true);
        } else {
            binding.tvText.setAlpha(0.4f);
            binding.tvText.setBackgroundResource(R.drawable.bg_prodetail_reserve_40);
            binding.tvText.setClickable(false);
        }
    }

    public void setText(String text) {
        binding.tvText.setText(text);
    }

    /**
     * This overload takes a string resource id, as TextView.setText(int) does, while the other one
     * takes literal text.
     */
    public void setText(int text) {
        binding.tvText.setText(text);
    }

    public interface OnOperateListener {
        void onNext();
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }
}
