package com.ralsadex.tcast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.connection.view.ConSelectItem;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older settings screens, as the settings menu opens them: a switch keeps its choice (stored
 * inverted, as the screens read it back), and the language list marks the language in use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OlderSettingsScreensTest {

    @Test
    public void switchesKeepTheChoiceAndTheLanguageListMarksTheCurrentOne() {
        com.ralsadex.ff.component.utils.common.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());

        NotificationSettings notifications = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        SwitchView notificationSwitch = notifications.findViewById(R.id.notification_switch).findViewById(R.id.toggle);
        assertTrue("notifications are on until the user turns them off", notificationSwitch.isOpened());
        notificationSwitch.performClick();
        assertTrue(ShareData.getShareBooleanData(NotificationSettings.NOTIFICATION_PREFERCE_KEY));
        notifications.finish();
        NotificationSettings again = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        assertFalse(((SwitchView) again.findViewById(R.id.notification_switch).findViewById(R.id.toggle)).isOpened());

        LanguageSettings languages = Robolectric.buildActivity(LanguageSettings.class).setup().get();
        ListView list = languages.findViewById(R.id.language_listView);
        assertEquals(2, list.getAdapter().getCount());
        ConSelectItem english = (ConSelectItem) list.getAdapter().getView(1, null, list);
        assertEquals("the English row of an English device is marked", View.VISIBLE,
                english.findViewById(R.id.selected_icon).getVisibility());
    }
}
