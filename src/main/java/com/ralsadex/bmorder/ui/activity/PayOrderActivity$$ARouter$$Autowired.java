/*
 * Copies the launch intent's extras into PayOrderActivity's public fields, so uuid, payOrderId,
 * indentOrderId and confirmOrderJump are set before the page uses them.
 */
package com.ralsadex.bmorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayOrderActivity substitute = (PayOrderActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.payOrderId = substitute.getIntent().getStringExtra("payOrderId");
    substitute.indentOrderId = substitute.getIntent().getStringExtra("indentOrderId");
    // If the intent has no extra under this key, the field keeps its current value, which is false
    // unless it was set earlier.
    substitute.confirmOrderJump = substitute.getIntent().getBooleanExtra("confirmOrderJump ", substitute.confirmOrderJump);
  }
}
