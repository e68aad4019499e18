/*
 * Supplies the content title row for the CONTENT_TITLE type, whose layout is static, so convert
 * has nothing to bind.
 */
package com.ralsadex.bmprodetail.ui;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.libaarwrapper.R;

public class ContentTitleProvider extends BaseItemProvider<BaseItemEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.prodetail_content_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseItemEntity baseItemEntity) {

    }

    @Override
    public int getItemViewType() {
        return BaseItemEntity.CONTENT_TITLE;
    }
}
