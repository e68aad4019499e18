/*
 * Copies the optional "currentPosition" int extra from the launching Intent into a
 * PictureDetailActivity, keeping the field's current value when the extra is absent, after first
 * looking up a SerializationService through ARouter.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PictureDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PictureDetailActivity substitute = (PictureDetailActivity)target;
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
  }
}
