/*
 * Picks the URL parameter builder for a route type string, using the same type names the message
 * parser switches on. Each call returns a new builder instance.
 */
package com.ralsadex.tcast.router;

import com.ralsadex.tcast.router.routeurlparambuilder.ActivityRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.ActorRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.AppRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.CallRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.KickOutUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.MovieRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.TVMemberRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.TVUserRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.TopicRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.UnSupportedRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.ViewsRouteUrlParamBuilder;
import com.ralsadex.tcast.router.routeurlparambuilder.WebRouteUrlParamBuilder;

/**
 * 返回具体的url参数构造器
 */
public class RouteUrlParamBuilderFactory {

    /**
     * The ternary chain tests the keys in order and ends in UnSupportedRouteUrlParamBuilder, so
     * null, "unsupported", any unknown string and case variants such as "Web" all get that
     * builder. Example: "kickOut" fails eight checks and returns KickOutUrlParamBuilder. Because
     * the return type is raw, the compiler cannot match model to builder: passing a WebJumpModel
     * to the movie builder throws ClassCastException at runtime.
     */
    public static final IRouteUrlParamBuilder create(String routeType) {
        return
                "web".equals(routeType) ? new WebRouteUrlParamBuilder() :
                        "movie".equals(routeType) ? new MovieRouteUrlParamBuilder() :
                                "app".equals(routeType) ? new AppRouteUrlParamBuilder() :
                                        "actor".equals(routeType) ? new ActorRouteUrlParamBuilder() :
                                                "topic".equals(routeType) ? new TopicRouteUrlParamBuilder() :
                                                        "activity".equals(routeType) ? new ActivityRouteUrlParamBuilder() :
                                                                "tvMember".equals(routeType) ? new TVMemberRouteUrlParamBuilder() :
                                                                        "tvUserInfo".equals(routeType) ? new TVUserRouteUrlParamBuilder() :
                                                                                "kickOut".equals(routeType) ? new KickOutUrlParamBuilder() :
                                                                                        "call".equals(routeType) ? new CallRouteUrlParamBuilder() :
                                                                                                "baiduViews".equals(routeType) ? new ViewsRouteUrlParamBuilder() : new UnSupportedRouteUrlParamBuilder();
    }
}
