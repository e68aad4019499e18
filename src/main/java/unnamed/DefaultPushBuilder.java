/*
 * Builds the fallback string type=-10 plus a fixed name pair; nothing in the model is read, so
 * every call returns the same text.
 */
package unnamed;

public class DefaultPushBuilder implements LabelFormatter<TextJumpModel> {

    @Override
    public String format(TextJumpModel model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=")
                .append(-10)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
