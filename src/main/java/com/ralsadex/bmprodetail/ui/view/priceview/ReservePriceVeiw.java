/*
 * Shows the price strip for a reservation. bindDataToUi reads the IntroReserveEntity and SKU from
 * a ProDetailEntity and fills three things: the price, an optional struck-through list price and a
 * countdown with a tips label. When the countdown finishes, or immediately when no seconds remain,
 * the label becomes an ended message and ReserveCountDownEndListener is called. setCountDownTips
 * writes the same label that binding writes, so the later of the two calls decides the text.
 * onMeasure fixes the height at 56dp.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmprodetail.databinding.ProdetailReservePriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroReserveEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 预约价格view
 */
public class ReservePriceVeiw extends LinearLayout {

    /**
     * Binding to the layout the constructor inflates and attaches to this view; it gives access to
     * the price, list price, tips and countdown views.
     */
    private ProdetailReservePriceLayoutBinding binding;
    /**
     * This listener is looked up when the end happens, not when binding starts. It may be null,
     * and each call site checks for that.
     */
    private ReserveCountDownEndListener reserveCountDownEndListener;

    public ReservePriceVeiw(Context context) {
        this(context, null);
    }

    public ReservePriceVeiw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReservePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_reserve_price_layout, this, true);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.color_white);
    }

    /**
     * Overwrites the tips label. Both timing branches of bindDataToUi also set it, so calling this
     * before a bind has no lasting effect.
     */
    public void setCountDownTips(int resId){
        binding.tvTips.setText(resId);
    }

    public void bindDataToUi(ProDetailEntity proDetailEntity) {
        IntroEntity introEntity = proDetailEntity.getIntroEntity();
        // Only an IntroReserveEntity is handled. For anything else the view keeps its previous
        // content.
        if (introEntity instanceof IntroReserveEntity) {
            IntroReserveEntity introReserveBuyEntity = (IntroReserveEntity) introEntity;
            SkuEntity skuEntity = proDetailEntity.getSkuEntity();
            // The SKU's price text is used when the SKU exists and the text is not empty.
            // Otherwise the intro price is converted with String.valueOf.
            if(skuEntity != null && !TextUtils.isEmpty(skuEntity.getPriceText())){
                binding.tvPrice.setText(skuEntity.getPriceText());
            } else {
                binding.tvPrice.setText(String.valueOf(introReserveBuyEntity.getReserveBuyPrice()));
            }
            binding.tvLineatePrice.setText( CommConst.SYMBOL_MONEY+introReserveBuyEntity.getLineatePrice());
            binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // A list price of zero or below hides the field. A positive one is shown with the
            // currency symbol and struck through, with existing paint flags kept by the OR.
            if (introReserveBuyEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.tvLineatePrice.setVisibility(GONE);
            } else {
                binding.tvLineatePrice.setVisibility(VISIBLE);
                binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY+introReserveBuyEntity.getLineatePrice());
                binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            long remindSeconds = introReserveBuyEntity.getRemindSeconds();
            if (remindSeconds > 0) {
                // Integer division gives whole days only. For 259200 s the result is 3, so the
                // label is followed by "3" and the day character. For 50000 s the result is 0 and
                // the label stands alone.
                long days = remindSeconds / (24 * 60 * 60);
                binding.tvTips.setText(R.string.reserve_time_till_end);
                if (days > 0) {
                    binding.tvTips.append(String.valueOf(days));
                    binding.tvTips.append("天");
                }

                // Seconds are turned into milliseconds with one second added, so 259200 s starts
                // the countdown at 259201000 ms.
                binding.countdownView.start((remindSeconds+1)*1000);
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // On expiry the label switches to the ended message first, then the host
                        // is notified.
                        binding.tvTips.setText(R.string.reserve_time_has_end);
                        if (reserveCountDownEndListener != null) {
                            reserveCountDownEndListener.onEnd();
                        }
                    }
                });
            } else {
                // No seconds left: the label shows the ended message, and the host is notified
                // synchronously before bindDataToUi returns.
                binding.tvTips.setText(R.string.reserve_time_has_end);
                if (reserveCountDownEndListener != null) {
                    reserveCountDownEndListener.onEnd();
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact 56dp in pixels, so the strip never
        // grows or shrinks vertically. The width spec is untouched.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setReserveCountDownEndListener(ReserveCountDownEndListener reserveCountDownEndListener) {
        this.reserveCountDownEndListener = reserveCountDownEndListener;
    }

    public interface ReserveCountDownEndListener {
        void onEnd();
    }
}
