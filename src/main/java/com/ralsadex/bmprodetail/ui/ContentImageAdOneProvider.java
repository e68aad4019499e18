/*
 * Renders image-ad rows in a multi-type list built on BaseItemProvider. Each row's image view is
 * sized from the entity's ratio and loaded with Glide over a placeholder drawable. A tap opens the
 * entity's jump URL through TangramCellClickSupport, and repeated quick taps are dropped. Rows
 * whose entity is not an ImageAdOneEntity are left untouched.
 */
package com.ralsadex.bmprodetail.ui;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmprodetail.databinding.ProdetailContentItemBinding;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.ImageAdOneEntity;
import com.ralsadex.libaarwrapper.R;

public class ContentImageAdOneProvider extends BaseItemProvider<BaseItemEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.prodetail_content_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseItemEntity baseItemEntity) {
        //图文广告1
        if (baseItemEntity instanceof ImageAdOneEntity){
            // A data-binding holder is wrapped around the existing item view on every bind; the
            // null check below skips rows whose view yields no binding.
            BaseDataBindingHolder<ProdetailContentItemBinding> viewHolder = new BaseDataBindingHolder<>(baseViewHolder.itemView);
            ImageAdOneEntity imageAdOneEntity = (ImageAdOneEntity) baseItemEntity;
            ProdetailContentItemBinding binding = viewHolder.getDataBinding();
            if (binding!=null){
                // The ratio is set again on every bind because a recycled view may still carry the
                // previous row's ratio.
                binding.image.setAspectRatio(imageAdOneEntity.getRatio());
                Glide.with(binding.getRoot().getContext())
                        .load(imageAdOneEntity.getUrl())
                        .placeholder(new PlaceHolderDrawable(binding.getRoot().getContext()))
                        .into(binding.image);
                // The listener is replaced on each bind, so a recycled view always jumps to the
                // URL of the entity it currently shows.
                binding.image.setOnClickListener(v -> {
                    // A tap that DoubleClickUtil reports as a double click is ignored, so a fast
                    // double tap opens the target once.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    TangramCellClickSupport.jumpByUrl(binding.image, imageAdOneEntity.getJumpUrl());
                });
            }
        }
    }

    @Override
    public int getItemViewType() {
        // This type must differ from the other providers' types, or the adapter cannot tell the
        // rows apart.
        return BaseItemEntity.CONTENT_IMAGE_AD_ONE;
    }
}
