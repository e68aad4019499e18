/*
 * Builds type=14 plus a fixed name pair; the model is never read, so the output is the same on
 * every call.
 */
package unnamed;

public class TvMemberPushBuilder implements LabelFormatter<JumpModelTypeA> {

    @Override
    public String format(JumpModelTypeA model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=")
                .append(14)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
