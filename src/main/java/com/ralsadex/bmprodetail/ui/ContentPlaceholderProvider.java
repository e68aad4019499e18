/*
 * Supplies the row for the PLACEHOLDER type, whose layout is shown as inflated because convert
 * binds nothing.
 */
package com.ralsadex.bmprodetail.ui;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.libaarwrapper.R;

public class ContentPlaceholderProvider extends BaseItemProvider<BaseItemEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.prodetail_placeholder_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseItemEntity baseItemEntity) {

    }

    @Override
    public int getItemViewType() {
        return BaseItemEntity.PLACEHOLDER;
    }
}
