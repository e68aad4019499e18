package com.ralsadex.bmcomm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ralsadex.bmcomm.bean.CommonDialogBean;
import com.ralsadex.bmcomm.databinding.DialogCommonTitleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTitleDialogTest {

    @Test
    public void beanFromTheArgumentsIsShownAndTheRightButtonAnswersAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDialogBean bean = new CommonDialogBean(activity);
        bean.setTitleText("Delete this address?");
        bean.setShowTitle(true);
        bean.setContentText("It cannot be restored.");
        bean.setRightText("Delete");
        boolean[] clicked = new boolean[1];
        CommonTitleDialog dialog = CommonTitleDialog.newInstance(bean);
        dialog.setOnRightClickListener(() -> clicked[0] = true);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        DialogCommonTitleBinding binding = DataBindingUtil.bind(dialog.getView());
        ViewGroup root = (ViewGroup) binding.getRoot();
        assertEquals("Delete this address?", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("It cannot be restored.", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        assertEquals("取消", binding.tvLeft.getText().toString());
        assertEquals(bean.getRightTextColor(), binding.tvRight.getCurrentTextColor());
        assertEquals("Delete", binding.tvRight.getText().toString());
        assertTrue(dialog.isShowing());

        binding.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
