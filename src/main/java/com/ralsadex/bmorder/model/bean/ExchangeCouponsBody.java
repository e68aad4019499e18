/*
 * Request body for redeeming a coupon code against an order, carrying the code, the order amount
 * and per-product cost entries. The outer class and ProductsBean are both Parcelable, and each
 * writes two strings and reads them back in the same order. The outer parcel carries only couponNo
 * and orderMoney, so products is null on an instance rebuilt from a Parcel.
 */
package com.ralsadex.bmorder.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExchangeCouponsBody implements Parcelable {

    //兑券码
    private String couponNo;
    //产品的价格
    private String orderMoney;
    //产品列表
    private List<ProductsBean> products;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Keeps the given list reference; nothing here copies or validates its entries.
     */
    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public ExchangeCouponsBody() {
    }

    /**
     * Must read in the order writeToParcel writes: couponNo, then orderMoney.
     */
    protected ExchangeCouponsBody(Parcel in) {
        couponNo = in.readString();
        orderMoney = in.readString();
    }

    public static final Creator<ExchangeCouponsBody> CREATOR = new Creator<ExchangeCouponsBody>() {
        @Override
        public ExchangeCouponsBody createFromParcel(Parcel in) {
            return new ExchangeCouponsBody(in);
        }

        @Override
        public ExchangeCouponsBody[] newArray(int size) {
            return new ExchangeCouponsBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponNo);
        dest.writeString(orderMoney);
    }

    /**
     * Per-product entry holding its subtotal and product id as two strings.
     */
    public static class ProductsBean implements Parcelable {

        /**
         * No-argument constructor for building an entry and then filling it through the setters.
         */
        public ProductsBean() {

        }

        /**
         * Reads productCost then productUuid, mirroring writeToParcel; the fields themselves are
         * declared at the end of the class.
         */
        protected ProductsBean(Parcel in) {
            productCost = in.readString();
            productUuid = in.readString();
        }

        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productCost);
            dest.writeString(productUuid);

        }

        public String getProductCost() {
            return productCost;
        }

        public void setProductCost(String productCost) {
            this.productCost = productCost;
        }

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        //产品小计
        private String productCost;

        //产品的uuid
        private String productUuid;

    }
}
