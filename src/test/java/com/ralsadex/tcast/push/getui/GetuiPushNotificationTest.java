package com.ralsadex.tcast.push.getui;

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

import com.igexin.sdk.GTIntentService;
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

/**
 * A Getui pass-through message, as the push stand-in delivers it to the app's intent service after
 * the legacy start: it becomes a notification whose tap opens the start screen on its target.
 */
@RunWith(RobolectricTestRunner.class)
public class GetuiPushNotificationTest {

    @Before
    public void setUp() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aMessageShowsANotificationThatOpensItsTarget() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent delivered = new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, "transmit")
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "m1")
                .putExtra(GTIntentService.EXTRA_TASK_ID, "t1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "{\"bizType\":0,\"title\":\"New film\",\"content\":\"Now on TV\","
                        + "\"extra\":\"{\\\"type\\\":\\\"web\\\",\\\"param\\\":{\\\"url\\\":\\\"http://127.0.0.1/page\\\"}}\"}");
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New film", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertNotNull(tap);
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getDataString(), tap.getDataString().startsWith("tclapp://TCL_TV.app/openwith?"));
        assertTrue(tap.getDataString(), tap.getDataString().contains("127.0.0.1"));

        // a second message with the same target: its tap carries its own id
        Robolectric.buildService(GeTuiIntentService.class, new Intent(delivered).putExtra(GTIntentService.EXTRA_MESSAGE_ID, "m2"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // (the manager keeps its notifications in no order, so the second one is looked for, not taken last)
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "m2".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("messageId"))));
    }
}
