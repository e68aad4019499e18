/*
 * Jump model for launching an app: Jackson fills the inherited "type" and a "param" object holding
 * "packageName" and "appName", and both classes render themselves for logging through toString.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 应用跳转 model
 */
public class AppJumpModel extends JumpModel {

    @JsonProperty("param")
    public AppJumpParam param;

    /**
     * param may be unset, for example from JSON without "param".
     */
    @Override
    public String toString() {
        // String concatenation prints a missing param as null rather than throwing, giving for
        // example AppJumpModel{type='x', param=null}.
        return "AppJumpModel{" +
                "type='" + type + '\'' +
                ", param=" + param +
                '}';
    }

    public static class AppJumpParam {
        @JsonProperty("packageName")
        public String packageName;

        @JsonProperty("appName")
        public String appName;

        @Override
        public String toString() {
            return "ParamBean{" +
                    "packageName='" + packageName + '\'' +
                    ", appName='" + appName + '\'' +
                    '}';
        }
    }
}
