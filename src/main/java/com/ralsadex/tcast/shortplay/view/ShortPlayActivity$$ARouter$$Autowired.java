/*
 * Copies the launch intent extras into ShortPlayActivity's package-private fields when ARouter's
 * inject is called, which onCreate does before anything reads them.
 */
package com.ralsadex.tcast.shortplay.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortPlayActivity substitute = (ShortPlayActivity)target;
    substitute.mAid = substitute.getIntent().getStringExtra("albumId");
    substitute.activityName = substitute.getIntent().getStringExtra("activityName");
    // Int and long extras fall back to the field's current value, so mIndex stays 1 when no index
    // is sent; a missing string extra leaves null.
    substitute.mFromPage = substitute.getIntent().getIntExtra("fromPage", substitute.mFromPage);
    substitute.mIndex = substitute.getIntent().getIntExtra("index", substitute.mIndex);
    substitute.mPlayPosition = substitute.getIntent().getLongExtra("playPosition", substitute.mPlayPosition);
  }
}
