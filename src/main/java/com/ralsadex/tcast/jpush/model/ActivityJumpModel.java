/*
 * Jump model whose JSON param object holds an activity URL, which Jackson reads into ParamBean.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ActivityJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    public static class ParamBean {
        public String activityUrl;
    }
}
