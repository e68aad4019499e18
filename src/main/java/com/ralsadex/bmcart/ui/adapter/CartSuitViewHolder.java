/*
 * Binds a suit (bundle) row of the cart: one checkbox, counter and price for the whole suit above
 * a list of its member products. setData rebuilds the member rows in llCartSort, with divider
 * lines between them, using generateSuitProductItem and generateLine. Suit-level selection and
 * count edits go to the shared view model with the full member list and the suit uuid. Prices are
 * parsed as BigDecimal, with a fallback to the raw total when parsing fails. The listener detach
 * order used on the checkbox and counter keeps restored state from being sent back as a user
 * change.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcart.databinding.CartItemSuitBinding;
import com.ralsadex.bmcart.databinding.CartLayoutProductBinding;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.ui.view.CartMinusPlusView;
import com.ralsadex.bmcart.utils.CartTextUtil;
import com.ralsadex.bmcart.viewmodel.CartViewModel;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @desc : 购物车中的套装商品
 */

public class CartSuitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Binding, context, view model and login flag are fixed in the constructor; the login flag is
     * read once and reused by every later bind.
     */
    private final CartItemSuitBinding binding;
    private final Context context;
    private final CartViewModel cartViewModel;
    private final boolean isLogin;
    /**
     * Overwritten with the suit's buy number on each setData; the counter callback gets its new
     * value as a parameter instead.
     */
    private int count = 1;

    public CartSuitViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
        isLogin = AccountHelper.getInstance().isLogin();
        // The hosting context must implement ViewModelStoreOwner; rows sharing that owner get the
        // same CartViewModel.
        cartViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(CartViewModel.class);

    }

    public void setData(CartProductSuitEntity entity) {
        List<CartProductEntity> cartProductEntityList = entity.getCartProductEntityList();


        // Old member rows and dividers are removed first, because views are recycled between
        // suits.
        binding.llCartSort.removeAllViews();
        // Each product is followed by a divider, and the last divider is then removed: 3 products
        // give 6 children, trimmed to 5. An empty list leaves 0 children and removes nothing.
        for (CartProductEntity data : cartProductEntityList) {
            View view = generateSuitProductItem(data);
            binding.llCartSort.addView(view);
            // 动态插入一条分割线
            View line = generateLine();
            binding.llCartSort.addView(line);
        }
        // 移除最后一条分割线
        if (binding.llCartSort.getChildCount() > 0) {
            binding.llCartSort.removeViewAt(binding.llCartSort.getChildCount() - 1);
        }
        // 是否被勾选
        binding.includeSuit.cbCheck.setOnCheckedChangeListener(null);
        // The listener is cleared just above, so restoring the saved state does not reach
        // changeSuitChooseState.
        binding.includeSuit.cbCheck.setChecked(entity.isChecked());
        binding.includeSuit.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setChecked(isChecked);
                cartViewModel.notifyProductStateChanged(isChecked);
                // Selection applies to the whole suit: the full member list and the suit uuid go
                // to the view model together.
                cartViewModel.changeSuitChooseState(isLogin, cartProductEntityList, entity.getSuitUuid(), isChecked);
            }
        });
        // 套装名称
        binding.includeSuit.tvSuitName.setText(entity.getSuitMainEntity().getName());
        // 套装数量
        binding.includeSuit.mpvCart.setOnCountChangedListener(null);
        count = entity.getBuyNum();
        binding.includeSuit.mpvCart.setCount(count);
        // The suit's stock string is parsed here as the counter's upper limit.
        binding.includeSuit.mpvCart.setUpperLimit(Integer.parseInt(entity.getStockNo()));
        binding.includeSuit.mpvCart.setOnCountChangedListener(new CartMinusPlusView.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count1) {
                // count1 is the new suit count; it is sent with the member list and suit uuid so
                // every member changes together.
                cartViewModel.changeSuitNums(isLogin, cartProductEntityList, count1, entity.getSuitUuid());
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
        // 价格绑定
        try {
            String suitTotalPrice = entity.getSuitTotalPrice();
            String suitCostAmount = entity.getSuitCostAmount();
            // Both price strings are parsed as BigDecimal; String.valueOf keeps the parsed scale,
            // so "299.00" is shown as "299.00".
            BigDecimal suitTotalPriceNumber = new BigDecimal(suitTotalPrice);
            BigDecimal suitCostAmountNumber = new BigDecimal(suitCostAmount);
            SpannableString spannableString = CartTextUtil.changTextDifferentSize(String.valueOf(suitTotalPriceNumber), 0.75F);
            binding.includePrice.tvNowPrice.setText(spannableString);
            // The old price is shown only when cost is above 0 and above the total: total 299,
            // cost 358 shows it, and cost 0 or 299 hides it.
            if (suitCostAmountNumber.compareTo(BigDecimal.valueOf(0)) > 0 && suitCostAmountNumber.compareTo(suitTotalPriceNumber) > 0) {
                // 原价
                binding.includePrice.tvOldPrice.setVisibility(View.VISIBLE);
                SpannableString oldPriceText = CartTextUtil.changTextDifferentSize(CommConst.SYMBOL_MONEY + suitCostAmountNumber, 0.75F);
                binding.includePrice.tvOldPrice.setText(oldPriceText);
                binding.includePrice.tvOldPrice.getPaint().setFlags(binding.includePrice.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.includePrice.tvOldPrice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parsing a null or non-numeric price lands here, which hides the old price and shows
            // the raw total string.
            binding.includePrice.tvOldPrice.setVisibility(View.GONE);
            SpannableString spannableString = CartTextUtil.changTextDifferentSize(entity.getSuitTotalPrice(), 0.75F);
            binding.includePrice.tvNowPrice.setText(spannableString);
        }
    }

    private View generateLine() {
        // The divider is inflated against llCartSort for layout params only; setData adds it.
        return LayoutInflater.from(context).inflate(R.layout.cart_layout_line_16toleft, binding.llCartSort, false);
    }

    /**
     * Builds a read-only member row: checkbox hidden, counter replaced by an "x" count label,
     * single market price shown, no struck-through price.
     */
    private View generateSuitProductItem(CartProductEntity entity) {
        CartLayoutProductBinding productBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_layout_product, binding.llCartSort, false);

        //跳转逻辑
        productBinding.getRoot().setOnClickListener(v -> {
            TclRouter.getInstance()
                    .from(v)
                    .build("/mall/goodsDetail")
                    .withString("uuid", entity.getProductId())
                    .withString("skuNo", entity.getAttrIds())
                    .navigation();
        });

        // INVISIBLE rather than GONE keeps the checkbox's space, so member rows stay aligned with
        // selectable rows.
        productBinding.ccsvChecked.setVisibility(View.INVISIBLE);
        // 商品名字
        productBinding.tvProductName.setText(entity.getProductName());
        productBinding.tvProductName.setTextColor(ColorUtils.getColor(R.color.color_333333));
        // 商品图片
        int px = AutoSizeUtils.dp2px(context, 4);
        Glide.with(context)
                .load(entity.getProductImgUrl())
                .transform(new CornerTransform(px, px, px, px))
                .into(productBinding.ivProduct);
        // 商品库存
        if (Integer.parseInt(entity.getStockNo()) <= 5) {
            productBinding.tvProductStock.setVisibility(View.VISIBLE);
        } else {
            productBinding.tvProductStock.setVisibility(View.GONE);
        }
        // 已选什么SKU
        List<CartProductEntity.AttrValuesEntity> attrValues = entity.getAttrValues();
        // There is no else branch; each member row is freshly inflated, so it holds no stale SKU
        // text.
        if (attrValues != null) {
            StringBuilder sb = new StringBuilder();
            for (CartProductEntity.AttrValuesEntity v : attrValues) {
                sb.append(v.getValue()).append(" ");
            }
            productBinding.tvChoosedSku.setText(sb);
        }
        // 价格
        productBinding.llPrice.setVisibility(View.VISIBLE);
        productBinding.tvProductPriceUnit.setText(CommConst.SYMBOL_MONEY);
        productBinding.cartMpv.setVisibility(View.GONE);
        productBinding.tvCount.setVisibility(View.VISIBLE);
        productBinding.tvCount.setText("x" + entity.getBuyNum());
        SpannableString spannableString = CartTextUtil.changTextDifferentSize(entity.getSingleMarketPrice(), 0.75F);
        productBinding.tvProductPrice.setText(spannableString);
        // 原价
        productBinding.tvLineatePrice.setVisibility(View.GONE);

        productBinding.tvInvalid.setVisibility(View.GONE);
        if (entity.getPim() != null) {
            // 标签
            String promotionTag = entity.getPim().getPromotionTag();
            String promotionTagId = entity.getPim().getPromotionTagId();
            // Tag id picks only the style, and ids other than the two named ones get the "staff"
            // style. The tag text check below then decides visibility: non-empty shows it with
            // that text, empty hides it.
            if (TextUtils.equals(promotionTagId, "staff")) {
                productBinding.tvPriceType.setVisibility(View.VISIBLE);
                productBinding.tvPriceType.setTextColor(context.getResources().getColor(R.color.color_E64C3D));
                productBinding.tvPriceType.setBackgroundResource(R.drawable.bg_cart_price_staff);
            } else if (TextUtils.equals(promotionTagId, "staff_friends")) {
                productBinding.tvPriceType.setVisibility(View.VISIBLE);
                productBinding.tvPriceType.setTextColor(context.getResources().getColor(R.color.color_D68F14));
                productBinding.tvPriceType.setBackgroundResource(R.drawable.bg_cart_price_staff_friends);
            } else {
                productBinding.tvPriceType.setVisibility(View.VISIBLE);
                productBinding.tvPriceType.setTextColor(context.getResources().getColor(R.color.color_E64C3D));
                productBinding.tvPriceType.setBackgroundResource(R.drawable.bg_cart_price_staff);
            }
            if (!TextUtils.isEmpty(promotionTag)) {
                productBinding.tvPriceType.setVisibility(View.VISIBLE);
                productBinding.tvPriceType.setText(promotionTag);
            } else {
                productBinding.tvPriceType.setVisibility(View.GONE);
            }
        } else {
            productBinding.tvPriceType.setVisibility(View.GONE);
        }

        return productBinding.getRoot();
    }


}
