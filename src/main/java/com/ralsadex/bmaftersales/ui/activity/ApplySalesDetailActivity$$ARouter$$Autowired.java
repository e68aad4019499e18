/*
 * Fills ApplySalesDetailActivity's @Autowired fields from its launch Intent extras when ARouter
 * injection runs.
 */
package com.ralsadex.bmaftersales.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplySalesDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplySalesDetailActivity substitute = (ApplySalesDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The key keeps its trailing space, matching the name given in the field's annotation.
    substitute.afterSaleNo = substitute.getIntent().getStringExtra("afterSaleNo ");
    // When the extra is absent, orderIndex keeps its current field value.
    substitute.orderIndex = substitute.getIntent().getIntExtra("orderIndex", substitute.orderIndex);
  }
}
