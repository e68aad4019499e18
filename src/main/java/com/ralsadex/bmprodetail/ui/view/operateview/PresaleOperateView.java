/*
 * Draws one presale pay button with an optional first-price line and forwards taps to
 * OnOperateListener.onPay. init runs from every constructor and inflates the layout into this
 * vertical, vertically centred LinearLayout. onMeasure ignores the parent's constraints and fixes
 * the size at 328 by 40 dp. setOperatable dims the whole view and blocks taps when it is turned
 * off.
 */
package com.ralsadex.bmprodetail.ui.view.operateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmprodetail.databinding.ProdetailLayoutPresaleOperateBinding;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PresaleOperateView extends LinearLayout {

    private ProdetailLayoutPresaleOperateBinding binding;
    private OnOperateListener onOperateListener;

    public PresaleOperateView(Context context) {
        this(context, null);
    }

    public PresaleOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresaleOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PresaleOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_layout_presale_operate, this, true);
        // The listener is set on this view itself, not on a child, so a tap anywhere inside it
        // counts. The tap is skipped when DoubleClickUtil.isDoubleClick reports true or when no
        // listener is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) return;
                if (onOperateListener != null) {
                    onOperateListener.onPay();
                }
            }
        });
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_prodetail_presell);
    }

    /**
     * The text is CommConst.SYMBOL_MONEY followed by the given string as is, so "99.00" shows the
     * symbol and then 99.00. A null price is concatenated as the word null.
     */
    public void setFirstPrice(String price) {
        binding.tvBargainPrice.setText(CommConst.SYMBOL_MONEY + price);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden price gives up its space in the vertical
     * layout.
     */
    public void setFirstPriceVisiable(boolean visiable) {
        if (visiable) {
            binding.tvBargainPrice.setVisibility(VISIBLE);
        } else {
            binding.tvBargainPrice.setVisibility(GONE);
        }
    }

    /**
     * This acts on the whole view: its alpha, its background and whether its own click listener
     * can fire.
     */
    public void setOperatable(boolean operatable) {
        if (operatable) {
            setAlpha(1);
            setBackgroundResource(R.drawable.bg_prodetail_presell);
            setClickable(true);
        } else {
            setAlpha(0.4f);
            setBackgroundResource(R.drawable.bg_prodetail_presell_40);
            setClickable(false);
        }
    }

    public interface OnOperateListener {
        void onPay();
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are replaced with EXACTLY sizes converted from dp by AutoSizeUtils, so the
        // view is measured at 328 by 40 dp whatever the parent offers.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(getContext(), 328), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(getContext(), 40), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
