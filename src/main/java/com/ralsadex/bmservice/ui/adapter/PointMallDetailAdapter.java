/*
 * The intro and description providers are registered once, for the given lifecycle owner, and each
 * row picks its provider by the adapter type its entity reports.
 */
package com.ralsadex.bmservice.ui.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.ralsadex.bmcomm.bean.PointsMallBaseEntity;

import java.util.List;

/**
 * 积分商城：商品详情页适配器（轮播图、商品描述等）
 */
public class PointMallDetailAdapter extends BaseProviderMultiAdapter<PointsMallBaseEntity> {

    public PointMallDetailAdapter(LifecycleOwner owner) {
        addItemProvider(new PointMallDetailIntroProvider(owner));
        addItemProvider(new PointMallDetailDescProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends PointsMallBaseEntity> data, int position) {
        // The value returned must equal a registered provider's item view type, 1 for intro or 2
        // for description, for that provider to bind the row.
        return data.get(position).getAdapterType();
    }
}
