/*
 * Shows a bundle (suit) that can no longer be bought: its checkbox is marked invalid, the suit
 * name is shown, and one child row per product is rebuilt with separator lines between them. One
 * reason is worked out for the whole suit and passed to every child row. Off-sale is checked
 * before out-of-stock. Out-of-stock child rows open the goods detail page when tapped; off-sale
 * rows do nothing.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcart.databinding.CartItemInvalidSuitBinding;
import com.ralsadex.bmcart.databinding.CartLayoutProductBinding;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductSuitEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 购物车失效套装布局
 */
public class CartInvalidProductSuitViewHolder extends RecyclerView.ViewHolder {


    /**
     * Reason codes passed to generateInvalidSuitChikdtem. A type of -1 means neither applies; the
     * label is still shown, but its text is not set.
     */
    public final static int TYPE_NOSTOCK = 1;
    public final static int TYPE_NOTONSELL = 2;


    private final Context context;
    private CartItemInvalidSuitBinding binding;

    public CartInvalidProductSuitViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
    }

    public void setData(CartInvalidProductSuitEntity cartInvalidProductSuitEntity) {

        // For example, a suit on sale with stock "0" gives TYPE_NOSTOCK, but an off-sale suit with
        // stock "0" gives TYPE_NOTONSELL, because the sale check runs first.
        int type = -1;
        if (!cartInvalidProductSuitEntity.isSuitOnSell()) {
            type = TYPE_NOTONSELL;
        } else if (TextUtils.equals(cartInvalidProductSuitEntity.getStockNo(), "0")) {
            type = TYPE_NOSTOCK;
        }

        int finalType = type;
        binding.ccsvChecked.setInvalid(true);
        binding.tvSuitName.setText(cartInvalidProductSuitEntity.getSuitMainEntity().getName());

        //处理套装内部子项
        List<CartProductEntity> cartProductEntities = cartInvalidProductSuitEntity.getCartProductEntityList();
        // Holders are recycled, so child rows from the suit bound before must be removed or they
        // would pile up.
        binding.llSuitContent.removeAllViews();
        // Each product adds a row and then a line. For example, 3 products give 6 children: row,
        // line, row, line, row, line.
        for (CartProductEntity cartProductEntity : cartProductEntities) {
            View view = generateInvalidSuitChikdtem(cartProductEntity, finalType);
            binding.llSuitContent.addView(view);
            View lineView = generateLine();
            binding.llSuitContent.addView(lineView);
        }
        // Drops the trailing line, so lines sit only between rows. Continuing the example, 6
        // children become 5.
        binding.llSuitContent.removeViewAt(binding.llSuitContent.getChildCount() - 1);
    }

    private View generateLine() {
        View lineView = LayoutInflater.from(context).inflate(R.layout.cart_layout_line_138toleft,
            binding.llSuitContent, false);
        return lineView;
    }

    /**
     * Builds one child row from the shared product layout. The checkbox is INVISIBLE, not GONE, so
     * it still takes its space and the rows stay lined up; the price and SKU views are hidden and
     * the status label is shown.
     */
    private View generateInvalidSuitChikdtem(CartProductEntity cartProductEntity, int type) {


        CartLayoutProductBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.cart_layout_product, binding.llSuitContent, false);

        itemBinding.ccsvChecked.setVisibility(View.INVISIBLE);

        itemBinding.tvProductName.setText(cartProductEntity.getProductName());

        itemBinding.tvProductName.setTextColor(ColorUtils.getColor(R.color.color_40_2D3132));
        // A 4 dp radius converted to pixels and used for all four corners of the product image.
        int dp = AutoSizeUtils.dp2px(context, 4);
        Glide.with(context).load(cartProductEntity.getProductImgUrl()).transform(
            new CornerTransform(dp, dp, dp, dp)).into(itemBinding.ivProduct);
        itemBinding.tvChoosedSku.setVisibility(View.GONE);
        itemBinding.llPrice.setVisibility(View.GONE);
        itemBinding.tvInvalid.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_NOTONSELL:
                itemBinding.tvInvalid.setText("已下架");
                break;
            case TYPE_NOSTOCK:
                itemBinding.tvInvalid.setText("缺货中");
                // Only out-of-stock rows get a click listener. The row is newly inflated on every
                // bind, so no listener carries over from an earlier binding.
                itemBinding.getRoot().setOnClickListener(v ->
                    TclRouter.getInstance().from(v).build("/mall/goodsDetail")
                        .withString("uuid", cartProductEntity.getProductId())
                        .withString("skuNo", cartProductEntity.getAttrIds())
                        .navigation());
                break;
        }

        return itemBinding.getRoot();
    }
}
