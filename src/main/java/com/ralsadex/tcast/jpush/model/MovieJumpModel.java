/*
 * Jump target for a movie, bound by Jackson: the type inherited from the base class plus a param
 * object whose three string ids map to JSON keys of the same names. Both classes build their
 * toString output for logging.
 */
package com.ralsadex.tcast.jpush.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class MovieJumpModel extends BaseJumpModel {

    @JsonProperty("param")
    public ParamBean param;

    @Override
    public String toString() {
        return "MovieJumpModel{" +
                "type='" + type + '\'' +
                ", param=" + param +
                '}';
    }

    /**
     * JSON keys that are missing leave these fields null, and toString then prints null in their
     * place.
     */
    public static class ParamBean {

        @JsonProperty("sourceId")
        public String sourceId;
        @JsonProperty("channelId")
        public String channelId;
        @JsonProperty("vid")
        public String vid;

        @Override
        public String toString() {
            return "ParamBean{" +
                    "sourceId='" + sourceId + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", vid='" + vid + '\'' +
                    '}';
        }
    }
}
