/*
 * Copies the route extras "orderUuid", "detailUuid" and "backNum" from the target activity's
 * Intent into its package-visible fields.
 */
package com.ralsadex.bmaftersales.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseSalesTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseSalesTypeActivity substitute = (ChooseSalesTypeActivity)target;
    substitute.orderUuid = substitute.getIntent().getStringExtra("orderUuid");
    substitute.detailUuid = substitute.getIntent().getStringExtra("detailUuid");
    // If the extra is absent, backNum keeps the value the field already had.
    substitute.backNum = substitute.getIntent().getIntExtra("backNum", substitute.backNum);
  }
}
