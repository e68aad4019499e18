package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's root table of the reminders module (com.ralsadex.overseasmemo), in the form its
 * generator writes. */
public class ARouter$$Root$$overseasmemo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("reminder", ARouter$$Group$$reminder.class);
  }
}
