/*
 * Builds type=17 plus a fixed name pair; the output does not depend on the model at all.
 */
package unnamed;

public class TvUserInfoPushBuilder implements LabelFormatter<JumpModelTypeB> {

    @Override
    public String format(JumpModelTypeB model) {
        StringBuffer builder = new StringBuffer();
        builder.append("type")
                .append("=")
                .append(17)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
