package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A JPush message, with the extras the push service delivers: the message handler keeps it in the
 * message centre, the notification that PushNotificationHelper builds for it opens the start screen
 * on the jump model's link, and that link opens the web page the message names. (The receiver's own
 * path, JpushReceiver to JPushMessageHandler.onMessageOpened, is JpushNotificationTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class JPushMessageTest {

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aPushBecomesAStoredMessageWhoseNotificationOpensItsPage() throws Exception {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();

        String extras = "{\"jump\":\"{\\\"type\\\":\\\"web\\\",\\\"param\\\":{\\\"url\\\":\\\"http://127.0.0.1/offer?id=5\\\"}}\"}";
        Bundle delivered = new Bundle();
        delivered.putString("cn.jpush.android.MSG_ID", "m9");
        delivered.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "New film");
        delivered.putString("cn.jpush.android.ALERT", "Now on TV");
        delivered.putString("cn.jpush.android.EXTRA", extras);
        JPushMessageHandler handler = new JPushMessageHandler(() -> app);
        handler.storeReceivedMessage(delivered);
        AtomicReference<List<JPushNotification>> stored = new AtomicReference<>();
        await(() -> {
            MessageRepository.getInstance().fetchLocalJPushNotificationList(new MessageRepository.DataCallback<List<JPushNotification>>() {
                public void onSuccess(List<JPushNotification> data) { stored.set(data); }
                public void onError(int code, String errorMsg) { }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return stored.get() != null && !stored.get().isEmpty();
        });
        assertEquals("New film", stored.get().get(0).getTitle());

        new NotificationHelper(app).showNotification("New film", "Now on TV",
                PushNotificationHelper.buildPendingIntent(app, extras, "m9"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("m9", tap.getStringExtra("messageId"));
        // a second message with the same link opens with its own id
        assertEquals("m10", shadowOf(PushNotificationHelper.buildPendingIntent(app, extras, "m10")).getSavedIntent().getStringExtra("messageId"));

        // the start screen hands the tap's link on to the link handler
        assertTrue(UrlHandler.handleTCastUri(tap.getData(), welcome));
        Intent page = shadowOf(welcome).getNextStartedActivity();
        while (page != null && !BrowserActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(welcome).getNextStartedActivity();
        }
        assertTrue("the web page opens", page != null && String.valueOf(page.getExtras()).contains("http://127.0.0.1/offer?id=5"));

        // turned sideways, the page keeps the address the user went on to
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, page).setup();
        ((WebView) ((ViewGroup) browser.get().findViewById(R.id.browser_wv_container)).getChildAt(0)).loadUrl("http://127.0.0.1/offer?id=6");
        browser.recreate();
        assertEquals("http://127.0.0.1/offer?id=6",
                ((WebView) ((ViewGroup) browser.get().findViewById(R.id.browser_wv_container)).getChildAt(0)).getUrl());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
