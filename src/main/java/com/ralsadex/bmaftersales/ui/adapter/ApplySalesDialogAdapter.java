/*
 * Binds each option of a selection dialog into an item_apply_sales_dialog row by handing the whole
 * option bean to the row's data-binding layout. The layout's own binding expressions render the
 * bean's content and selected state, so this adapter sets no views itself.
 */
package com.ralsadex.bmaftersales.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmaftersales.databinding.ItemApplySalesDialogBinding;
import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class ApplySalesDialogAdapter extends BaseQuickAdapter<ApplySalesDialogEntity.DataBean, BaseDataBindingHolder<ItemApplySalesDialogBinding>> {

    public ApplySalesDialogAdapter(List<ApplySalesDialogEntity.DataBean> data) {
        super(R.layout.item_apply_sales_dialog, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemApplySalesDialogBinding> holder, ApplySalesDialogEntity.DataBean item) {
        ItemApplySalesDialogBinding dataBinding = holder.getDataBinding();
        // The holder can lack a binding if the row layout is not a data-binding layout, so the row
        // is left unbound rather than failing.
        if (dataBinding == null) {
            return;
        }
        dataBinding.setBean(item);
        // Forces the bean's values into the views now, not on the next frame, so a recycled row
        // never briefly shows the previous item.
        dataBinding.executePendingBindings();
    }
}
