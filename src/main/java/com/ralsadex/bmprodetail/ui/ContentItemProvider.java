/*
 * Renders plain content image rows. It uses the same layout as the image-ad rows: the image is
 * sized by the entity's ratio and loaded with Glide over a placeholder, with no click handling.
 * Only ContentEntity items are drawn.
 */
package com.ralsadex.bmprodetail.ui;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmprodetail.databinding.ProdetailContentItemBinding;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.ContentEntity;
import com.ralsadex.libaarwrapper.R;

public class ContentItemProvider extends BaseItemProvider<BaseItemEntity> {


    @Override
    public int getLayoutId() {
        return R.layout.prodetail_content_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseItemEntity baseItemEntity) {
        if (baseItemEntity instanceof ContentEntity){
            // The binding holder is rebuilt from the item view on each bind, and a missing binding
            // skips the row.
            BaseDataBindingHolder<ProdetailContentItemBinding> viewHolder = new BaseDataBindingHolder<>(baseViewHolder.itemView);
            ContentEntity contentEntity = (ContentEntity) baseItemEntity;
            ProdetailContentItemBinding binding = viewHolder.getDataBinding();
            if (binding != null) {
                // The ratio is reapplied on every bind because recycled views keep the previous
                // row's ratio.
                binding.image.setAspectRatio(contentEntity.getRatio());
                Glide.with(binding.getRoot().getContext())
                        .load(contentEntity.getUrl())
                        .placeholder(new PlaceHolderDrawable(binding.getRoot().getContext()))
                        .into(binding.image);
            }

        }
    }

    @Override
    public int getItemViewType() {
        // This type must stay distinct from the types used by the sibling providers.
        return BaseItemEntity.CONTENT_ITEM;
    }
}
