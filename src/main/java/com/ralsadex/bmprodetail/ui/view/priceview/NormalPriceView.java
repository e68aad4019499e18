/*
 * Fills a white header from a ProDetailEntity with a normal product's price, an optional
 * struck-through lineate price and an optional price tag. bindDataToUi acts only when the intro is
 * an IntroNomalEntity that reports it is on sale. Otherwise every child keeps what it showed
 * before. The four-argument constructor, which every other constructor reaches, inflates the
 * layout and sets a 16 dp left padding.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmprodetail.databinding.ProdetailNormalPriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroNomalEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 类描述 普通品商品详情头部
 */
public class NormalPriceView extends FrameLayout {

    private ProdetailNormalPriceLayoutBinding binding;

    public NormalPriceView(Context context) {
        this(context, null);
    }

    public NormalPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NormalPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_normal_price_layout, this, true);
        setBackgroundResource(R.color.color_white);
        setPadding(SizeUtils.dp2px(16), 0, 0, 0);
    }

    /**
     * entity must be non-null, and so must getLineatePrice on the on-sale path, since both are
     * dereferenced without a check.
     */
    public void bindDataToUi(ProDetailEntity entity) {
        IntroEntity introEntity = entity.getIntroEntity();
        if (introEntity instanceof IntroNomalEntity) {
            IntroNomalEntity normalEntity = (IntroNomalEntity) introEntity;
            if (normalEntity.isOnSell()) {
                // The price is written as the plain String.valueOf result, without the money
                // symbol that the lineate price gets.
                binding.price.setText(String.valueOf(normalEntity.getPrice()));
                // A lineate price of zero or below hides the view. For example, 0.00 hides it,
                // while 129.00 shows SYMBOL_MONEY followed by 129.00.
                if (normalEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
                    binding.lineatePrice.setVisibility(GONE);
                } else {
                    binding.lineatePrice.setVisibility(VISIBLE);
                    binding.lineatePrice.setText(CommConst.SYMBOL_MONEY + normalEntity.getLineatePrice());
                    // Strike-through is added to the existing paint flags.
                    binding.lineatePrice.getPaint().setFlags(binding.lineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // TextUtils.isEmpty treats null and "" alike, so either one hides the tag.
                // Otherwise both the type and the tag text are passed to the tag view.
                if (!TextUtils.isEmpty(normalEntity.getSpPriceType())) {
                    binding.tvPriceTag.setVisibility(VISIBLE);
                    binding.tvPriceTag.setTag(normalEntity.getSpPriceType(), normalEntity.getSpPriceTag());
                } else {
                    binding.tvPriceTag.setVisibility(GONE);
                }
            }
        }
    }

}
