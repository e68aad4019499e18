/*
 * Renders one after-sales application per row, with one nested child view for each product in it.
 * Plain fields come from data binding. The after-sales number and type lines and the product
 * children are filled by hand on every bind. Taps on the right-hand button and the cancel button
 * are sent to the adapter's child-click listener, where the host tells them apart by view id.
 */
package com.ralsadex.bmaftersales.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmaftersales.databinding.ItemApplySalesListBinding;
import com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.view.OrderMoneyView;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class ApplySalesListAdapter extends BaseQuickAdapter<ApplySalesListEntity,
        BaseDataBindingHolder<ItemApplySalesListBinding>> {

    public ApplySalesListAdapter(List<ApplySalesListEntity> data) {
        super(R.layout.item_apply_sales_list, data);
        // Only views registered here fire the adapter's child-click callback. Any new tappable
        // button in the row must be added here too.
        addChildClickViewIds(R.id.tv_right, R.id.tv_apply_cancel);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemApplySalesListBinding> holder, ApplySalesListEntity item) {
        ItemApplySalesListBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) {
            return;
        }
        dataBinding.setBean(item);
        // The product children are rebuilt on each bind because the holder may be recycled from a
        // row with a different product list.
        addApplySalesChild(dataBinding.llApplySales, item.getData(), getContext());
        dataBinding.tvApplyNo.setText(String.format("售后编号：%s", item.getAfterServiceNo()));
        dataBinding.tvApplyType.setText(String.format("售后类型：%s", item.getApplyText()));
        dataBinding.executePendingBindings();

    }

    /**
     * Fills the container with one child_apply_sales_list view for each product, in list order. A
     * list of two products gives two children, each with its own image, title, price, style, count
     * and refund amount.
     */
    private void addApplySalesChild(LinearLayout linearLayout, List<ApplySalesListEntity.DataBean> data, Context context) {
        if (data == null || data.size() == 0) {
            return;
        }
        // Clears children left over from an earlier bind of this recycled holder. Without this,
        // products would pile up each time the row scrolls back into view.
        linearLayout.removeAllViews();
        for (ApplySalesListEntity.DataBean dataBean : data) {
            // A null parent means the child's root layout params are not taken from the container.
            View childView = LayoutInflater.from(context).inflate(R.layout.child_apply_sales_list, null);
            Glide.with(context).load(dataBean.getImageUrl()).
                    placeholder(new PlaceHolderDrawable(getContext())).
                    into((ImageView) childView.findViewById(R.id.iv_image));
            ((TextView) childView.findViewById(R.id.tv_title)).setText(dataBean.getTitle());
            ((OrderMoneyView) childView.findViewById(R.id.omv_price)).setTotalMoney(dataBean.getPrice());
            ((TextView) childView.findViewById(R.id.tv_style)).setText(dataBean.getStyle());
            ((TextView) childView.findViewById(R.id.tv_num)).setText(dataBean.getNum());
            ((TextView) childView.findViewById(R.id.tv_refund_money)).setText(dataBean.getBackMoney());
            // Children are added in the order of the list, so they appear top to bottom in that
            // order.
            linearLayout.addView(childView);
        }
    }
}
