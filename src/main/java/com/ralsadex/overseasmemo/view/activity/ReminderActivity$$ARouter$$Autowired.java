/*
 * Copies the "uid" and "nickname" intent extras into a ReminderActivity's fields when ARouter
 * injects that activity.
 */
package com.ralsadex.overseasmemo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReminderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReminderActivity substitute = (ReminderActivity)target;
    // getStringExtra returns null when the extra is absent, so either field can still be null
    // after injection.
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.nickname = substitute.getIntent().getStringExtra("nickname");
  }
}
