/*
 * Translates legacy route paths into current ARouter paths through a fixed lookup table.
 * TclPostcard.build calls it before ARouter ever sees the path.
 */
package com.ralsadex.bmcomm.router;

import androidx.collection.ArrayMap;

/**
 * @FileName: com.ralsadex.bmcomm.router.TclRouterMap
 * @Description: <p>旧路由表转换</p>
 */
public class TclRouterMap {

    private static final ArrayMap<String, String> MAP = new ArrayMap<String, String>() {
        {
            put("", "");
            put("/mall/goodsDetail", "/bmprodetail/prodetail");
            put("/mall/reserveOrder", "/bmprodetail/reserveOrder");
            put("/cart/detail", "/bmcart/cart");
            put("/category/productList", "/search/subcate");
            put("/order/afterSaleList", "/afterSale/list");
            put("/point/exchangeList", "/point2/exchangeList");
            put("/point/exchangeDetail", "/point2/exchangeDetail");
            put("/config/resetDev",  "/config/reset_dev");
            put("/uikit/qrcodeScan", "/iot/scan");
            put("/uikit/tangram", "/promotion/detail");
        }
    };

    public  static  String convertPath(String newPath) {
        // Paths missing from the table pass through unchanged. For example, "/cart/detail" returns
        // "/bmcart/cart", while "/afterSale/list" is not a key and is returned as is.
        String path = MAP.get(newPath);
        if(path != null) {
            return path;
        }else {
            return newPath;
        }
    }
}
