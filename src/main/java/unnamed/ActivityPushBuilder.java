/*
 * Turns an activity jump model into an &-joined key=value string: type code 13, the URL-encoded
 * activity URL under WebUrl, then a fixed name value.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivityPushBuilder implements LabelFormatter<ActivityJumpModel> {

    @Override
    public String format(ActivityJumpModel model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=")
                .append(13)
                .append("&")
                .append("WebUrl")
                .append("=");
        try {
            // Encoding keeps separators inside the URL from splitting the outer pairs, e.g.
            // a/b?c=1 becomes a%2Fb%3Fc%3D1; UTF-8 must exist on every Java platform, so the
            // raw-URL fallback below runs only if that lookup fails.
            builder.append(URLEncoder.encode(model.param.activityUrl, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            builder.append(model.param.activityUrl);
        }
        builder
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
