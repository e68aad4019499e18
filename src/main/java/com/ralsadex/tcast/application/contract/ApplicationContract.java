/*
 * Defines the view and presenter sides of the app-level contract: the presenter is handed a View
 * in onInit, then reacts to foreground, background and restart events by calling back into that
 * view.
 */
package com.ralsadex.tcast.application.contract;

import android.content.Context;

import com.ralsadex.tcast.main.model.FunctionManager;

public interface ApplicationContract {
    interface View {
        void startTCastService();

        boolean isTCastServiceRunning();

        boolean isServiceRunning(Context context,String className);

        Context getContext();
        /**
         * 获取FunctionManager
         */
        FunctionManager getFunctionManager();
    }

    interface Presenter {
        void onAppForeground();

        void onAppBackground();

        void onInit(View view);

        void onRestart();
    }
}
