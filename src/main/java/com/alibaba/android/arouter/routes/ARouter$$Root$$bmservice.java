package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the module bmservice, by group name.
 */
public class ARouter$$Root$$bmservice implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dialog", ARouter$$Group$$dialog.class);
    routes.put("point", ARouter$$Group$$point.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("vip", ARouter$$Group$$vip.class);
  }
}
