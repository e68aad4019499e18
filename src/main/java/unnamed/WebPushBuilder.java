/*
 * Serializes a web jump model as type=2, its URL-encoded url under WebUrl, and a fixed name pair,
 * joined with &.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebPushBuilder implements LabelFormatter<WebJumpModel2> {

    @Override
    public String format(WebJumpModel2 model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=")
                .append(2)
                .append("&")
                .append("WebUrl")
                .append("=");
        try {
            // The url is percent-encoded so its own & and = stay inside one value, and a space
            // becomes +; the raw url is appended only when the charset lookup fails.
            builder.append(URLEncoder.encode(model.param.url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            builder.append(model.param.url);
        }
        builder
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
