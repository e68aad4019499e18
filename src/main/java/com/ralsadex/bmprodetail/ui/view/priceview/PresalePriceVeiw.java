/*
 * Shows the presale price strip. bindDataToUi reads the IntroPresaleEntity and SKU from a
 * ProDetailEntity and writes three values: the price, the first-cost amount and the end-pay time
 * range. The range is reformatted when both times parse; otherwise it is shown as the raw strings.
 * There is no countdown or listener here, and onMeasure holds the height at 56dp.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmprodetail.databinding.ProdetailPresalePriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroPresaleEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.libaarwrapper.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A FrameLayout, so the inflated children sit over the drawable background that the constructor
 * sets. Unlike the LinearLayout strips, no orientation is needed.
 */
public class PresalePriceVeiw extends FrameLayout {

    private ProdetailPresalePriceLayoutBinding binding;

    public PresalePriceVeiw(Context context) {
        this(context, null);
    }

    public PresalePriceVeiw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresalePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PresalePriceVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_presale_price_layout, this, true);
        setBackgroundResource(R.drawable.bg_prodetail_presell_img);
    }

    public void bindDataToUi(ProDetailEntity proDetailEntity) {
        IntroEntity introEntity = proDetailEntity.getIntroEntity();

        // Any other intro type leaves every field as it was.
        if (introEntity instanceof IntroPresaleEntity) {
            IntroPresaleEntity introPresaleEntity = (IntroPresaleEntity) introEntity;

            SkuEntity skuEntity = proDetailEntity.getSkuEntity();
            // A SKU with a non-empty price text takes priority. A null SKU, or an empty or null
            // text, falls back to the intro price through String.valueOf.
            if(skuEntity != null && !TextUtils.isEmpty(skuEntity.getPriceText())){
                binding.tvPrice.setText(skuEntity.getPriceText());
            } else {
                binding.tvPrice.setText(String.valueOf(introPresaleEntity.getPrice()));
            }

            binding.tvFirstCost.setText(CommConst.SYMBOL_MONEY + introPresaleEntity.getFirstCost());
            // The first format parses text shaped as yyyy-MM-dd HH:mm:ss. The second prints it as
            // MM.dd HH:mm, dropping the year and seconds. Both use the device locale.
            SimpleDateFormat endPayTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat endPayTimeFormat2 = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

            Date endPayTimeBegin, endPayTimeEnd;
            try {
                // The begin time is parsed before the end time. If either throws, the catch shows
                // both raw strings, so the range is never half formatted.
                endPayTimeBegin = endPayTimeFormat.parse(introPresaleEntity.getEndPayBeginTime());
                endPayTimeEnd = endPayTimeFormat.parse(introPresaleEntity.getEndPayEndTime());
                // Reformatting happens only when both dates exist. Otherwise the raw strings are
                // joined with " - ", the same as on a parse failure.
                if (endPayTimeBegin == null || endPayTimeEnd == null) {
                    binding.tvEndPayTime.setText(introPresaleEntity.getEndPayBeginTime() + " - " + introPresaleEntity.getEndPayEndTime());
                } else {
                    binding.tvEndPayTime.setText(endPayTimeFormat2.format(endPayTimeBegin) + " - " + endPayTimeFormat2.format(
                            endPayTimeEnd));
                }
            } catch (ParseException e) {
                binding.tvEndPayTime.setText(introPresaleEntity.getEndPayBeginTime() + " - " + introPresaleEntity.getEndPayEndTime());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 56dp whatever the parent asks. The width spec is kept.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
