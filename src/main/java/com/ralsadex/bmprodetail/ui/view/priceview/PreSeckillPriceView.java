/*
 * Shows the price strip for a limited-time purchase that has not started yet. bindDataToUi takes
 * the IntroPreSeckillEntity from a ProDetailEntity and fills three fields: the regular price, an
 * optional struck-through list price and the seckill price. It then starts a countdown to the
 * start time. When that countdown ends, or when no time is left at bind time, the registered
 * PreSeckillCountDownEndListener is called so the host can react. onMeasure keeps the strip at
 * 56dp high.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmprodetail.databinding.ProdetailPreseckillPriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroPreSeckillEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 限时购未开始价格view
 */
public class PreSeckillPriceView extends LinearLayout {

    /**
     * Binding for the layout that the constructor inflates and attaches to this view; every child
     * view this class updates is reached through it.
     */
    private ProdetailPreseckillPriceLayoutBinding binding;
    /**
     * This field is read when the end happens, so a listener set after bindDataToUi still hears a
     * later countdown end. It misses the immediate call made when no time remains.
     */
    private PreSeckillCountDownEndListener preSeckillCountDownEndListener;

    public PreSeckillPriceView(Context context) {
        this(context, null);
    }

    public PreSeckillPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreSeckillPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreSeckillPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_preseckill_price_layout, this, true);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.color_white);
    }

    public void bindDataToUi(ProDetailEntity proDetailEntity) {
        IntroEntity introEntity = proDetailEntity.getIntroEntity();

        // Any other intro type leaves the view as it was, with its earlier text and countdown.
        if (introEntity instanceof IntroPreSeckillEntity) {
            IntroPreSeckillEntity introPreSeckillEntity = (IntroPreSeckillEntity) introEntity;

            binding.tvPrice.setText(String.valueOf(introPreSeckillEntity.getPrice()));

            // A list price of zero or less hides the field. A positive one is shown after the
            // currency symbol.
            if (introPreSeckillEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.tvLineatePrice.setVisibility(GONE);
            } else {
                binding.tvLineatePrice.setVisibility(VISIBLE);
                binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY+introPreSeckillEntity.getLineatePrice());
                // ORing in STRIKE_THRU_TEXT_FLAG adds the line through the text and keeps every
                // flag the paint already had.
                binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            binding.tvSeckillPrice.setText(String.valueOf(introPreSeckillEntity.getSeckillPrice()));

            long remindSeconds = introPreSeckillEntity.getRemindSeconds();
            if (remindSeconds > 0) {
                // Counts whole days at 86400 seconds each. For 90000 s the result is 1, so the
                // start label is followed by "1" and the day character. For 3600 s the result is 0
                // and only the label is shown.
                long days = remindSeconds / (24 * 60 * 60);
                binding.tvTips.setText(R.string.seckill_time_till_begain);
                if (days > 0) {
                    binding.tvTips.append(String.valueOf(days));
                    binding.tvTips.append("天");
                }

                // Seconds become milliseconds with one second added, so 90000 s starts the
                // countdown at 90001000 ms.
                binding.countdownView.start((remindSeconds+1)*1000);
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (preSeckillCountDownEndListener != null) {
                            preSeckillCountDownEndListener.onEnd();
                        }
                    }
                });
            } else {
                // With no time left, the host is notified synchronously inside bindDataToUi, and
                // the tips keep whatever text they had.
                if (preSeckillCountDownEndListener != null) {
                    preSeckillCountDownEndListener.onEnd();
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the height is always exactly 56dp in pixels.
        // The width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPreSeckillCountDownEndListener(PreSeckillCountDownEndListener preSeckillCountDownEndListener) {
        this.preSeckillCountDownEndListener = preSeckillCountDownEndListener;
    }

    public interface PreSeckillCountDownEndListener {
        void onEnd();
    }
}
