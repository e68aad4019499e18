/*
 * Single entry point for presenter helpers. Each newDisplayHelper call returns a new
 * DisplayHelperImpl bound to the given context, and each newNavigator call a new Navigator.
 * getDialogHelper instead hands back the one shared DialogHelper.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper;

import android.content.Context;

import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayHelperImpl;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.Navigator;

/**
 * 帮助类工厂方法
 */
public class HelperFactory {
    /**
     * 创建用于视频显示的帮助类
     */
    public static DisplayHelper newDisplayHelper(Context context) {
        return new DisplayHelperImpl(context);
    }

    public static DialogHelper getDialogHelper() {
        // Shared instance, so its record of the last dialog is common to every caller.
        return DialogHelper.getDefault();
    }

    /**
     * A new navigator to the detail and player screens.
     */
    public static Navigator newNavigator() {
        return new Navigator();
    }
}
