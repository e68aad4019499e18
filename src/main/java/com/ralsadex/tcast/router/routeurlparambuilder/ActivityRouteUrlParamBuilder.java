/*
 * Builds the parameters for an activity page: type 13, the encoded activityUrl under WebUrl, and
 * the fixed name label, as "type=13&WebUrl=...&name=推送".
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.ActivityJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivityRouteUrlParamBuilder implements IRouteUrlParamBuilder<ActivityJumpModel> {
    @Override
    public String buildUrlParams(ActivityJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("13");
        stringBuffer.append("&");

        stringBuffer.append("WebUrl");
        stringBuffer.append("=");
        try {
            // Encoding keeps the URL's own query inside one value, so "a?b=1&c=2" becomes
            // "a%3Fb%3D1%26c%3D2". jumpModel, its param and activityUrl must be non-null.
            String url = URLEncoder.encode(jumpModel.param.activityUrl, "utf-8");
            stringBuffer.append(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringBuffer.append(jumpModel.param.activityUrl);
        }
        stringBuffer.append("&");
        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
