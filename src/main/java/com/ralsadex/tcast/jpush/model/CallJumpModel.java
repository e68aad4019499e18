/*
 * Jump model whose param is a plain JSON string, not an object.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class CallJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public String param;
}
