/*
 * Serializes an app jump model as type=4, the app name under title, the package name under
 * pkgName, and a fixed name pair, joined with &.
 */
package unnamed;

public class AppPushBuilder implements LabelFormatter<AppJumpModel> {

    @Override
    public String format(AppJumpModel model) {
        StringBuffer builder = new StringBuffer();
        // Neither value is encoded, so the output splits cleanly only while appName and
        // packageName hold no & or = characters.
        builder.append("type")
                .append("=")
                .append(4)
                .append("&")
                .append("title")
                .append("=")
                .append(model.param.appName)
                .append("&")
                .append("pkgName")
                .append("=")
                .append(model.param.packageName)
                .append("&")
                .append("name")
                .append("=")
                .append("推送");
        return builder.toString();
    }
}
