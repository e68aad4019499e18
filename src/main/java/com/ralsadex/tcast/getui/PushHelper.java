/*
 * Turns push payloads into stored messages and into in-app navigation. A payload's extras JSON is
 * parsed into a jump model. The model's type picks a URL parameter builder, and the parameters are
 * appended to a fixed deep-link base URI. That URI is set as data on an intent aimed at
 * WelcomeActivity. The intent is either started at once (processOpenMessageV2, called after a
 * message is marked read) or wrapped in a PendingIntent for a notification. A transmitted message
 * of the kick-out type logs the user out instead of navigating. Messages are stored through
 * MessageRepository.
 */
package com.ralsadex.tcast.getui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.jpush.model.BaseJumpModel;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.router.RouteModeParserImpl;
import com.ralsadex.tcast.router.RouteUrlParamBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * Values of the payload's type field. Of these, only TYPE_KICK_OUT is compared within this
     * class.
     */
    public static final String TYPE_WEB = "web";
    public static final String TYPE_APP = "app";
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_CALL = "call";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_KICK_OUT = "kickOut";

    public static final String TYPE_VIEWS = "baiduViews";
    public static final String TYPE_VIDEO_WEB = "videoWeb";
    public static final String TYPE_TV_USER = "tvUserInfo";
    public static final String TYPE_TV_MEMBER = "tvMember";
    public static final String TYPE_UNSUPPORTED = "unsupported";
    public static final String TYPE_ACTOR_DETAIL = "actor";

    public static final String KEY_TYPE = "type";

    /**
     * Stamps the record with the current time as its received time and hands it to
     * MessageRepository. When free is true, the read timestamp is set to that same instant.
     */
    public static void savePushMessageToDB(String messageId, String title, String content, String extras, boolean free) {
        long currentTimeMillis = System.currentTimeMillis();
        JPushNotification jPushNotification = new JPushNotification();
        jPushNotification.setMessageId(messageId);
        jPushNotification.setTitle(title);
        jPushNotification.setContent(content);
        jPushNotification.setExtras(extras);
        jPushNotification.setReceivedTimeStamp(currentTimeMillis);
        if (free) {
            jPushNotification.setReadTimeStamp(currentTimeMillis);
        }
        MessageRepository.getInstance().saveJPushMessage(jPushNotification, null);
    }

    /**
     * Only title and content are kept as columns; the whole extras string is stored next to them.
     * getString throws when any of title, content, type or param is absent, so such a payload is
     * only printed as a stack trace and is never saved. The type and param values are read just
     * for logging.
     */
    public static void savePushMessageToDB(String messageId, String extras, boolean free) {
        try {
            JSONObject jsonObject = new JSONObject(extras);

            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            String type = jsonObject.getString("type");
            String param = jsonObject.getString("param");

            Log.d(TAG, "title = " + title);
            Log.d(TAG, "content = " + content);
            Log.d(TAG, "type = " + type);
            Log.d(TAG, "param = " + param);

            //wrapper jPushNotification object
            savePushMessageToDB(messageId, title, content, extras, free);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the message read before opening it. The context comes from Utils.getApp(), not from an
     * activity.
     */
    public static void updateNotificationData(String msgId, String extras) {
        MessageRepository.getInstance().setMessageHaveRead(msgId);
        processOpenMessageV2(Utils.getApp(), extras);
    }

    /**
     * Does nothing when the extras can't be parsed into a jump model. Otherwise the URL is the
     * base URI, then "?", then the parameters built for the model's type. For example, parameters
     * "a=1" give getBaseUri() + "?a=1".
     */
    public static void processOpenMessageV2(Context context, String notificationExtras) {
        BaseJumpModel baseJumpModel = new RouteModeParserImpl().parserExtrasToJumpMode(notificationExtras);
        if (baseJumpModel != null) {
            LogUtils.d(TAG, "processOpenMessageV2：" + baseJumpModel.toString());
            String urlParams = RouteUrlParamBuilderFactory.create(baseJumpModel.type).buildUrlParams(baseJumpModel);
            String url = getBaseUri() + "?" + urlParams;
            Intent intent = getTargetIntent(context);
            // Uri.parse does not validate, so the builder's output reaches WelcomeActivity exactly
            // as built.
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * Handles pass-through messages. Only a parsable payload whose type is kickOut has an effect,
     * a logout through PortalApi; every other payload is ignored.
     */
    public static void handleTransmitMessage(String notificationExtras) {
        BaseJumpModel baseJumpModel = new RouteModeParserImpl().parserExtrasToJumpMode(notificationExtras);
        if (baseJumpModel != null && TYPE_KICK_OUT.equals(baseJumpModel.type)) {
            CA.of(PortalApi.class).logout(true);
        }
    }

    /**
     * Returns null when the extras give no URI, so no click action is built for such data. The
     * message and task ids travel as extras for WelcomeActivity. String.valueOf turns a null msgId
     * into "null", so all messages without an id share one request code.
     */
    public static PendingIntent buildPushSkipIntent(Context context, String data, String msgId, String taskId) {
        Uri uri = buildParamUri(data);
        if (uri == null) {
            return null;
        }

        Log.d(TAG, "buildPushSkipIntent data = " + data);
        Intent intent = getTargetIntent(context);

        intent.setData(uri);
        intent.putExtra("messageId", msgId);
        intent.putExtra("taskId", taskId);

        int flags;
        // FLAG_ONE_SHOT makes the PendingIntent usable for a single send; from API 23 on, a
        // further flag bit is OR-ed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_ONE_SHOT | 0x04000000;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
        }

        // Extras such as messageId are not part of a PendingIntent's identity. Messages with the
        // same data URI are therefore kept apart by a request code taken from the messageId.
        return PendingIntent.getActivity(context, String.valueOf(msgId).hashCode(), intent, flags);
    }

    /**
     * Runs the same parse-and-build steps as processOpenMessageV2 but returns the URI instead of
     * starting anything. It returns null when parsing yields no model.
     */
    public static Uri buildParamUri(String extras) {
        BaseJumpModel baseJumpModel = new RouteModeParserImpl().parserExtrasToJumpMode(extras);
        if (baseJumpModel == null) {
            return null;
        }
        String urlParams = RouteUrlParamBuilderFactory.create(baseJumpModel.type).buildUrlParams(baseJumpModel);
        String url = getBaseUri() + "?" + urlParams;
        Log.d(TAG, "buildPushSkipIntent url = " + url);
        return Uri.parse(url);
    }

    /**
     * Fixed scheme, host and path that both URI builders in this class put before the query
     * string.
     */
    public static String getBaseUri() {
        return "tclapp" + "://" + "TCL_TV.app" + "/" + "openwith";
    }

    /**
     * Each call makes a new intent for WelcomeActivity with start_from set to 2.
     */
    public static Intent getTargetIntent(Context context) {
        Intent intent = new Intent();
        intent.putExtra("start_from", 2);
        intent.setClass(context, WelcomeActivity.class);
        // Needed because callers such as updateNotificationData start the activity from the
        // application context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
