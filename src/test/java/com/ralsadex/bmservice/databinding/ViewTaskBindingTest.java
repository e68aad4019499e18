package com.ralsadex.bmservice.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmservice.ui.view.TaskView;
import com.ralsadex.libaarwrapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A binding with an observable variable: the task card shows its button when the entity's flag changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewTaskBindingTest {

    @Test
    public void changedObservableShowsAfterExecutePendingBindings() {
        ViewTaskBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.view_task, null, false);
        TaskView.TaskEntity entity = new TaskView.TaskEntity();
        entity.setTitleContent("Sign in daily");
        binding.setEntity(entity);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.button.getVisibility());

        entity.setShowButton(true);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.button.getVisibility());
    }
}
