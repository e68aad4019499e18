/*
 * Builds the parameters for a topic page: type 6, the encoded title, the encoded topic url and the
 * fixed name label, as type=6&title=..&url=..&name=推送.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.TopicJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TopicRouteUrlParamBuilder implements IRouteUrlParamBuilder<TopicJumpModel> {
    @Override
    public String buildUrlParams(TopicJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("6");
        stringBuffer.append("&");

        stringBuffer.append("title");
        stringBuffer.append("=");
        // The title and the url below are UTF-8 encoded so their '&' and '='
        // stay inside one value. param must be non-null.
        try {
            // String.valueOf turns a null title into the text "null" before encoding, so a missing
            // title gives title=null instead of an exception.
            stringBuffer.append(URLEncoder.encode(String.valueOf(jumpModel.param.title), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringBuffer.append(jumpModel.param.title);
        }
        stringBuffer.append("&");

        stringBuffer.append("url");
        stringBuffer.append("=");
        try {
            // url goes straight to URLEncoder with no guard like the title's, so it must be
            // non-null. "x?a=1" becomes "x%3Fa%3D1".
            String url = URLEncoder.encode(jumpModel.param.url, "UTF-8");
            stringBuffer.append(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringBuffer.append(jumpModel.param.url);
        }
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
