/*
 * Copies the launching Intent's string extras into the order page's fields before they are used.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralExchangeOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralExchangeOrderActivity substitute = (IntegralExchangeOrderActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
    // The extra key "goodsTotal" lands in the field named total. Every absent extra leaves its
    // field null.
    substitute.total = substitute.getIntent().getStringExtra("goodsTotal");
    substitute.entityJson = substitute.getIntent().getStringExtra("entityJson");
  }
}
