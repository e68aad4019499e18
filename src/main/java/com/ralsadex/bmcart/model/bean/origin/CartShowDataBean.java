/*
 * Carries the whole cart view: the product lines in carts, the store groups in cartStores, and
 * selection totals and counts. It only stores and returns values; no total or count is recomputed
 * when carts changes, so the caller keeps them consistent.
 */
package com.ralsadex.bmcart.model.bean.origin;

import java.util.List;

public class CartShowDataBean {

    /**
     * Both totals are strings, so they hold whatever formatting the caller set and must be parsed
     * before arithmetic.
     */
    private String cartsTotalMount;     // 选中商品的总价
    private String productTotalMount;   // 商品选中的数量
    private boolean cartsShowToBlance;

    /**
     * Typed Object, so its contents are whatever the setter received.
     */
    private Object storePromotionsList; // 异常数据

    /**
     * Counts default to 0 and are set independently of carts; clearing or replacing the list does
     * not reset them.
     */
    private int cartProductCount; // 购物车内所有商品种类的数量
    private int cartProductCount_sel; // 购物车所有选中商品种类的数量

    private List<CartProductBean> carts;    // 售卖产品的信息

    private List<CartStoresBean> cartStores;    // 售卖店铺的信息

    public String getCartsTotalMount() {
        return cartsTotalMount;
    }

    public void setCartsTotalMount(String cartsTotalMount) {
        this.cartsTotalMount = cartsTotalMount;
    }

    public String getProductTotalMount() {
        return productTotalMount;
    }

    public void setProductTotalMount(String productTotalMount) {
        this.productTotalMount = productTotalMount;
    }

    public boolean isCartsShowToBlance() {
        return cartsShowToBlance;
    }

    public void setCartsShowToBlance(boolean cartsShowToBlance) {
        this.cartsShowToBlance = cartsShowToBlance;
    }

    public Object getStorePromotionsList() {
        return storePromotionsList;
    }

    public void setStorePromotionsList(Object storePromotionsList) {
        this.storePromotionsList = storePromotionsList;
    }

    public int getCartProductCount() {
        return cartProductCount;
    }

    public void setCartProductCount(int cartProductCount) {
        this.cartProductCount = cartProductCount;
    }

    public int getCartProductCount_sel() {
        return cartProductCount_sel;
    }

    public void setCartProductCount_sel(int cartProductCount_sel) {
        this.cartProductCount_sel = cartProductCount_sel;
    }

    public List<CartProductBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartProductBean> carts) {
        this.carts = carts;
    }

    public List<CartStoresBean> getCartStores() {
        return cartStores;
    }

    public void setCartStores(List<CartStoresBean> cartStores) {
        this.cartStores = cartStores;
    }
}
