/*
 * Binds one ordinary product row of the cart to its views and sends the user's edits to the shared
 * cart view model. The constructor resolves the binding, reads the login state once and fetches
 * the view model from the hosting context. setData rewrites every part of the row from the entity,
 * because a recycled holder still shows the previous item's state. The checkbox and counter
 * listeners are removed before their state is restored, so restoring it cannot send a change.
 * Gifts are inflated by generateGiftItem into a list that is emptied on each bind.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcart.databinding.CartItemNormalBinding;
import com.ralsadex.bmcart.databinding.CartLayoutGiftBinding;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.ui.view.CartMinusPlusView;
import com.ralsadex.bmcart.utils.CartTextUtil;
import com.ralsadex.bmcart.viewmodel.CartViewModel;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Holds the binding, context, login flag and view model, all fixed in the constructor and reused
 * for every entity bound later.
 */
public class CartNormalViewHolder extends RecyclerView.ViewHolder {
    private final CartItemNormalBinding binding;
    private final CartViewModel cartViewModel;
    /**
     * Read only once, when the holder is built, and then passed to every choose-state and count
     * call made from this row.
     */
    private final boolean isLogin;
    private final Context context;

    public CartNormalViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
        isLogin = AccountHelper.getInstance().isLogin();
        // The hosting context must implement ViewModelStoreOwner, or the cast throws; rows that
        // share that owner get the same CartViewModel instance.
        cartViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(CartViewModel.class);

    }

    public void setData(CartProductEntity entity) {

        // 跳转到商品详情页
        if (entity != null) {
            // A tap on the product block opens the goods detail route, passing the product id as
            // uuid and attrIds as skuNo.
            binding.includeProduct.getRoot().setOnClickListener(v -> {
                TclRouter.getInstance()
                        .from(v)
                        .build("/mall/goodsDetail")
                        .withString("uuid", entity.getProductId())
                        .withString("skuNo", entity.getAttrIds())
                        .navigation();
            });
        }
        // 是否勾选
        binding.includeProduct.ccsvChecked.setOnCheckedChangeListener(null);
        // The listener is cleared just above, so setting the saved state on a recycled row does
        // not reach changeChooseState.
        binding.includeProduct.ccsvChecked.setChecked(entity.isChecked());
        binding.includeProduct.ccsvChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The entity is updated before the view model is told, so the flag matches the box
                // by the time the cart reacts.
                entity.setChecked(isChecked);
                cartViewModel.notifyProductStateChanged(isChecked);
                cartViewModel.changeChooseState(isLogin, entity.getProductId(), entity.getAttrIds(), isChecked);
            }
        });

        // 商品名称、商品图片、商品库存、商品价格、市场价、是否选中(checkBox回调)
        // 商品名称
        binding.includeProduct.tvProductName.setText(entity.getProductName());
        binding.includeProduct.tvProductName.setTextColor(ColorUtils.getColor(R.color.color_333333));
        // 商品图片
        int px = AutoSizeUtils.dp2px(context, 4);
        // Corner radius is 4dp converted to pixels, used for all four corners of the image.
        Glide.with(context)
                .load(entity.getProductImgUrl())
                .transform(new CornerTransform(px, px, px, px))
                .into(binding.includeProduct.ivProduct);
        // 商品库存
        if(!TextUtils.isEmpty(entity.getStockNo())){
            // Stock of 5 or less shows the low-stock hint: "3" shows it, "12" hides it, and an
            // empty stock string also hides it.
            if (Integer.parseInt(entity.getStockNo()) <= 5) {
                binding.includeProduct.tvProductStock.setVisibility(View.VISIBLE);
            } else {
                binding.includeProduct.tvProductStock.setVisibility(View.GONE);
            }
        }else {
            binding.includeProduct.tvProductStock.setVisibility(View.GONE);
        }
        // 选择的规格拼接展示
        List<CartProductEntity.AttrValuesEntity> attrValues = entity.getAttrValues();
        // Each value is followed by a space, so ["Red","64GB"] gives "Red 64GB " with a trailing
        // space. A null list clears the text so a recycled row drops the old SKU.
        if (attrValues != null) {
            StringBuilder sb = new StringBuilder();
            for (CartProductEntity.AttrValuesEntity v : attrValues) {
                sb.append(v.getValue()).append(" ");
            }
            binding.includeProduct.tvChoosedSku.setText(sb);
        } else {
            binding.includeProduct.tvChoosedSku.setText("");
        }

        binding.includeProduct.llPrice.setVisibility(View.VISIBLE);
        // 购买数量
        int count = entity.getBuyNum();
        // Same detach, set, reattach order as the checkbox, so setCount does not trigger
        // changeNums.
        binding.includeProduct.cartMpv.setOnCountChangedListener(null);
        binding.includeProduct.cartMpv.setCount(count);
        // The stock string becomes the counter's upper limit only when it is present.
        if(!TextUtils.isEmpty(entity.getStockNo())){
            binding.includeProduct.cartMpv.setUpperLimit(Integer.parseInt(entity.getStockNo()));
        }
        binding.includeProduct.cartMpv.setOnCountChangedListener(new CartMinusPlusView.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                // The card uuid is sent only when pim data exists; otherwise changeNums gets null.
                String cardUuid = null;
                if (entity.getPim() != null) {
                    cardUuid = entity.getPim().getCardUuid();
                }
                cartViewModel.changeNums(isLogin, entity.getProductId(), entity.getAttrIds(), count, cardUuid);
            }

            // 不能再减少了
            @Override
            public void onCountMinusFailed() {
                ToastPlus.showShort("不能再减少了");
            }

            @Override
            public void onCountPlusFailed() {
                ToastPlus.showShort("库存不足");
            }
        });
        // 价格
        String finalPrice = entity.getFinalPrice();
        // The final price string is passed as is, with a 0.75 size ratio for the helper to apply.
        SpannableString spannableString = CartTextUtil.changTextDifferentSize(finalPrice, 0.75F);
        binding.includeProduct.tvProductPrice.setText(spannableString);
        String sellingPrice = entity.getSellingPrice();
        if (TextUtils.isEmpty(sellingPrice)) {
            binding.includeProduct.tvLineatePrice.setVisibility(View.GONE);
        } else {
            // The struck-through price is shown only when the selling price is positive and above
            // the final price: selling "199", final "159" shows it, and selling "159", final "159"
            // hides it.
            double sellingPriceValue = Double.parseDouble(entity.getSellingPrice());
            if (sellingPriceValue <= 0 || sellingPriceValue <= Double.parseDouble(entity.getFinalPrice())) {
                binding.includeProduct.tvLineatePrice.setVisibility(View.GONE);
            } else {
                binding.includeProduct.tvLineatePrice.setVisibility(View.VISIBLE);
                SpannableString lineatePriceText = CartTextUtil.changTextDifferentSize(CommConst.SYMBOL_MONEY + sellingPrice, 0.75F);
                binding.includeProduct.tvLineatePrice.setText(lineatePriceText);
                // Strike-through is added to the existing paint flags.
                binding.includeProduct.tvLineatePrice.getPaint().setFlags(binding.includeProduct.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // 是否失效
        binding.includeProduct.tvInvalid.setVisibility(View.GONE);
        // 秒杀提醒部分
        if (entity.getSeckillEntity().getActiveStatus() == CartProductEntity.SeckillEntity.STATUS_BEFORE) {
            // 预热
            binding.includeProduct.includeSeckillInfo.getRoot().setVisibility(View.VISIBLE);
            // Seckill status picks the tip: before start and in progress each show their own text,
            // and any other status hides the block.
            binding.includeProduct.includeSeckillInfo.tvSeckillTips.setText(R.string.before_seckill_tips);
        } else if (entity.getSeckillEntity().getActiveStatus() == CartProductEntity.SeckillEntity.STATUS_IN_PROGRESS) {
            // 秒杀中
            binding.includeProduct.includeSeckillInfo.getRoot().setVisibility(View.VISIBLE);
            binding.includeProduct.includeSeckillInfo.tvSeckillTips.setText(R.string.in_seckill_tips);
        } else {
            // 秒杀结束
            binding.includeProduct.includeSeckillInfo.getRoot().setVisibility(View.GONE);
        }
        // 赠品
        binding.llGitList.removeAllViews();
        // The gift list is emptied just above, so gifts from a previous entity never add up on a
        // recycled row.
        if (entity.getPim() != null) {
            List<CartProductEntity.PimEntity.ProductGiftEntity> productGiftList = entity.getPim().getProductGiftList();
            // 是否有赠品列表
            if (productGiftList != null && !productGiftList.isEmpty()) {
                binding.llGitList.setVisibility(View.VISIBLE);
                for (CartProductEntity.PimEntity.ProductGiftEntity data : productGiftList) {
                    // Each gift row is inflated against llGitList for layout params but not
                    // attached; attaching it is done here.
                    View view = generateGiftItem(data, binding.llGitList);
                    binding.llGitList.addView(view);
                }
            } else {
                binding.llGitList.setVisibility(View.GONE);
            }
        } else {
            binding.llGitList.setVisibility(View.GONE);
        }

        if (entity.getPim() != null) {
            // 标签
            String promotionTag = entity.getPim().getPromotionTag();
            String promotionTagId = entity.getPim().getPromotionTagId();

            // The tag text is always written, but tag id alone decides visibility: "staff" and
            // "staff_friends" each get their own colour and background, and an empty or other id
            // hides the tag.
            if(!TextUtils.isEmpty(promotionTag)){
                binding.includeProduct.tvPriceType.setText(promotionTag);
            }else {
                binding.includeProduct.tvPriceType.setText("");
            }
            if (TextUtils.isEmpty(promotionTagId)) {
                binding.includeProduct.tvPriceType.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(promotionTagId, "staff")) {
                    binding.includeProduct.tvPriceType.setVisibility(View.VISIBLE);
                    binding.includeProduct.tvPriceType.setTextColor(context.getResources().getColor(R.color.color_E64C3D));
                    binding.includeProduct.tvPriceType.setBackgroundResource(R.drawable.bg_cart_price_staff);
                } else if (TextUtils.equals(promotionTagId, "staff_friends")) {
                    binding.includeProduct.tvPriceType.setVisibility(View.VISIBLE);
                    binding.includeProduct.tvPriceType.setTextColor(context.getResources().getColor(R.color.color_D68F14));
                    binding.includeProduct.tvPriceType.setBackgroundResource(R.drawable.bg_cart_price_staff_friends);
                } else {
                    binding.includeProduct.tvPriceType.setVisibility(View.GONE);
                }
            }
        } else {
            binding.includeProduct.tvPriceType.setVisibility(View.GONE);
        }

        // Reads the visibility and SKU text set above, so this block must stay after the tag and
        // SKU bindings.
        int priceTypeVis = binding.includeProduct.tvPriceType.getVisibility();
        CharSequence choosedSkuTv = binding.includeProduct.tvChoosedSku.getText();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.includeProduct.llPrice.getLayoutParams();
        // The label row is shown when the tag is visible or the SKU text is non-empty. When both
        // are absent it is hidden and the price row gets a 2dp top margin instead of 0.
        if (priceTypeVis == View.VISIBLE || (choosedSkuTv != null && choosedSkuTv.length() != 0)) {
            // 标签和选择的SKU有一个有值就展示标签父布局
            binding.includeProduct.llPriceType.setVisibility(View.VISIBLE);
            marginLayoutParams.topMargin = 0;
            binding.includeProduct.llPrice.setLayoutParams(marginLayoutParams);
        } else {
            // 隐藏标签
            binding.includeProduct.llPriceType.setVisibility(View.GONE);
            marginLayoutParams.topMargin = AutoSizeUtils.dp2px(context, 2);
            binding.includeProduct.llPrice.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * 创建赠品View
     */
    private View generateGiftItem(CartProductEntity.PimEntity.ProductGiftEntity data, LinearLayout parent) {
        // Inflates a detached gift row (attachToParent false); the caller adds it to the parent.
        CartLayoutGiftBinding giftBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_layout_gift, parent, false);
        // 图片
        Glide.with(context).load(data.getSmallImageUrl()).into(giftBinding.ivGift);
        // 名称
        giftBinding.tvGiftName.setText(data.getProductName());
        return giftBinding.getRoot();
    }
}
