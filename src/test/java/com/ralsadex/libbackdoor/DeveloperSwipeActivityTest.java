package com.ralsadex.libbackdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libbackdoor.databinding.DeveloperSwipeItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The backdoor's swipe demo: its screen and rows are bound through the backdoor module's binder
 * mapper (the app's mapper joins it), and a row's drawer slides its content aside.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSwipeActivityTest {

    @Test
    public void rowsAreBoundThroughTheModuleMapperAndSlideTheirContent() {
        DeveloperSwipeActivity page = Robolectric.buildActivity(DeveloperSwipeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);

        DrawerLayout row = (DrawerLayout) list.getChildAt(0);
        DeveloperSwipeItemBinding binding = DataBindingUtil.bind(row);
        assertEquals(row, binding.drawerLayout);
        row.openDrawer(Gravity.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        View menu = row.getChildAt(1);
        assertTrue(row.isDrawerOpen(menu));
        assertEquals(-menu.getMeasuredWidth(), row.getChildAt(0).getTranslationX(), 0.5f);
    }
}
