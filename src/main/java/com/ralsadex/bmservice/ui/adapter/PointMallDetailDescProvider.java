/*
 * Item provider for view type 2 that renders one description image. It takes the data binding from
 * the row view and binds only ImgDesc entities. The image keeps its height-to-width ratio while
 * Glide loads it, with a placeholder shown meanwhile.
 */
package com.ralsadex.bmservice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.bean.PointsMallBaseEntity;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.databinding.PointMallDetailDescLayoutBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分商城：商品描述
 */
public class PointMallDetailDescProvider extends BaseItemProvider<PointsMallBaseEntity> {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.point_mall_detail_desc_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PointsMallBaseEntity pointsMallBaseEntity) {
        // The holder wraps the existing item view on each bind, so the binding is fetched from the
        // view rather than stored in the provider.
        BaseDataBindingHolder<PointMallDetailDescLayoutBinding> holder = new BaseDataBindingHolder<>(baseViewHolder.itemView);
        PointMallDetailDescLayoutBinding binding = holder.getDataBinding();
        if(binding == null) return;

        if(pointsMallBaseEntity instanceof PointsCommodityEntity.ImgDesc){
            bindDesc(binding, (PointsCommodityEntity.ImgDesc) pointsMallBaseEntity);
        }
    }

    public void bindDesc(PointMallDetailDescLayoutBinding binding, PointsCommodityEntity.ImgDesc imgDesc){

        // Rows with an invalid URL are left untouched, so a reused view can keep the previous
        // image and ratio.
        if(!ValidUtils.isValidData(imgDesc.getImgUrl())){
            return;
        }

        // Both sizes must be non-zero to avoid dividing by zero, and 1.0f forces float division.
        // For example, width 750 and height 1000 give 1.333 rather than the integer 1. Otherwise
        // the image falls back to square.
        if(imgDesc.getWidth()!=0 && imgDesc.getHeight()!=0){
            binding.image.setAspectRatio(1.0f*imgDesc.getHeight()/imgDesc.getWidth());
        } else {
            binding.image.setAspectRatio(1);
        }

        Glide.with(binding.image).load(imgDesc.getImgUrl()).placeholder(R.drawable.ic_placeholder).into(binding.image);
    }
}
