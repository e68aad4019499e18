/*
 * Binds coupon rows for a selection list. Each row shows the name, a usage-range label, an
 * optional channel tag, validity text, the face value and the spending threshold. The range and
 * tag are chosen from string codes on the coupon.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmorder.databinding.ItemCouponSelectBinding;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.AppGlobals;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @类描述：优惠券选择
 */

public class CouponSelectAdapter extends BaseQuickAdapter<CouponValueBean, BaseDataBindingHolder<ItemCouponSelectBinding>> {

    private String uuid;

    public CouponSelectAdapter(List<CouponValueBean> data) {
        super(R.layout.item_coupon_select, data);

    }

    /**
     * 记录选中的优惠券uuid
     */
    public void setClickPosition(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemCouponSelectBinding> holder, CouponValueBean item) {


        ItemCouponSelectBinding binding = holder.getDataBinding();
        // Rows whose layout has no data binding are left unbound.
        if (binding == null) return;
        holder.setText(R.id.tv_name, item.getCouponTypeName());

        // Code "1" shows the whole-store label, an empty code hides the range, and any other value
        // shows the partial-products label.
        if (TextUtils.equals(item.getRaleType(), "1")) {//1 全商城
            holder.setVisible(R.id.tv_range, true);
            holder.setText(R.id.tv_range, "全场可用");
        } else if (TextUtils.isEmpty(item.getRaleType())) {
            holder.setVisible(R.id.tv_range, false);

        } else {
            holder.setVisible(R.id.tv_range, true);
            holder.setText(R.id.tv_range, "部分商品可用");
        }

        // Codes "2" and "3" show a channel tag and give the name a 42dp right margin to leave room
        // for it. Other codes reset the margin to 0 and hide the tag, which a recycled row would
        // otherwise keep from its last item.
        if (TextUtils.equals(item.getMobileUseScope(), "2")) {//2:app专用 3:小程序专用
            ((FrameLayout.LayoutParams) binding.tvName.getLayoutParams()).rightMargin = AutoSizeUtils.dp2px(AppGlobals.getApplication(), 42.0f);
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.tvTag.setText("App专用");
        } else if (TextUtils.equals(item.getMobileUseScope(), "3")) {
            ((FrameLayout.LayoutParams) binding.tvName.getLayoutParams()).rightMargin = AutoSizeUtils.dp2px(AppGlobals.getApplication(), 42.0f);
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.tvTag.setText("小程序专用");

        } else {
            ((FrameLayout.LayoutParams) binding.tvName.getLayoutParams()).rightMargin = 0;
            binding.tvTag.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_valid_date, item.getEffectiveTimeDes());
        holder.setText(R.id.tv_unit, CommConst.SYMBOL_MONEY);
        // stripTrailingZeros alone turns 10.00 into 1E+1, so toPlainString is needed to print
        // "10"; 5.50 prints as "5.5".
        holder.setText(R.id.tv_coupon_denomination, item.getDenomination().stripTrailingZeros().toPlainString());
        // A threshold of 100.00 gives "满100元可用".
        holder.setText(R.id.tv_coupon_condition, String.format("满%s元可用", item.getCouCondition().stripTrailingZeros().toPlainString()));

    }
}
