package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralsadex.overseasmemo.view.activity.ReminderActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter's table of the group "reminder" (the reminders module), in the form its generator
 * writes: the route that the tools, home and sign-in pages open. */
public class ARouter$$Group$$reminder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reminder/view/activity/ReminderActivity", RouteMeta.build(RouteType.ACTIVITY, ReminderActivity.class, "/reminder/view/activity/reminderactivity", "reminder", new HashMap<String, Integer>() {{put("uid", 8); put("nickname", 8); }}, -1, Integer.MIN_VALUE));
  }
}
