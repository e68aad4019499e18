/*
 * Item provider for view type 1 that shows a product's image album in a banner. Each bind sets the
 * commodity on the layout binding and ties the banner view to the owner's lifecycle once. It then
 * installs a fresh circle indicator and an AlbumAdapter built from the album list.
 */
package com.ralsadex.bmservice.ui.adapter;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.bean.PointsMallBaseEntity;
import com.ralsadex.bmservice.databinding.PointMallDetailIntroLayoutBinding;
import com.ralsadex.libaarwrapper.R;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 积分商城：商品头图轮播区域
 */
public class PointMallDetailIntroProvider extends BaseItemProvider<PointsMallBaseEntity> {

    /**
     * Lifecycle owner supplied by the detail adapter, which every banner bound here observes.
     */
    private LifecycleOwner owner;

    /**
     * Banner views that already observe owner's lifecycle.
     */
    private final Set<View> observedBanners = Collections.newSetFromMap(new WeakHashMap<>());

    public PointMallDetailIntroProvider(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.point_mall_detail_intro_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PointsMallBaseEntity pointsMallBaseEntity) {
        BaseDataBindingHolder<PointMallDetailIntroLayoutBinding> holder = new BaseDataBindingHolder<>(baseViewHolder.itemView);
        PointMallDetailIntroLayoutBinding binding = holder.getDataBinding();

        if(binding==null) return;

        // Only commodity entities are bound, and any other entity of type 1 leaves the view
        // unchanged.
        if(pointsMallBaseEntity instanceof PointsCommodityEntity){
            bindAlbum(binding, (PointsCommodityEntity) pointsMallBaseEntity);
        }
    }

    public void bindAlbum(PointMallDetailIntroLayoutBinding binding, PointsCommodityEntity commodityEntity){
        binding.setEntity(commodityEntity);
        // Each bind attaches a new AlbumAdapter, and the lifecycle observer ties the banner to
        // owner once per banner view.
        if (observedBanners.add(binding.albumBanner)) {
            binding.albumBanner.addBannerLifecycleObserver(owner);//添加生命周期观察者
        }
        // The indicator and adapter are replaced on every bind, so a reused banner always shows
        // the current product's album.
        binding.albumBanner
                .setIndicator(new CircleIndicator(getContext()))//设置页码指示器
                .setAdapter(new AlbumAdapter(commodityEntity.getAlbumList()));
    }
}
