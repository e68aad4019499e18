/*
 * Jump target for a web page, bound by Jackson: the param object carries a single url under the
 * JSON key url, and both classes override toString for readable log output.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class WebJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    @Override
    public String toString() {
        return "WebJumpModel{" +
                "type='" + type + '\'' +
                ", param=" + param +
                '}';
    }

    public static class ParamBean {

        @JsonProperty("url")
        public String url;

        @Override
        public String toString() {
            return "ParamBean{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
