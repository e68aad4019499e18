/*
 * Every incoming push Bundle becomes a JPushNotification through buildMessage.
 * storeReceivedMessage saves that record. onMessageOpened stamps a read time and updates the
 * stored record. Then, if a Context can be obtained, it starts the launch activity with a URI
 * whose query comes from the extras. Storage goes through the MessageRepository singleton, with
 * null as the second argument.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.ralsadex.tcast.jpush.model.MessageRepository;

/**
 * Turns JPush notification extras into stored JPushNotification records and, when one is opened,
 * launches the app with a URI built from its extras.
 */
public class JPushMessageHandler  {

    /**
     * May be null. Only the open path uses it, and only to obtain a Context for startActivity.
     */
    private ContextHolder.ContextGetter contextProvider;

    public JPushMessageHandler(ContextHolder.ContextGetter contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void storeReceivedMessage(Bundle bundle) {

        JPushNotification message = buildMessage(bundle);
        saveMessage(message);
    }


    /**
     * 跳转处理
     */
    public void onMessageOpened(Bundle bundle) {
        // The record is rebuilt from the bundle, so its received time is also set to now rather
        // than to the original arrival time.
        JPushNotification message = buildMessage(bundle);
        message.setReadTimeStamp(System.currentTimeMillis());
        updateMessage(message);
        // Without a provider or a context, the message is still marked read and updated, but
        // nothing is launched.
        if (null != contextProvider) {
            Context context = contextProvider.getContext();
            if (null != context) {
                processCustomMessage(context, bundle);
            }
        }
    }

    /**
     * 构建消息体
     */
    @NonNull
    private JPushNotification buildMessage(Bundle bundle) {

        // Missing keys leave the matching fields null; the bundle itself must be non-null.
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        long receiveTimeMillis = System.currentTimeMillis();

        JPushNotification message = new JPushNotification();
        message.setMessageId(messageId);
        message.setTitle(title);
        message.setContent(content);
        message.setExtras(extras);
        message.setReceivedTimeStamp(receiveTimeMillis);
        return message;
    }


    /**
     * 保存消息
     */
    private void saveMessage(JPushNotification jPushMessage) {
        MessageRepository.getInstance().saveJPushMessage(jPushMessage, null);
    }

    /**
     * 更新消息
     */
    private void updateMessage(JPushNotification jPushMessage) {
        MessageRepository.getInstance().updateJPushMessage(jPushMessage, null);
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // message is only logged; the jump target comes from the extras alone.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        DebugLogger.getLogger().verbose("processCustomMessage message:" + message);
        DebugLogger.getLogger().verbose("processCustomMessage extras :" + extras);

        JumpModel jumpModel = new JumpModelParser().resolve(extras);
        // Extras that do not resolve to a JumpModel are skipped, and no activity is started.
        if (null != jumpModel) {
            // PushBuilderFactory picks a formatter by jumpModel.type. Its output becomes
            // everything after the '?' in the URI.
            String params = PushBuilderFactory.forType(jumpModel.type).format(jumpModel);
            String uriStr = PushNotificationHelper.getOpenWithUriPrefix() + "?" + params;
            // The helper's intent carries the built URI as its data, so the started screen can
            // read the jump parameters from it.
            Intent intent = PushNotificationHelper.buildLaunchIntent(context);//启动页面

            intent.setData(Uri.parse(uriStr));
            context.startActivity(intent);
        }
    }

}
