/*
 * Fills a CommonConfirmOrderActivity's cardUuid, noCart and shareToken fields from the extras of
 * the intent that launched it, each time inject is called with that activity as the target.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonConfirmOrderActivity substitute = (CommonConfirmOrderActivity)target;
    substitute.cardUuid = substitute.getIntent().getStringExtra("cardUuid");
    // Passing the field's current value as the default keeps noCart false when the intent carries
    // no noCart extra.
    substitute.noCart = substitute.getIntent().getBooleanExtra("noCart", substitute.noCart);
    substitute.shareToken = substitute.getIntent().getStringExtra("shareToken");
  }
}
