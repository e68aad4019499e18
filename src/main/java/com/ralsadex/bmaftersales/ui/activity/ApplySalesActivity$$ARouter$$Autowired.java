/*
 * Copies extras from the Intent that launched ApplySalesActivity into its @Autowired fields,
 * through ARouter's ISyringe injection hook. The activity can read its order identifiers, return
 * count, apply type and title type once inject has run on it.
 */
package com.ralsadex.bmaftersales.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplySalesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplySalesActivity substitute = (ApplySalesActivity)target;
    substitute.orderUuid = substitute.getIntent().getStringExtra("orderUuid");
    substitute.detailUuid = substitute.getIntent().getStringExtra("detailUuid");
    // backNum keeps its current value (0 for an unset int field) when the extra is absent, while
    // each string field becomes null instead.
    substitute.backNum = substitute.getIntent().getIntExtra("backNum", substitute.backNum);
    substitute.applyType = substitute.getIntent().getStringExtra("applyType");
    substitute.afterServiceUuid = substitute.getIntent().getStringExtra("afterServiceUuid");
    substitute.titleType = substitute.getIntent().getStringExtra("titleType");
  }
}
