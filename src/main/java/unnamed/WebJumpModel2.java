/*
 * Jump model whose param object, mapped by Jackson, holds a url. toString prints the inherited
 * type together with the nested ParamBean.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class WebJumpModel2 extends JumpModel{

    /**
     * Filled from the JSON key param through the codehaus Jackson annotation; it stays null when
     * that key is absent.
     */
    @JsonProperty("param")
    public ParamBean param;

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

    @Override
    public String toString() {
        return "WebJumpModel{" +
                "type='" + type + '\'' +
                ", param=" + param +
                '}';
    }
}
