/*
 * Jump model whose JSON param object carries sourceId, name and thirdId, which Jackson maps into
 * ParamBean.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ActorDetailJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    public static class ParamBean {

        public String sourceId;
        public String name;
        public String thirdId;
    }
}
