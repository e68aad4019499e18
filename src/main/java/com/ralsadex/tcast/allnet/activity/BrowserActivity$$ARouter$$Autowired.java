/*
 * Copies the launching intent's "mUrl" string extra into BrowserActivity.mUrl whenever ARouter
 * injects the activity, after first looking up ARouter's SerializationService.
 */
package com.ralsadex.tcast.allnet.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings({"rawtypes", "unchecked", "SuspiciousMethodCalls"})
public class BrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a BrowserActivity; any other object throws ClassCastException
    // here.
    BrowserActivity substitute = (BrowserActivity)target;
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");

  }
}
