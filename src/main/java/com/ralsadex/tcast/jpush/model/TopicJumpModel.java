/*
 * Jump target for a topic page whose JSON param object carries a title and a url.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopicJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    public static class ParamBean {

        public String title;
        public String url;
    }
}
