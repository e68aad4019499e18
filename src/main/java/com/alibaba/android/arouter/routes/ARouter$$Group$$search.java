/*
 * Adds four routes of group "search": three activity routes for input, result and sub-category,
 * and one FRAGMENT route for EmptyFragment. None declares arguments, so null is passed for every
 * argument-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.bmsearch.ui.activity.SearchMainActivity;
import com.ralsadex.bmsearch.ui.activity.SearchResultActivity;
import com.ralsadex.bmsearch.ui.activity.SubCateActivity;
import com.ralsadex.bmsearch.ui.fragment.EmptyFragment;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/search/input", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/search/input", "search", null, -1, Integer.MIN_VALUE));
        map.put("/search/result", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/search/result", "search", null, -1, Integer.MIN_VALUE));
        // This entry is typed FRAGMENT, not ACTIVITY. Its key "/search/result/nothing" extends the
        // result route's key while remaining a separate map entry.
        map.put("/search/result/nothing", RouteMeta.build(RouteType.FRAGMENT, EmptyFragment.class, "/search/result/nothing", "search", null, -1, Integer.MIN_VALUE));
        map.put("/search/subcate", RouteMeta.build(RouteType.ACTIVITY, SubCateActivity.class, "/search/subcate", "search", null, -1, Integer.MIN_VALUE));
    }
}
