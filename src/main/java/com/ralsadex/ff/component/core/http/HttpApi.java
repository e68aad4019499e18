package com.ralsadex.ff.component.core.http;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/** The HTTP component: its attach sets up HttpCore from the config map (debug, host, appId, appKey). */
@Component(
        impl = "com.ralsadex.ff.component.core.http.HttpApiImpl",
        initiatorName = "com.ralsadex.ff.component:http",
        initiatorDependsOn = "com.ralsadex.ff.component:utils-common"
)
public interface HttpApi extends IComponent {
}
