/*
 * Copies the "mType" intent extra into a PointsDetailActivity's mType field. When the extra is
 * absent, the field keeps its current value. It also fetches a SerializationService from ARouter.
 */
package com.ralsadex.tcast.portal.points.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsDetailActivity substitute = (PointsDetailActivity)target;
    // The cast requires the target to be a PointsDetailActivity, or a ClassCastException is
    // thrown.
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
  }
}
