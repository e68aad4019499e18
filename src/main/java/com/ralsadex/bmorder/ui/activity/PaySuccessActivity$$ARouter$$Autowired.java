/*
 * Copies the launch intent's "uuid" extra into PaySuccessActivity's public uuid field, which stays
 * null when the extra is absent.
 */
package com.ralsadex.bmorder.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaySuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaySuccessActivity substitute = (PaySuccessActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
