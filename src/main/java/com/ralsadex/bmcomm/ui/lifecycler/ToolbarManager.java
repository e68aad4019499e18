package com.ralsadex.bmcomm.ui.lifecycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.ui.toolbar.CommToolbar;
import com.ralsadex.bmcomm.viewmodel.ToolbarViewModel;

/**
 * Joins a page's toolbar (its CommToolbar) to the page's ToolbarViewModel: each title posted there
 * is shown, and a double click on the toolbar is posted back.
 */
public class ToolbarManager implements DefaultLifecycleObserver {

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (!(owner instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) owner;
        ToolbarViewModel viewModel = new ViewModelProvider(activity).get(ToolbarViewModel.class);
        viewModel.getTitleLiveData().observe(owner, title -> {
            CommToolbar toolbar = find(activity.getWindow().getDecorView());
            if (toolbar != null && title != null) {
                apply(toolbar, title);
                toolbar.setOnDoubleClickListener(v -> viewModel.getDoubleClickLiveData().setValue(true));
            }
        });
    }

    private static void apply(CommToolbar toolbar, TitleBean title) {
        if (title.mainTitle != null) {
            toolbar.setToolBarTitle(title.mainTitle);
        }
        if (title.mainListener != null) {
            toolbar.setMainTitleClick(title.mainListener);
        }
        if (title.leftDrawableId != 0) {
            toolbar.setToolBarLeftImg(title.leftDrawableId, title.leftListener);
        }
        if (title.leftTitle != null) {
            toolbar.setToolBarLeftTxt(title.leftTitle, title.leftListener);
        }
        if (title.rightDrawableId != 0) {
            toolbar.setToolbarRightImg(title.rightDrawableId, title.rightListener);
        }
        if (title.rightTitle != null) {
            toolbar.setToolBarRightTxt(title.rightTitle, title.rightListener);
        }
    }

    private static CommToolbar find(View view) {
        if (view instanceof CommToolbar) {
            return (CommToolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommToolbar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
