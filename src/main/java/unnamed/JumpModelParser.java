/*
 * Reads the jump description from a message's extra JSON and builds the model class that matches
 * its type string. The message must be a JSON object whose jump entry holds JSON text; that text
 * is parsed again, its type picks the class, and JSONUtils.fromJson maps the same text onto it.
 * Every failure path yields null, while an unrecognized type yields a placeholder model typed
 * unsupported. PushBuilderFactory accepts the same type names when formatting the result.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息extra数据解析
 */

public class JumpModelParser implements ItemResolver {

    @Override
    public JumpModel resolve(String message) {
        // Stays null unless a case assigns it, so a failed mapping and every early exit both end
        // as null.
        JumpModel jumpModel = null;
        // equalsIgnoreCase has no effect on braces; a spaced form such as { } passes this test,
        // parses as an empty object and exits at the missing jump key.
        if (!TextUtils.isEmpty(message) && !message.equalsIgnoreCase("{}")) { //消息体不为空并且不为空json串
            try {
                // Text that is not a JSON object throws JSONException here, which the catch below
                // logs, leaving the result null.
                JSONObject json = new JSONObject(message);
                if (!json.has("jump")) {
                    return null;
                }

                // The jump value is read as a string and parsed a second time, e.g. a jump value
                // holding the text {"type":"movie",...} becomes jumpJson.
                String value = json.getString("jump");
                if (TextUtils.isEmpty(value)) {
                    return null;
                }

                JSONObject jumpJson = new JSONObject(value);
                // getString throws JSONException when type is absent, so a jump object without
                // type ends in the catch; only an empty type string reaches the check below.
                String type = jumpJson.getString("type");
                DebugLogger.getLogger().debug("json:" + json.toString() + ",value:" + value + ",type:" + type);
                if (TextUtils.isEmpty(type)) {
                    return null;
                }
                switch (type) {
                    case "app":
                        // fromJson receives the jump text, not the outer message, so the model's
                        // fields map from the jump object itself; a null result is logged and the
                        // method returns null.
                        AppJumpModel appJumpModel = JSONUtils.fromJson(value, AppJumpModel.class);
                        if (appJumpModel != null) {
                            DebugLogger.getLogger().debug("appModel:" + appJumpModel.toString());
                            jumpModel = appJumpModel;
                        } else {
                            DebugLogger.getLogger().error("appModel == null 数据解析异常");
                        }
                        break;
                    case "web":
                        // web maps to WebJumpModel2 while topic maps to WebJumpModel; the factory
                        // pairs them with WebPushBuilder and TopicPushBuilder, which take those
                        // classes.
                        WebJumpModel2 webModel = JSONUtils.fromJson(value, WebJumpModel2.class);
                        if (webModel != null) {
                            DebugLogger.getLogger().debug("webModel:" + webModel.toString());
                            jumpModel = webModel;
                        } else {
                            DebugLogger.getLogger().error("webModel == null 数据解析异常");
                        }
                        break;
                    case "movie":
                        MovieJumpModel movieModel = JSONUtils.fromJson(value, MovieJumpModel.class);
                        if (movieModel != null) {
                            DebugLogger.getLogger().debug("movieModel:" + movieModel.toString());
                            jumpModel = movieModel;
                        } else {
                            DebugLogger.getLogger().error("movieModel == null 数据解析异常");
                        }
                        break;
                    case "actor":
                        ThirdPartyJumpModel actorDetailModel = JSONUtils.fromJson(value, ThirdPartyJumpModel.class);
                        if (actorDetailModel != null) {
                            DebugLogger.getLogger().debug("actorDetailModel:" + actorDetailModel.toString());
                            jumpModel = actorDetailModel;
                        } else {
                            DebugLogger.getLogger().error("actorDetailModel == null 数据解析异常");
                        }
                        break;
                    case "topic":
                        WebJumpModel topicModel = JSONUtils.fromJson(value, WebJumpModel.class);
                        if (topicModel != null) {
                            DebugLogger.getLogger().debug("topicModel:" + topicModel.toString());
                            jumpModel = topicModel;
                        } else {
                            DebugLogger.getLogger().error("topicModel == null 数据解析异常");
                        }
                        break;
                    case "activity":
                        ActivityJumpModel activityJumpModel = JSONUtils.fromJson(value, ActivityJumpModel.class);
                        if (activityJumpModel != null) {
                            DebugLogger.getLogger().debug("activityJumpModel:" + activityJumpModel.toString());
                            jumpModel = activityJumpModel;
                        } else {
                            DebugLogger.getLogger().error("activityJumpModel == null 数据解析异常");
                        }
                        break;
                    case "tvMember":
                        // tvMember and tvUserInfo each get their own model class even though their
                        // formatters read none of its fields.
                        JumpModelTypeA tvMemberJumpModel = JSONUtils.fromJson(value, JumpModelTypeA.class);
                        if (tvMemberJumpModel != null) {
                            DebugLogger.getLogger().debug("tvMemberJumpModel:" + tvMemberJumpModel.toString());
                            jumpModel = tvMemberJumpModel;
                        } else {
                            DebugLogger.getLogger().error("tvMemberJumpModel == null 数据解析异常");
                        }
                        break;
                    case "tvUserInfo":
                        JumpModelTypeB tvUserJumpModel = JSONUtils.fromJson(value, JumpModelTypeB.class);
                        if (tvUserJumpModel != null) {
                            DebugLogger.getLogger().debug("tvUserJumpModel:" + tvUserJumpModel.toString());
                            jumpModel = tvUserJumpModel;
                        } else {
                            DebugLogger.getLogger().error("tvUserJumpModel == null 数据解析异常");
                        }
                        break;
                    // Type matching is case-sensitive, so App or WEB land here too; unsupported is
                    // not a name the factory knows, so this placeholder formats through
                    // DefaultPushBuilder.
                    default:
                        DebugLogger.getLogger().info("default");
                        TextJumpModel defaultModel = new TextJumpModel();
                        defaultModel.type = "unsupported";
                        jumpModel = defaultModel;
                        break;
                }
            } catch (JSONException e) {
                // Logged and swallowed; the method then returns whatever jumpModel holds, which is
                // null for any JSONException raised before the switch.
                DebugLogger.getLogger().error("Get message extra JSON error!：" + e.toString());
            }
        }
        return jumpModel;
    }
}
