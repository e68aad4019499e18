/*
 * Copies the "promotionUuid" and "skuNo" string extras from the launching Intent into a
 * LimitConfirmOrderActivity's fields when ARouter runs injection on it.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LimitConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a LimitConfirmOrderActivity, or this cast throws ClassCastException;
        // a missing extra leaves the matching field null.
        LimitConfirmOrderActivity substitute = (LimitConfirmOrderActivity)target;
        substitute.promotionUuid = substitute.getIntent().getStringExtra("promotionUuid");
        substitute.skuNo = substitute.getIntent().getStringExtra("skuNo");
  }
}
