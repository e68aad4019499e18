/*
 * Pairs a recharge view that receives a product page with a presenter that loads products and
 * requests order info by price and channel.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.tcast.shortplay.data.entity.ProductPageEntity;

public class RechargeContract {
    interface View {
        void notifyProducts(ProductPageEntity productPage);
    }

    interface Presenter extends BasePresenter {

        void loadProductData();

        void reqOrderInfo(String price, String channel);
    }
}
