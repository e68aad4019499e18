/*
 * Stores incoming push messages and turns a push's extras into a PendingIntent that opens
 * WelcomeActivity with a deep-link URI. buildPendingIntent parses the extras with JumpModelParser
 * and lets the builder chosen by the model's type format a query string. It appends that query to
 * the prefix from getOpenWithUriPrefix and sets the URI on an intent from buildLaunchIntent.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.jpush.model.MessageRepository;

public class PushNotificationHelper {

    public static void saveMessage(String messageId, String title, String content, String extras) {
        // The received time is the moment of saving, in milliseconds since the epoch.
        long receivedTimeStamp = System.currentTimeMillis();
        JPushNotification jPushMessage = new JPushNotification();
        jPushMessage.setMessageId(messageId);
        jPushMessage.setTitle(title);
        jPushMessage.setContent(content);
        jPushMessage.setExtras(extras);
        jPushMessage.setReceivedTimeStamp(receivedTimeStamp);
        MessageRepository.getInstance().saveJPushMessage(jPushMessage, null);
    }

    @Nullable
    public static PendingIntent buildPendingIntent(Context context, String extras, String messageId) {
        PendingIntent pendingIntent = null;
        JumpModelParser parser = new JumpModelParser();
        JumpModel jumpModel = parser.resolve(extras);
        // Extras that parse to no model yield a null PendingIntent, so callers must handle null.
        if (jumpModel != null) {
            String searchQuery = PushBuilderFactory.forType(jumpModel.type).format(jumpModel);
            String uri = new StringBuffer().append(PushNotificationHelper.getOpenWithUriPrefix()).append("?").append(searchQuery).toString();
            Intent pIntent = PushNotificationHelper.buildLaunchIntent(context);
            pIntent.setData(Uri.parse(uri));
            // A null messageId becomes the string null in the request code below, so all null ids
            // share one code.
            pIntent.putExtra("messageId", messageId);
            // Extras are not part of a PendingIntent's identity. Two messages that yield the same
            // URI are therefore kept apart by a request code taken from the messageId.
            pendingIntent = PendingIntent.getActivity(context, String.valueOf(messageId).hashCode(), pIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        return pendingIntent;
    }

    @NonNull
    public static String getOpenWithUriPrefix() {
        return new StringBuffer().append("exampleapp").append("://").append("tv.example").append("/").append("openwith").toString();
    }

    @NonNull
    public static Intent buildLaunchIntent(Context context) {
        Intent pIntent = new Intent();
        pIntent.putExtra("start_from", 2);
        pIntent.setClass(context, WelcomeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, as when a notification fires.
        pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return pIntent;
    }
}
