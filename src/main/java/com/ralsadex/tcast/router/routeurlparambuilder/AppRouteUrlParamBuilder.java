/*
 * Builds the parameters for opening an app: type 4, the app name under title, the package name
 * under pkgName, and the fixed name label at the end.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.AppJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppRouteUrlParamBuilder implements IRouteUrlParamBuilder<AppJumpModel> {
    @Override
    public String buildUrlParams(AppJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("4");
        stringBuffer.append("&");

        // The app name goes under title, UTF-8 encoded so its '&' and '=' stay inside one value,
        // and the package name under pkgName. param must be non-null.
        stringBuffer.append("title");
        stringBuffer.append("=");
        try {
            // String.valueOf turns a null appName into the text "null" before encoding, so a
            // missing name gives title=null rather than an exception. "A&B" gives title=A%26B.
            stringBuffer.append(URLEncoder.encode(String.valueOf(jumpModel.param.appName), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringBuffer.append(jumpModel.param.appName);
        }
        stringBuffer.append("&");

        stringBuffer.append("pkgName");
        stringBuffer.append("=");
        // packageName is appended unencoded.
        stringBuffer.append(jumpModel.param.packageName);
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
