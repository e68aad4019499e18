/*
 * Fetches ARouter's SerializationService, then copies the "url" and "businessId" string extras
 * from PortalActivity's launching Intent into its fields. An absent extra leaves its field null.
 */
package com.ralsadex.tcast.portal.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PortalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PortalActivity substitute = (PortalActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
  }
}
