/*
 * When ARouter injection runs for the detail activity, copies the intent extra integralExchangeId
 * into that activity's orderId field.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralExchangeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralExchangeDetailActivity substitute = (IntegralExchangeDetailActivity) target;
    substitute.orderId = substitute.getIntent().getStringExtra("integralExchangeId");
  }
}
