/*
 * Fills the reserve header from a ProDetailEntity: the price, a struck-through lineate price when
 * it is positive, a tip with whole days until the start, and a countdown whose end goes to
 * PreReserveCountDownEndListener. bindDataToUi does nothing unless the intro is an
 * IntroPreReserveEntity. The end can fire later from CountdownView, or immediately within
 * bindDataToUi when remindSeconds is zero or below. The listener therefore has to be set before
 * binding to catch the immediate case. onMeasure fixes the height at 56 dp.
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
import com.ralsadex.bmprodetail.model.bean.IntroPreReserveEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 类描述 预约商品商品详情头部
 */
public class PreReservePriceVeiw extends LinearLayout {

    private ProdetailReservePriceLayoutBinding binding;
    /**
     * Null until it is set; while null, neither end path notifies anyone.
     */
    private PreReserveCountDownEndListener preReserveCountDownEndListener;

    public PreReservePriceVeiw(Context context) {
        this(context, null);
    }

    public PreReservePriceVeiw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreReservePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreReservePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_reserve_price_layout, this, true);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.color_white);
    }

    public void bindDataToUi(ProDetailEntity entity) {
        IntroEntity introEntity = entity.getIntroEntity();
        if (introEntity instanceof IntroPreReserveEntity) {
            IntroPreReserveEntity preReserveEntity = (IntroPreReserveEntity) introEntity;

            // The SKU's price text wins when the SKU exists and the text is non-empty; otherwise
            // getReserveBuyPrice is shown through String.valueOf.
            SkuEntity skuEntity = entity.getSkuEntity();
            if (skuEntity == null || TextUtils.isEmpty(skuEntity.getPriceText())) {
                binding.tvPrice.setText(String.valueOf(preReserveEntity.getReserveBuyPrice()));
            } else {
                binding.tvPrice.setText(skuEntity.getPriceText());
            }

            binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY + preReserveEntity.getLineatePrice());
            binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A non-positive lineate price hides the view. A positive one shows SYMBOL_MONEY and
            // the amount, with strike-through added to the existing paint flags.
            if (preReserveEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.tvLineatePrice.setVisibility(GONE);
            } else {
                binding.tvLineatePrice.setVisibility(VISIBLE);
                binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY + preReserveEntity.getLineatePrice());
                binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            long remindSeconds = preReserveEntity.getRemindSeconds();
            if (remindSeconds > 0) {
                // Integer division by 86400 keeps only whole days. For example, 172800 seconds
                // gives 2, so the tip ends with 2 and the day character, while 86399 seconds gives
                // 0 and no day count is appended.
                long days = remindSeconds / (24 * 60 * 60);
                binding.tvTips.setText(R.string.reserve_time_till_begain);
                if (days > 0) {
                    binding.tvTips.append(String.valueOf(days));
                    binding.tvTips.append("天");
                }
                // Remaining seconds plus one, times 1000. For example, 172800 starts the countdown
                // with 172801000, one second longer than the reported time.
                binding.countdownView.start((remindSeconds + 1) * 1000);
                // The wrapper looks up the field when the countdown ends, so replacing the
                // listener after binding still takes effect.
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (null != preReserveCountDownEndListener) {
                            preReserveCountDownEndListener.onEnd();
                        }
                    }
                });
            } else {
                //倒计时结束
                if (null != preReserveCountDownEndListener) {
                    // Reached when remindSeconds is zero or below. The end is reported during
                    // bindDataToUi itself, and the tip and countdown keep their earlier content.
                    preReserveCountDownEndListener.onEnd();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 56 dp, converted by SizeUtils, regardless of the parent;
        // the width spec is left as given.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPreReserveCountDownEndListener(PreReserveCountDownEndListener preReserveCountDownEndListener) {
        this.preReserveCountDownEndListener = preReserveCountDownEndListener;
    }

    public interface PreReserveCountDownEndListener {
        void onEnd();
    }
}
