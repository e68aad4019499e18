/*
 * Fills the reserve-buy header from a ProDetailEntity: the current price, a struck-through lineate
 * price when it is positive, a tip with whole days remaining, and a countdown whose end is
 * reported through PreReserveBuyCountDownEndListener. bindDataToUi does nothing unless the intro
 * is an IntroPreReserveBuyEntity. The end is reported either later by CountdownView or at once
 * during binding when no seconds remain. The listener must therefore be set before bindDataToUi
 * for both cases to reach it. onMeasure pins the height at 56 dp.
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
import com.ralsadex.bmprodetail.model.bean.IntroPreReserveBuyEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

public class PreReserveBuyPriceVeiw extends LinearLayout {

    private ProdetailReservePriceLayoutBinding binding;
    /**
     * Null until it is set; a null listener makes both end paths silent.
     */
    private PreReserveBuyCountDownEndListener preReserveBuyCountDownEndListener;

    public PreReserveBuyPriceVeiw(Context context) {
        this(context, null);
    }

    public PreReserveBuyPriceVeiw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreReserveBuyPriceVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreReserveBuyPriceVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_reserve_price_layout, this, true);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.color_white);
    }

    public void bindDataToUi(ProDetailEntity entity) {
        IntroEntity introEntity = entity.getIntroEntity();
        if (introEntity instanceof IntroPreReserveBuyEntity) {
            IntroPreReserveBuyEntity reserveBuyEntity = (IntroPreReserveBuyEntity) introEntity;

            // A non-empty SKU price text takes precedence over the entity's reserve-buy price; a
            // missing SKU or an empty text falls back to it.
            SkuEntity skuEntity = entity.getSkuEntity();
            if (skuEntity == null || TextUtils.isEmpty(skuEntity.getPriceText())) {
                binding.tvPrice.setText(String.valueOf(reserveBuyEntity.getReserveBuyPrice()));
            } else {
                binding.tvPrice.setText(skuEntity.getPriceText());
            }

            binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY + reserveBuyEntity.getLineatePrice());
            binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A lineate price of zero or below hides the view. A positive one is shown with the
            // money symbol, and the strike-through flag is ORed into the paint flags so the other
            // flags stay intact.
            if (reserveBuyEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.tvLineatePrice.setVisibility(GONE);
            } else {
                binding.tvLineatePrice.setVisibility(VISIBLE);
                binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY + reserveBuyEntity.getLineatePrice());
                binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            long remindSeconds = reserveBuyEntity.getRemindSeconds();
            if (remindSeconds > 0) {
                // Whole days by integer division over 86400 seconds. For example, 90061 seconds
                // gives 1, so the resource text is followed by 1 and the day character. Under
                // 86400 seconds, no day count is appended.
                long days = remindSeconds / (24 * 60 * 60);
                binding.tvTips.setText(R.string.reserve_buy_time_till_begain);
                if (days > 0) {
                    binding.tvTips.append(String.valueOf(days));
                    binding.tvTips.append("天");
                }
                // The value is remaining seconds plus one, times 1000. For example, 90061 seconds
                // starts the countdown with 90062000, one second more than reported.
                binding.countdownView.start((remindSeconds + 1) * 1000);
                // Each bind passes a new wrapper that reads the field only when the countdown
                // ends, so a listener swapped in after binding is still the one called.
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (null != preReserveBuyCountDownEndListener) {
                            preReserveBuyCountDownEndListener.onEnd();
                        }
                    }
                });
            } else {
                //倒计时结束
                if (null != preReserveBuyCountDownEndListener) {
                    // With no time left, the end is reported synchronously inside bindDataToUi,
                    // and the tip and countdown views are left untouched.
                    preReserveBuyCountDownEndListener.onEnd();
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 56 dp through SizeUtils whatever the parent asks, while
        // the width spec passes through.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPreReserveBuyCountDownEndListener(PreReserveBuyCountDownEndListener preReserveBuyCountDownEndListener) {
        this.preReserveBuyCountDownEndListener = preReserveBuyCountDownEndListener;
    }

    public interface PreReserveBuyCountDownEndListener {
        void onEnd();
    }
}
