/*
 * Copies the orderId and deliveryUuid string extras from the launching Intent into
 * LogisticsDetailActivity's fields when ARouter injects the activity. A missing extra leaves its
 * field null.
 */
package com.ralsadex.bmlogistics.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsDetailActivity substitute = (LogisticsDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The extra key is "deliveryUuid " with a trailing space. It matches the key
    // LogisticsListActivity passes to withString, so renaming either side alone leaves
    // deliveryUuid null.
    substitute.deliveryUuid = substitute.getIntent().getStringExtra("deliveryUuid ");
  }
}
