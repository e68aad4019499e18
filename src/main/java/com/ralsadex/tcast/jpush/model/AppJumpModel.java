/*
 * Jump model whose JSON param object names an app by package name and app name. Jackson fills both
 * levels, and toString prints them for logs such as the one in processOpenMessageV2.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    /**
     * Jackson uses this no-argument constructor to create instances before it sets the fields.
     */
    public AppJumpModel() {
    }

    @Override
    public String toString() {
        // param may be unset.
        return "AppJumpModel{type='" + type + "\', param=" + param + "}";
    }

    public static class ParamBean {

        @JsonProperty("packageName")
        public String packageName;
        @JsonProperty("appName")
        public String appName;

        @Override
        public String toString() {
            return "ParamBean{packageName=\'" + packageName + "\', appName=\'" + appName + "\'}";
        }
    }
}
