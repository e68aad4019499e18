/*
 * Shows the price strip for a running limited-time purchase. bindDataToUi takes the
 * IntroSeckillEntity from a ProDetailEntity and fills the seckill price, an optional
 * struck-through list price and a countdown to the end, with a tips label that includes whole
 * days. When the countdown finishes, or immediately when no time remains, the label changes to an
 * ended message and SeckillCountDownEndListener is called. setCountDownTips writes to the same
 * label as binding does. onMeasure fixes the height at 56dp.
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
import com.ralsadex.bmprodetail.databinding.ProdetailSeckillPriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroSeckillEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 限时购价格view
 */
public class SeckillPriceView extends LinearLayout {

    private ProdetailSeckillPriceLayoutBinding binding;
    /**
     * This listener is read at the moment of ending. A null value just skips the notification.
     */
    private SeckillCountDownEndListener seckillCountDownEndListener;

    public SeckillPriceView(Context context) {
        this(context, null);
    }

    public SeckillPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeckillPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_seckill_price_layout, this, true);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.color_white);
    }

    /**
     * Both timing branches of bindDataToUi rewrite this label. Call this after binding for its
     * text to remain, which also drops the day count.
     */
    public void setCountDownTips(int resId){
        binding.tvTips.setText(resId);
    }

    public void bindDataToUi(ProDetailEntity proDetailEntity) {
        IntroEntity introEntity = proDetailEntity.getIntroEntity();

        // Other intro types leave every field unchanged.
        if (introEntity instanceof IntroSeckillEntity) {
            IntroSeckillEntity introSeckillEntity = (IntroSeckillEntity) introEntity;

            // Only the seckill price is shown here. There is no SKU price-text override as in the
            // reserve and presale strips.
            binding.tvPrice.setText(String.valueOf(introSeckillEntity.getSeckillPrice()));

            // Zero or less hides the list price. A positive value gets the currency symbol and a
            // line through it, and the paint's other flags are kept.
            if (introSeckillEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.tvLineatePrice.setVisibility(GONE);
            } else {
                binding.tvLineatePrice.setVisibility(VISIBLE);
                binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY+introSeckillEntity.getLineatePrice());
                binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            long remindSeconds = introSeckillEntity.getRemindSeconds();
            if (remindSeconds > 0) {
                // Counts whole days at 86400 seconds each. For 100000 s the label is followed by
                // "1" and the day character. For 80000 s nothing is appended.
                long days = remindSeconds / (24 * 60 * 60);
                binding.tvTips.setText(R.string.seckill_time_till_end);
                if (days > 0) {
                    binding.tvTips.append(String.valueOf(days));
                    binding.tvTips.append("天");
                }

                // One extra second is added before the value is scaled to milliseconds, so 100000
                // s starts the countdown at 100001000 ms.
                binding.countdownView.start((remindSeconds+1)*1000);
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The ended message replaces the label before the host is told, so a host
                        // that rebinds inside onEnd sees the new state written over it.
                        binding.tvTips.setText(R.string.seckill_time_has_end);
                        if (seckillCountDownEndListener != null) {
                            seckillCountDownEndListener.onEnd();
                        }
                    }
                });
            } else {
                // No time remains, so the ended message is shown and the listener runs
                // synchronously during bindDataToUi.
                binding.tvTips.setText(R.string.seckill_time_has_end);
                if (seckillCountDownEndListener != null) {
                    seckillCountDownEndListener.onEnd();
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 56dp in pixels, whatever the parent measures. The width
        // spec passes through as given.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSeckillCountDownEndListener(SeckillCountDownEndListener seckillCountDownEndListener) {
        this.seckillCountDownEndListener = seckillCountDownEndListener;
    }

    public interface SeckillCountDownEndListener {
        void onEnd();
    }
}
