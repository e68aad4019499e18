/*
 * Serializes a topic jump model as type=6, its title, its URL-encoded url and a fixed name pair,
 * joined with &.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TopicPushBuilder implements LabelFormatter<WebJumpModel> {

    @Override
    public String format(WebJumpModel model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=");
        String type = model.type;
        // The type code written is always 6, whatever type string the model carries.
        builder.append(6);
        // The title goes in as-is, unencoded, and a null title appears as the text null; only the
        // url below is encoded.
        builder.append("&")
                .append("title")
                .append("=")
                .append(model.param.title)
                .append("&")
                .append("url")
                .append("=");
        try {
            // On UnsupportedEncodingException the stack trace is printed and the raw url appended,
            // so the string still ends with the name pair.
            builder.append(URLEncoder.encode(model.param.url, "UTF-8"));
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
