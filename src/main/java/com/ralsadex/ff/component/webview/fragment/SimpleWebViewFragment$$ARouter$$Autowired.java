/*
 * Copies the "url" string and the "map" serializable from a SimpleWebViewFragment's arguments into
 * its fields when ARouter injects into it.
 */
package com.ralsadex.ff.component.webview.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class SimpleWebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SimpleWebViewFragment with arguments set; otherwise the cast or the
    // getArguments() call fails.
    SimpleWebViewFragment substitute = (SimpleWebViewFragment)target;
    substitute.url = substitute.getArguments().getString("url");
    substitute.map = (HashMap)substitute.getArguments().getSerializable("map");
  }
}
