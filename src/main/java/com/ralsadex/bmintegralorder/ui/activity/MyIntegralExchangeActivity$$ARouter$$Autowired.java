/*
 * Fills orderIndex from the "orderIndex" extra, which picks the exchange list's starting tab.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyIntegralExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyIntegralExchangeActivity substitute = (MyIntegralExchangeActivity)target;
    // When the extra is absent, orderIndex keeps its current value, which is 0 by default: the
    // all-orders tab.
    substitute.orderIndex = substitute.getIntent().getIntExtra("orderIndex", substitute.orderIndex);
  }
}
