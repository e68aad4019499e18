/*
 * Copies the launching Intent's extras into the success page's fields. The string extras become
 * null when absent.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralExchangeSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on each injection, but the lines below only read plain Intent
    // extras.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralExchangeSuccessActivity substitute = (IntegralExchangeSuccessActivity)target;
    substitute.integralExchangeType = substitute.getIntent().getStringExtra("integralExchangeType");
    substitute.couponCode = substitute.getIntent().getStringExtra("couponCode");
    substitute.remainIntegral = substitute.getIntent().getStringExtra("remainIntegral");
    substitute.goodsTitle = substitute.getIntent().getStringExtra("goodsTitle");
    substitute.goUseUrl = substitute.getIntent().getStringExtra("goUseUrl");
    // Unlike the string fields, preferentialType keeps its current value (0 unless already set)
    // when the extra is absent.
    substitute.preferentialType = substitute.getIntent().getIntExtra("preferentialType", substitute.preferentialType);
  }
}
