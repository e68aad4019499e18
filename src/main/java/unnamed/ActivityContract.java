/*
 * Declares two nested contracts for splitting an Activity into layers: ViewContract lists the UI
 * actions and Android accessors that a view layer exposes, and LifecycleContract lists the
 * lifecycle callbacks that a collaborating layer receives. Nested interfaces are implicitly public
 * and static, so each one is implemented on its own as ActivityContract.ViewContract or
 * ActivityContract.LifecycleContract.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 各层之间再约束
 */

public interface ActivityContract {

    interface ViewContract {
        // 常用 view 操作
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showMessage(String tag,String message);
        void setResult(int requestCode,int resultCode);
        void setResultCode(int resultCode);
        void showDialog(String title, String message);
        void showErrorPage(int code);
        void finish();
        void reload();
        void refresh();
        Context getContext();
        Activity getActivity();
        Intent getIntent();
    }

    interface LifecycleContract {
        void onCreate(Bundle savedInstanceState);
        void onRestart();
        /**
         * Receives only the request code; no result code or Intent data is part of this signature.
         */
        void onActivityResult(int requestCode);
        void onRequestResult(int resultCode);
        void onPostCreate();
        void onStart();
        void onResume();
        void onPostResume();
        void onWindowFocusChanged(int hasFocus);
        void onPause();
        void onStop();
        void onSaveState(Bundle outState);
        void onLowMemory();
        void onDestroy();
        void onBackPressed();
        void onNewIntent(Intent intent);
        void onConfigurationChanged();
    }
}
