package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.AppJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class AppRouteUrlParamBuilder implements IRouteUrlParamBuilder<AppJumpModel> {
    @Override
    public String buildUrlParams(AppJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("4");
        stringBuffer.append("&");

        // The app name goes under title and the package name under pkgName, both unencoded. param
        // must be non-null.
        stringBuffer.append("title");
        stringBuffer.append("=");
        stringBuffer.append(jumpModel.param.appName);
        stringBuffer.append("&");

        stringBuffer.append("pkgName");
        stringBuffer.append("=");
        stringBuffer.append(jumpModel.param.packageName);
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
