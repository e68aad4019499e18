package com.ralsadex.tcast.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.service.PushService;

/**
 * A JPush notification, as the push stand-in delivers it after the older start: it shows, the app's
 * JpushReceiver hears it, and a tap on it opens the start screen on the message's target.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushNotificationTest {

    @Before
    public void setUp() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aNotificationShowsAndItsTapOpensItsTarget() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        Intent delivered = new Intent(app, PushService.class)
                .putExtra(PushService.EXTRA_MSG_ID, "m1")
                .putExtra(PushService.EXTRA_TITLE, "New film")
                .putExtra(PushService.EXTRA_ALERT, "Now on TV")
                .putExtra(PushService.EXTRA_EXTRA, "{\"jump\":\"{\\\"type\\\":\\\"web\\\",\\\"param\\\":{\\\"url\\\":\\\"http://127.0.0.1/page\\\"}}\"}");
        Robolectric.buildService(PushService.class, delivered).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New film", shadowOf(shown).getContentTitle().toString());

        // the tap: the system delivers the notification's broadcast to the app's receiver
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(JpushReceiver.class.getName(), opened.getComponent().getClassName());
        new JpushReceiver().onReceive(app, opened);
        Intent target = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens a screen", target);
        assertEquals(WelcomeActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getDataString(), target.getDataString().contains("127.0.0.1"));
    }
}
