/*
 * Serializes a movie jump model as type=1 with its sourceId and vid, then a fixed name pair, all
 * joined with &.
 */
package unnamed;

public class MoviePushBuilder implements LabelFormatter<MovieJumpModel> {

    @Override
    public String format(MovieJumpModel model) {
        StringBuffer builder = new StringBuffer();
        // Example: sourceId 7 and vid 42 give type=1&sourceId=7&vid=42&name= followed by the fixed
        // value; a null model.param throws NullPointerException.
        builder.append("type")
                .append("=")
                .append(1)
                .append("&")
                .append("sourceId")
                .append("=")
                .append(model.param.sourceId)
                .append("&")
                .append("vid")
                .append("=")
                .append(model.param.vid)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
