package com.ralsadex.bmprodetail.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.ImageAdOneEntity;

import java.util.List;

/**
 * 详情页适配器
 *
 */
public class ProDetailAdapter extends BaseProviderMultiAdapter<BaseItemEntity> {

    @Override
    protected int getItemType(List<? extends BaseItemEntity> data, int position) {

        if (position == 0) {
            addItemProvider(new OptionProvider());
            return 2;
        }
        if (position == 1) {
            addItemProvider(new ContentTitleProvider());
            return 3;

        }
        if(position == data.size() - 1){
            addItemProvider(new ContentPlaceholderProvider());
            return 6;
        }

        if (data.get(position) instanceof ImageAdOneEntity) {
            addItemProvider(new ContentImageAdOneProvider());
            return 5;

        }
        addItemProvider(new ContentItemProvider());

        return 4;

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
