package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息extra数据解析
 */

public class JumpModelParser implements ItemResolver<String, JumpModel> {

    /**
     * Turns a message's extra JSON into a JumpModel. The model is chosen by the "type" inside the
     * "jump" value. Returns null when the message is empty or "{}" (in any letter case), when
     * "jump" is missing or empty, when either level fails to parse, or when the chosen model
     * cannot be built.
     */
    @Override
    public JumpModel resolve(String message) {
        JumpModel jumpModel = null;
        if (!TextUtils.isEmpty(message) && !message.equalsIgnoreCase("{}")) { //消息体不为空并且不为空json串
            try {
                JSONObject json = new JSONObject(message);
                if (!json.has("jump")) {
                    return null;
                }

                // The "jump" value is read as text and then parsed again as its own object below.
                String value = json.getString("jump");
                if (TextUtils.isEmpty(value)) {
                    return null;
                }

                JSONObject jumpJson = new JSONObject(value);
                // getString throws JSONException when "type" is absent. That ends in the catch, so
                // the result is null.
                String type = jumpJson.getString("type");
                DebugLogger.getLogger().logDebug("json:" + json.toString() + ",value:" + value + ",type:" + type);
                if (TextUtils.isEmpty(type)) {
                    return null;
                }
                // Each case maps the whole jump text, not just "type", onto a model class. When
                // fromJson returns null, only a warning is logged and null is returned. These type
                // strings must match the ones PushBuilderFactory.forType checks, so each model
                // reaches its builder.
                switch (type) {
                    case "app":
                        AppJumpModel appJumpModel = JSONUtils.fromJson(value, AppJumpModel.class);
                        if (appJumpModel != null) {
                            DebugLogger.getLogger().logDebug("appModel:" + appJumpModel.toString());
                            jumpModel = appJumpModel;
                        } else {
                            DebugLogger.getLogger().logWarning("appModel == null 数据解析异常");
                        }
                        break;
                    case "web":
                        WebJumpModel2 webModel2 = JSONUtils.fromJson(value, WebJumpModel2.class);
                        if (webModel2 != null) {
                            DebugLogger.getLogger().logDebug("webModel:" + webModel2.toString());
                            jumpModel = webModel2;
                        } else {
                            DebugLogger.getLogger().logWarning("webModel == null 数据解析异常");
                        }
                        break;
                    case "movie":
                        MovieJumpModel movieModel = JSONUtils.fromJson(value, MovieJumpModel.class);
                        if (movieModel != null) {
                            DebugLogger.getLogger().logDebug("movieModel:" + movieModel.toString());
                            jumpModel = movieModel;
                        } else {
                            DebugLogger.getLogger().logWarning("movieModel == null 数据解析异常");
                        }
                        break;
                    // "actor" maps to ThirdPartyJumpModel. "topic" uses WebJumpModel, while "web"
                    // uses WebJumpModel2.
                    case "actor":
                        ThirdPartyJumpModel actorDetailModel = JSONUtils.fromJson(value, ThirdPartyJumpModel.class);
                        if (actorDetailModel != null) {
                            DebugLogger.getLogger().logDebug("actorDetailModel:" + actorDetailModel.toString());
                            jumpModel = actorDetailModel;
                        } else {
                            DebugLogger.getLogger().logWarning("actorDetailModel == null 数据解析异常");
                        }
                        break;
                    case "topic":
                        WebJumpModel topicModel = JSONUtils.fromJson(value, WebJumpModel.class);
                        if (topicModel != null) {
                            DebugLogger.getLogger().logDebug("topicModel:" + topicModel.toString());
                            jumpModel = topicModel;
                        } else {
                            DebugLogger.getLogger().logWarning("topicModel == null 数据解析异常");
                        }
                        break;
                    case "activity":
                        ActivityJumpModel activityJumpModel = JSONUtils.fromJson(value, ActivityJumpModel.class);
                        if (activityJumpModel != null) {
                            DebugLogger.getLogger().logDebug("activityJumpModel:" + activityJumpModel.toString());
                            jumpModel = activityJumpModel;
                        } else {
                            DebugLogger.getLogger().logWarning("activityJumpModel == null 数据解析异常");
                        }
                        break;
                    case "tvMember":
                        TvMemberJumpModel tvMemberJumpModel = JSONUtils.fromJson(value, TvMemberJumpModel.class);
                        if (tvMemberJumpModel != null) {
                            DebugLogger.getLogger().logDebug("tvMemberJumpModel:" + tvMemberJumpModel.toString());
                            jumpModel = tvMemberJumpModel;
                        } else {
                            DebugLogger.getLogger().logWarning("tvMemberJumpModel == null 数据解析异常");
                        }
                        break;
                    case "tvUserInfo":
                        TvUserJumpModel tvUserJumpModel = JSONUtils.fromJson(value, TvUserJumpModel.class);
                        if (tvUserJumpModel != null) {
                            DebugLogger.getLogger().logDebug("tvUserJumpModel:" + tvUserJumpModel.toString());
                            jumpModel = tvUserJumpModel;
                        } else {
                            DebugLogger.getLogger().logWarning("tvUserJumpModel == null 数据解析异常");
                        }
                        break;
                    // An unknown type yields a TextJumpModel with type "unsupported" instead of
                    // null, so callers still receive a model.
                    default:
                        DebugLogger.getLogger().logInfo("default");
                        TextJumpModel defaultModel = new TextJumpModel();
                        defaultModel.type = "unsupported";
                        jumpModel = defaultModel;
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON at either level ends here, and the method returns null.
                DebugLogger.getLogger().logWarning("Get message extra JSON error!：" + e.toString());
            }
        }
        return jumpModel;
    }
}
