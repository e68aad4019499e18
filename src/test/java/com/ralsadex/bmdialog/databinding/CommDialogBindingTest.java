package com.ralsadex.bmdialog.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.libaarwrapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommDialogBindingTest {

    @Test
    public void boundLayoutKeepsItsBindingAndIncludesRunWithTheirContainer() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CommDialogEditBinding binding = DataBindingUtil.inflate(inflater, R.layout.comm_dialog_edit,
                null, false);

        assertSame(binding.getRoot().findViewById(R.id.et_input), binding.includeContent.etInput);
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        assertSame(binding.includeContent, DataBindingUtil.bind(binding.includeContent.getRoot()));
        assertTrue(binding.includeContent.hasPendingBindings());
        binding.includeContent.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void setContentViewBindsTheActivityLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCustomDialogBinding binding = DataBindingUtil.setContentView(activity,
                R.layout.common_dialog_custom);

        assertSame(activity.findViewById(R.id.content_layout), binding.contentLayout);
        assertSame(activity.findViewById(R.id.tv_button), binding.includeSingleOption.tvButton);
        assertSame(activity.findViewById(R.id.tv_right), binding.includeHorizontalOption.tvRight);
        assertSame(((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0),
                binding.getRoot());
    }
}
