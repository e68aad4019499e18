/*
 * Row holder for one gift. It binds the item view once and, in setData, loads the image, sets the
 * name, sets a tap that opens the gift's product detail page when it has a uuid, and rebuilds a
 * group of SpecValueView chips from the gift's non-empty SKU values.
 */
package com.ralsadex.bmprodetail.ui.dialog.gift;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmprodetail.databinding.ProdetailGiftItemBinding;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;

public class GiftViewHolder extends RecyclerView.ViewHolder {

    private final ProdetailGiftItemBinding binding;

    public GiftViewHolder(View itemView) {
        super(itemView);
        // setData checks this binding for null and does nothing when it is null.
        binding = DataBindingUtil.bind(itemView);
    }

    public void setData(OptionEntity.ProductGiftValue productGiftValue) {
        if (binding != null) {
            // The placeholder is shown until Glide finishes loading the small image.
            Glide.with(binding.ivGift).load(productGiftValue.getSmallImageUrl()).placeholder(new PlaceHolderDrawable(binding.getRoot().getContext())).into(binding.ivGift);
            binding.tvGiftName.setText(productGiftValue.getProductName());
            if (!TextUtils.isEmpty(productGiftValue.getProductUuid())) {
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TclRouter.getInstance().from(v).build("/mall/goodsDetail").withString("uuid", productGiftValue.getProductUuid()).navigation();
                    }
                });
            } else {
                // Holders are reused, so the listener is cleared here; otherwise a gift without a
                // uuid would keep the tap action of an earlier row.
                binding.getRoot().setOnClickListener(null);
            }
            // Chips are removed before adding new ones, because a reused holder would otherwise
            // keep the chips of earlier rows.
            binding.specValueGroupView.removeAllViews();
            // getSkuValueList must not return null, since the loop would then throw. Empty entries
            // get no chip.
            for (String value : productGiftValue.getSkuValueList()) {
                if (!TextUtils.isEmpty(value)) {
                    SpecValueView specValueView = new SpecValueView(binding.getRoot().getContext());
                    specValueView.setText(value);
                    binding.specValueGroupView.addView(specValueView);
                }
            }
        }
    }
}
