package com.ralsadex.bmcomm.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.ralsadex.libaarwrapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabFixedCardViewItemTest {

    @Test
    public void cellBindsTheRootsOfItsMergedLayoutAndStylesTheSelection() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // as BaseApplication.onCreate does
        TabFixedCardViewItem item = new TabFixedCardViewItem(app);
        TabFixedCardViewItem.TabFixedItemEntity entity = new TabFixedCardViewItem.TabFixedItemEntity();
        entity.setTitleContent("Deals");
        entity.setSubtitleContent("New");
        item.initData(entity);

        assertEquals(4, item.getChildCount());
        TextView title = item.findViewById(R.id.title);
        TextView subtitle = item.findViewById(R.id.subtitle);
        assertEquals("Deals", title.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.red_point).getVisibility());

        item.setSelected();
        assertEquals(ContextCompat.getColor(app, R.color.color_e64c3d), title.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.color_white), subtitle.getCurrentTextColor());
    }
}
