/*
 * Copies the productUuid, skuNo and reserveOrderId string extras from the launching intent into
 * the same-named fields of the ReserveConfirmOrderActivity passed to inject. ARouter calls inject
 * with that activity as the target.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReserveConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReserveConfirmOrderActivity substitute = (ReserveConfirmOrderActivity)target;
    // getStringExtra returns null for a missing key, so an absent extra leaves the field null.
    substitute.productUuid = substitute.getIntent().getStringExtra("productUuid");
    substitute.skuNo = substitute.getIntent().getStringExtra("skuNo");
    substitute.reserveOrderId = substitute.getIntent().getStringExtra("reserveOrderId");
  }
}
