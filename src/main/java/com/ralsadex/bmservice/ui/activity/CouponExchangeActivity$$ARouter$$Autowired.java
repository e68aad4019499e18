/*
 * Injects route extras into a CouponExchangeActivity. inject casts the target and copies the
 * couponUuid, pos and cellId string extras from its intent into the matching fields. An extra that
 * is absent leaves its field null. The serialization service is looked up through ARouter on each
 * call.
 */
package com.ralsadex.bmservice.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponExchangeActivity substitute = (CouponExchangeActivity)target;
    substitute.couponUuid = substitute.getIntent().getStringExtra("couponUuid");
    substitute.pos = substitute.getIntent().getStringExtra("pos");
    substitute.cellId = substitute.getIntent().getStringExtra("cellId");
  }
}
