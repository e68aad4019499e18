/*
 * Copies the orderId string extra from LogisticsListActivity's launching Intent into its orderId
 * field during ARouter injection. The field stays null when the extra is absent.
 */
package com.ralsadex.bmlogistics.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsListActivity substitute = (LogisticsListActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
