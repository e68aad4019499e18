/*
 * Builds the cart's display model from the server's CartShowDataBean in one pass through parse.
 * Totals and counts are copied as they are, and each product is sorted into sellable or
 * unavailable and turned into a row entity. All rows go into one list whose order the display
 * follows. Coupons of the sellable products are gathered without duplicates, and the select-all
 * flag is derived from their checked state. Only parse sets the select-all and has-valid-product
 * flags.
 */
package com.ralsadex.bmcart.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartEmptyEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductSuitEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidTitleEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.model.bean.origin.CartProductBean;
import com.ralsadex.bmcart.model.bean.origin.CartShowDataBean;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Summary: 仅适用于UI展示的购物车数据
 */
public class CartEntity {
    /**
     * 购物车总价
     */
    private String cartsTotalMount;
    /**
     * 合计金额：商品原价
     */
    private String productTotalMount;
    /**
     * true:合计显示为购物车最终金额
     * false:合计显示为商品原价
     */
    private boolean cartsShowToBlance;
    /**
     * 购物车可用的商品数量
     */
    private int cartProductCount;
    /**
     * 勾选的商品数量
     */
    private int cartProductCount_sel;
    /**
     * 购物车内所有商品-用于展示
     * 套装合并成一个item
     * 无效商品统一放到最后
     */
    private List<CartBaseEntity> carts;
    /**
     * 购物车失效商品
     */
    private List<CartProductEntity> invalidCarts;
    /**
     * 优惠券列表
     */
    private List<CouponValueBean> couponValueBeanList;
    /**
     * 请求时间，暂不使用
     */
    private String opeTime;

    /**
     * 是否全选
     */
    private boolean isAllChoosed = false;

    /**
     * 是否有可用的商品
     */
    private boolean hasValidProduct;

    /**
     * Stays false when there is no sellable product, since the deciding loop in parse then never
     * runs.
     */
    public boolean isAllChoosed() {
        return isAllChoosed;
    }

    /**
     * True when at least one product passed the sellable check in parse; when false, carts holds
     * an empty-cart row.
     */
    public boolean isHasValidProduct() {
        return hasValidProduct;
    }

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

    /**
     * Rows in display order: sellable products, then an empty-cart row if there are none, then a
     * title row and the unavailable products if there are any.
     */
    public List<CartBaseEntity> getCarts() {
        return carts;
    }

    public void setCarts(List<CartBaseEntity> carts) {
        this.carts = carts;
    }

    public List<CartProductEntity> getInvalidCarts() {
        return invalidCarts;
    }

    public void setInvalidCarts(List<CartProductEntity> invalidCarts) {
        this.invalidCarts = invalidCarts;
    }

    public List<CouponValueBean> getCouponValueBeanList() {
        return couponValueBeanList;
    }

    public void setCouponValueBeanList(List<CouponValueBean> couponValueBeanList) {
        this.couponValueBeanList = couponValueBeanList;
    }

    /**
     * Expects a non-null bean with a non-null product list. The list from getCarts is filtered in
     * place, so the coupon and select-all passes below see only sellable products.
     */
    public static CartEntity parse(CartShowDataBean cartShowDataBean) {
        CartEntity data = new CartEntity();
        data.cartsTotalMount = cartShowDataBean.getCartsTotalMount();
        data.productTotalMount = cartShowDataBean.getProductTotalMount();
        data.cartsShowToBlance = cartShowDataBean.isCartsShowToBlance();
        data.cartProductCount = cartShowDataBean.getCartProductCount();
        data.cartProductCount_sel = cartShowDataBean.getCartProductCount_sel();

        data.carts = new ArrayList<>();
        data.invalidCarts = new ArrayList<>();

        // 区分可用商品与失效商品，失效商品从列表中移除
        List<CartProductBean> cartsBean = cartShowDataBean.getCarts();
        // An Iterator is used because entries are removed while walking; removing from the list
        // inside a for-each would throw ConcurrentModificationException.
        Iterator<CartProductBean> iterator = cartsBean.iterator();
        while (iterator.hasNext()) {
            CartProductBean cartProductBean = iterator.next();
            // Stays false unless the entry passes the stock and on-sale test; a null stock text
            // does not equal "0", so only the literal "0" counts as out of stock.
            boolean isValid = false;
            // A non-empty suit id marks a suit entry, whose sale flag is isSuitOnSell rather than
            // isOnSell.
            if (!TextUtils.isEmpty(cartProductBean.getSuitUuid())) {
                // 套装商品
                if (!TextUtils.equals(cartProductBean.getStockNo(), "0") && cartProductBean.isSuitOnSell()) {
                    // 可用套装商品
                    CartProductSuitEntity item = CartProductSuitEntity.parse(cartProductBean);
                    data.carts.add(item);
                    isValid = true;
                } else {
                    // 失效套装商品
                }
            } else {
                // 单个商品
                if (!TextUtils.equals(cartProductBean.getStockNo(), "0") && cartProductBean.isOnSell()) {
                    // 可用商品
                    CartProductEntity item = CartProductEntity.parse(cartProductBean);
                    data.carts.add(item);
                    isValid = true;
                } else {
                    // 失效商品
                }
            }
            // Unavailable entries become rows of the invalid types and leave the source list
            // through the iterator.
            if (!isValid) {
                CartProductEntity item = null;
                if (!TextUtils.isEmpty(cartProductBean.getSuitUuid())) {
                    item = CartInvalidProductSuitEntity.parse(cartProductBean);
                } else {
                    item = CartInvalidProductEntity.parse(cartProductBean);
                }
                data.invalidCarts.add(item);
                iterator.remove();
            }
        }
        // Checked after removal, so the size counts sellable products only; the empty row goes
        // before the unavailable section.
        if (cartsBean.size() == 0) {
            // 购物车没有可用商品
            data.carts.add(new CartEmptyEntity());
            data.hasValidProduct = false;
        } else {
            data.hasValidProduct = true;
        }
        // 合并失效商品
        if (!data.invalidCarts.isEmpty()) {
            // Added only when there is an unavailable product, so the section header never appears
            // on its own.
            data.carts.add(new CartInvalidTitleEntity());
            data.carts.addAll(data.invalidCarts);
        }

        // 解析优惠券数据
        data.couponValueBeanList = new ArrayList<>();
        // Keyed by coupon uuid, so a coupon shared by several products appears once; a later one
        // with the same uuid replaces the earlier, and values() follows hash order, not cart
        // order.
        HashMap<String, CouponValueBean> couponMap = new HashMap<>();
        for (CartProductBean cartProductBean : cartsBean) {
            List<CouponValueBean> couponList = cartProductBean.getCouponList();
            for (CouponValueBean couponValueBean : couponList) {
                couponMap.put(couponValueBean.getUuid(), couponValueBean);
            }
        }
        data.couponValueBeanList.addAll(couponMap.values());

        // 判断是否全选
        for (CartProductBean cartProductBean : cartsBean) {
            // Example: checked flags true, true, false give true, true, then false and stop; any
            // unchecked sellable product leaves the flag false.
            if (!cartProductBean.isChecked()) {
                data.isAllChoosed = false;
                break;
            } else {
                data.isAllChoosed = true;
            }
        }

        return data;
    }
}
