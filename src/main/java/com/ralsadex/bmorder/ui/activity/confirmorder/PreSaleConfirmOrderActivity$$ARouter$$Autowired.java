/*
 * Copies the "pIds", "buyNum" and "attrIds" string extras from the launching Intent into a
 * PreSaleConfirmOrderActivity's fields when ARouter runs injection; note that the "attrIds" key
 * fills the attrId field.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreSaleConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a PreSaleConfirmOrderActivity, or the cast throws; a missing extra
        // leaves its field null.
        PreSaleConfirmOrderActivity substitute = (PreSaleConfirmOrderActivity)target;
        substitute.pIds = substitute.getIntent().getStringExtra("pIds");
        substitute.buyNum = substitute.getIntent().getStringExtra("buyNum");
        substitute.attrId = substitute.getIntent().getStringExtra("attrIds");
  }
}
