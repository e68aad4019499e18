package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the module bmmall, by group name.
 */
public class ARouter$$Root$$bmmall implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("category", ARouter$$Group$$category.class);
    routes.put("mall", ARouter$$Group$$mall.class);
  }
}
