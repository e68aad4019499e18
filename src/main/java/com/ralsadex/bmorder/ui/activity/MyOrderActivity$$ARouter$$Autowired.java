/*
 * Copies the "orderIndex" string extra from a MyOrderActivity's launching intent into its index
 * field when ARouter injects that activity. The activity later parses this string to pick its
 * starting tab.
 */
package com.ralsadex.bmorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderActivity substitute = (MyOrderActivity)target;
    // A missing extra leaves index null, which the activity treats as tab 0.
    substitute.index = substitute.getIntent().getStringExtra("orderIndex");
    
  }
}
