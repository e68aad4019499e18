/*
 * Copies the "uuid" string extra from the launching Intent into the uuid field of the target,
 * which must be an OrderDetailActivity, so it knows which order to load.
 */
package com.ralsadex.bmorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // getStringExtra yields null when the Intent carries no "uuid" extra.
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
