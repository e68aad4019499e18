/*
 * Adds four activity routes of group "my", two address routes and two tax-note routes, into the
 * map passed as atlas. None declares arguments, so each argument-type map is null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity;
import com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity;
import com.ralsadex.bminvoice.ui.activity.InvoiceListActivity;
import com.ralsadex.bminvoice.ui.activity.ReceiptAddrListActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/my/addAddress", RouteMeta.build(RouteType.ACTIVITY, AddReceprtAddrActivity.class, "/my/addaddress", "my", null, -1, Integer.MIN_VALUE));
        // The addTaxNote key opens AddOrEditInvoiceActivity, so the route name and the class name
        // differ.
        atlas.put("/my/addTaxNote", RouteMeta.build(RouteType.ACTIVITY, AddOrEditInvoiceActivity.class, "/my/addtaxnote", "my", null, -1, Integer.MIN_VALUE));
        atlas.put("/my/addressList", RouteMeta.build(RouteType.ACTIVITY, ReceiptAddrListActivity.class, "/my/addresslist", "my", null, -1, Integer.MIN_VALUE));
        // Keys are put in alphabetical order, which has no effect on lookup, since each key is
        // distinct and Map.put replaces any entry already stored under it.
        atlas.put("/my/taxNoteList", RouteMeta.build(RouteType.ACTIVITY, InvoiceListActivity.class, "/my/taxnotelist", "my", null, -1, Integer.MIN_VALUE));
    }
}
