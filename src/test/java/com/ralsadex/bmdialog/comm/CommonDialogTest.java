package com.ralsadex.bmdialog.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    @Test
    public void twoButtonDialogShowsItsTextsInTheIncludedLayoutsAndAnswersTheRightButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDialog[] clicked = new CommonDialog[1];
        CommonDialog dialog = new CommonDialog.HorizontalButtonBuilder(activity)
                .setTitle("Unbind the TV?")
                .setContent("The TV leaves this account.")
                .setLeftText("Cancel")
                .setRightText("Unbind")
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog d) {
                    }

                    @Override
                    public void onClickRight(CommonDialog d) {
                        clicked[0] = d;
                    }
                })
                .build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.dialog.isShowing());
        assertEquals("Unbind the TV?", dialog.binding.includeContent.tvTitle.getText().toString());
        assertEquals("The TV leaves this account.",
                dialog.binding.includeContent.tvContent.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.includeHorizontalOption.getRoot().getVisibility());
        assertEquals(View.GONE, dialog.binding.includeSingleOption.getRoot().getVisibility());
        assertEquals(View.GONE, dialog.binding.includeVerticalOption.getRoot().getVisibility());
        assertEquals("Unbind", dialog.binding.includeHorizontalOption.tvRight.getText().toString());

        dialog.binding.includeHorizontalOption.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, clicked[0]);
        assertFalse(dialog.dialog.isShowing());
    }
}
