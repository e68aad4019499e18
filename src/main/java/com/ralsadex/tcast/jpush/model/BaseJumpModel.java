/*
 * Common base of the jump models, holding the JSON type field that PushHelper uses to choose the
 * URL parameter builder.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseJumpModel {

    @JsonProperty("type")
    public String type;

    public BaseJumpModel() {
    }
}
