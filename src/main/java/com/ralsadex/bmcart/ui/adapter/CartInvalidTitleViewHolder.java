/*
 * Header row above the invalid items, with a button that clears them all. The constructor wires
 * everything once: it reads the login state, gets the CartViewModel, and on click shows a confirm
 * dialog. Confirming reads the invalid list from the cart's current LiveData value, asks the view
 * model to remove those products, and sends one report per product. Cancel does nothing.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcart.bi.CartReport;
import com.ralsadex.bmcart.databinding.CartItemInvalidTitleBinding;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.viewmodel.CartViewModel;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;

import java.util.List;

/**
 * 失效标题布局
 */
public class CartInvalidTitleViewHolder extends RecyclerView.ViewHolder {
    public CartInvalidTitleViewHolder(View itemView) {
        super(itemView);

        // Read once, when the holder is created; the confirm handler uses this captured value, not
        // the login state at click time.
        boolean isLogin = AccountHelper.getInstance().isLogin();

        // The cast needs the view's context to be a ViewModelStoreOwner, such as the hosting
        // activity. Any provider on that owner returns the same CartViewModel instance, so this
        // holder sees the same cart data as the other users of that view model.
        CartViewModel cartViewModel = new ViewModelProvider((ViewModelStoreOwner) itemView.getContext()).get(CartViewModel.class);

        CartItemInvalidTitleBinding binding = DataBindingUtil.bind(itemView);

        // If bind returns null, no listener is set and the clear button does nothing.
        if (binding != null) {
            binding.tvClear.setOnClickListener(v -> {
                CommonDialog commonDialog = new CommonDialog.HorizontalButtonBuilder(itemView.getContext())
                    .setContent("您确定要清空失效商品吗？")
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                        @Override
                        public void onClickRight(CommonDialog dialog) {
                            // A null cart value means there is nothing to clear, so the dialog
                            // only closes.
                            CartEntity value = cartViewModel.getCartShowLiveData().getValue();
                            if (value == null) {
                                dialog.dismiss();
                                return;
                            }
                            List<CartProductEntity> invalidCartProductEntityList = value.getInvalidCarts();
                            // An empty invalid list also just closes the dialog, with no remove
                            // call and no reports.
                            if (invalidCartProductEntityList.isEmpty()) {
                                dialog.dismiss();
                                return;
                            }

                            cartViewModel.removeInvalidCartProduct(isLogin, invalidCartProductEntityList);
                            // One report per removed product, each given the clear button's view.
                            for (CartProductEntity invalidCartProductEntity : invalidCartProductEntityList) {
                                CartReport.ofClearInvalid(v, invalidCartProductEntity);
                            }
                        }

                        @Override
                        public void onClickLeft(CommonDialog dialog) {

                        }
                    }).build();
                commonDialog.show();
            });
        }
    }
}
