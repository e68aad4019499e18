/*
 * Injector that copies the "resource_entity" Parcelable extra from the target activity's launching
 * intent into its resourceEntity field.
 */
package com.ralsadex.tcast.category.tchannel.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;

public class ResourceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourceDetailActivity substitute = (ResourceDetailActivity)target;
    // When the extra is absent this yields null, and the activity's null checks then skip loading
    // and casting.
    substitute.resourceEntity = substitute.getIntent().getParcelableExtra("resource_entity");
  }
}
