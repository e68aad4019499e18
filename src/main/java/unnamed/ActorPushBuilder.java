/*
 * Serializes an actor jump model, whose class is the third-party model, as type=5 with its
 * thirdId, sourceId and name, followed by a fixed name pair, all joined with &.
 */
package unnamed;

public class ActorPushBuilder implements LabelFormatter<ThirdPartyJumpModel> {

    @Override
    public String format(ThirdPartyJumpModel model) {
        StringBuffer builder = new StringBuffer();
        // Values are appended verbatim with no URL encoding, and StringBuffer writes a null field
        // as the text null, so every pair is still written when fields are missing.
        builder.append("type")
                .append("=")
                .append(5)
                .append("&")
                .append("thirdId")
                .append("=")
                .append(model.param.thirdId)
                .append("&")
                .append("sourceId")
                .append("=")
                .append(model.param.sourceId)
                .append("&")
                .append("name")
                .append("=")
                .append(model.param.name)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
