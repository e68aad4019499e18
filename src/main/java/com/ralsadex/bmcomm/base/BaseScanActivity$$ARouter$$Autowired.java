/*
 * ARouter's injector for BaseScanActivity: inject casts the target and copies the launching
 * intent's "from" string extra into its from field, which is null when the extra is absent.
 */
package com.ralsadex.bmcomm.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseScanActivity substitute = (BaseScanActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
