/*
 * Jump model whose param is read as a plain string rather than an object.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnSupportJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public String param;
}
