/*
 * Reads the "type" field of a push message's extra JSON with org.json, then deserialises the whole
 * string with Gson into the model class for that type. Types that need no extra data share
 * BaseJumpModel, and an unknown type becomes an UnSupportJumpModel. Parse failures are logged and
 * give null, so callers must check the result before handing it on. RouteUrlParamBuilderFactory
 * uses the same type strings as the cases here.
 */
package com.ralsadex.tcast.router;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.jpush.model.ActivityJumpModel;
import com.ralsadex.tcast.jpush.model.ActorDetailJumpModel;
import com.ralsadex.tcast.jpush.model.AppJumpModel;
import com.ralsadex.tcast.jpush.model.BaseJumpModel;
import com.ralsadex.tcast.jpush.model.CallJumpModel;
import com.ralsadex.tcast.jpush.model.MovieJumpModel;
import com.ralsadex.tcast.jpush.model.TopicJumpModel;
import com.ralsadex.tcast.jpush.model.UnSupportJumpModel;
import com.ralsadex.tcast.jpush.model.WebJumpModel;

import org.json.JSONObject;

public class RouteModeParserImpl implements IRouteModeParser {

    @Override
    public BaseJumpModel parserExtrasToJumpMode(String extraJSON) {
        // A null, empty or exactly "{}" string counts as no payload and returns null without
        // parsing.
        if (TextUtils.isEmpty(extraJSON) || extraJSON.equalsIgnoreCase("{}")) {
            return null;
        }
        // Stays null unless a case below assigns it, so a failed Gson parse or a missing type both
        // end as null.
        BaseJumpModel model = null;
        try {
            JSONObject jsonObject = new JSONObject(extraJSON);

            // getString throws JSONException when "type" is absent, and the catch below turns that
            // into a null result.
            String key = jsonObject.getString("type");
            // An empty type skips the switch, so the method returns null rather than an
            // unsupported model.
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "web":
                        // The whole payload, not just "type", is parsed again with Gson, so the
                        // model's other fields come from the same JSON object.
                        WebJumpModel webModel = GsonUtils.fromJson(extraJSON, WebJumpModel.class);
                        if (webModel != null) {
                            model = webModel;
                            LogUtils.i("webModel:" + webModel.toString());
                        } else {
                            LogUtils.e("webModel == null 数据解析异常");
                        }
                        break;
                    case "movie":
                        MovieJumpModel movieModel = GsonUtils.fromJson(extraJSON, MovieJumpModel.class);
                        if (movieModel != null) {
                            model = movieModel;
                            LogUtils.i("movieModel:" + movieModel.toString());
                        } else {
                            LogUtils.e("movieModel == null 数据解析异常");
                        }
                        break;
                    case "app":
                        AppJumpModel appModel = GsonUtils.fromJson(extraJSON, AppJumpModel.class);
                        if (appModel != null) {
                            model = appModel;
                            LogUtils.i("appModel:" + appModel.toString());
                        } else {
                            LogUtils.e("appModel == null 数据解析异常");
                        }
                        break;
                    case "actor":
                        ActorDetailJumpModel actorDetailModel = GsonUtils.fromJson(extraJSON, ActorDetailJumpModel.class);
                        if (actorDetailModel != null) {
                            model = actorDetailModel;
                            LogUtils.i("actorDetailModel:" + actorDetailModel.toString());
                        } else {
                            LogUtils.e("actorDetailModel == null 数据解析异常");
                        }
                        break;
                    case "topic":
                        TopicJumpModel topicModel = GsonUtils.fromJson(extraJSON, TopicJumpModel.class);
                        if (topicModel != null) {
                            model = topicModel;
                            LogUtils.i("topicModel:" + topicModel.toString());
                        } else {
                            LogUtils.e("topicModel == null 数据解析异常");
                        }
                        break;
                    case "activity":
                        ActivityJumpModel activityJumpModel = GsonUtils.fromJson(extraJSON, ActivityJumpModel.class);
                        if (activityJumpModel != null) {
                            model = activityJumpModel;
                            LogUtils.i("activityJumpModel:" + activityJumpModel.toString());
                        } else {
                            LogUtils.e("activityJumpModel == null 数据解析异常");
                        }
                        break;
                    case "call":
                        CallJumpModel callJumpModel = GsonUtils.fromJson(extraJSON, CallJumpModel.class);
                        if (callJumpModel != null) {
                            model = callJumpModel;
                            LogUtils.i("callJumpModel:" + callJumpModel.toString());
                        } else {
                            LogUtils.e("callJumpModel == null 数据解析异常");
                        }
                        break;
                    // These four types parse into the base model with no type-specific class.
                    // Their builders in the factory also take BaseJumpModel.
                    case "tvMember":
                    case "tvUserInfo":
                    case "kickOut":
                    case "baiduViews":
                        BaseJumpModel baseJumpModel = GsonUtils.fromJson(extraJSON, BaseJumpModel.class);
                        if (baseJumpModel != null) {
                            model = baseJumpModel;
                            LogUtils.i("baseJumpModel:" + baseJumpModel.toString());
                        } else {
                            LogUtils.e("baseJumpModel == null 数据解析异常");
                        }
                        break;
                    default:
                        LogUtils.v("default");
                        // Any other non-empty type yields an UnSupportJumpModel whose type is
                        // "unsupported". That string matches no factory key, so it maps to
                        // UnSupportedRouteUrlParamBuilder.
                        UnSupportJumpModel unSupportJumpModel = new UnSupportJumpModel();
                        unSupportJumpModel.type = "unsupported";
                        model = unSupportJumpModel;
                        break;
                }
            }

        } catch (Exception exception) {
            // Any exception, including malformed JSON, is logged here. The method then returns
            // model as it stood, which is null when the failure came before an assignment.
            LogUtils.e("Get message extra JSON error!：" + exception.toString());
        }
        return model;
    }
}
