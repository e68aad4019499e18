/*
 * Binds one invalid product into the included product layout: the checkbox is marked invalid, the
 * name is greyed, the image has rounded corners, the SKU text is built from the attribute values,
 * and a status label is shown. Off-sale takes precedence over out-of-stock. An off-sale row has
 * its click listener cleared, while an out-of-stock row opens the goods detail page for that
 * product and SKU.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcart.databinding.CartItemInvalidProductBinding;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 购物车失效商品单品布局（单品失效）
 */
public class CartInvalidProductViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private CartItemInvalidProductBinding binding;

    public CartInvalidProductViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
    }

    public void setData(CartInvalidProductEntity invalidProductEntity) {
        binding.includeProduct.ccsvChecked.setInvalid(true);

        binding.includeProduct.tvProductName.setText(invalidProductEntity.getProductName());

        binding.includeProduct.tvProductName.setTextColor(
            ColorUtils.getColor(R.color.color_40_2D3132));
        // 4 dp converted to pixels and used as the radius on all four image corners.
        int dp = AutoSizeUtils.dp2px(context, 4);
        Glide.with(context).load(invalidProductEntity.getProductImgUrl()).transform(
            new CornerTransform(dp, dp, dp, dp)).into(binding.includeProduct.ivProduct);

        //可能存在无sku的情况
        List<CartProductEntity.AttrValuesEntity> attrValues = invalidProductEntity.getAttrValues();
        // Null attributes clear the SKU text. For example, the values 红色 and 256gb give
        // "红色 256gb " with a trailing space.
        if (attrValues != null) {
            //例如  红色  iphone6 256gb
            StringBuilder stringBuilder = new StringBuilder();
            for (CartProductEntity.AttrValuesEntity attrValuesEntity : attrValues) {
                stringBuilder.append(attrValuesEntity.getValue());
                stringBuilder.append(" ");
            }
            binding.includeProduct.tvChoosedSku.setText(stringBuilder);
        } else {
            binding.includeProduct.tvChoosedSku.setText("");
        }

        // Either reason hides the price and shows the status label. The stock value is compared as
        // the string "0", and TextUtils.equals accepts null without throwing.
        if (TextUtils.equals("0", invalidProductEntity.getStockNo())
            || !invalidProductEntity.isOnSell()) {
            binding.includeProduct.llPrice.setVisibility(View.GONE);
            binding.includeProduct.tvInvalid.setVisibility(View.VISIBLE);
        }

        // Checked before stock, so an off-sale product with stock "0" shows "已下架" and is not
        // clickable. Clearing the listener removes one a recycled holder may still have from an
        // out-of-stock binding.
        if (!invalidProductEntity.isOnSell()) {
            binding.includeProduct.tvInvalid.setText("已下架");
            binding.includeProduct.getRoot().setOnClickListener(null);
        } else if (TextUtils.equals("0", invalidProductEntity.getStockNo())) {
            binding.includeProduct.tvInvalid.setText("缺货中");
            binding.includeProduct.getRoot().setOnClickListener(v ->
                TclRouter.getInstance().from(v).build("/mall/goodsDetail")
                    .withString("uuid", invalidProductEntity.getProductId())
                    .withString("skuNo", invalidProductEntity.getAttrIds())
                    .navigation());
        }
    }
}
