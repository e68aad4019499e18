/*
 * Activity events that an implementer receives forwarded from its host: resume, back press,
 * permission results, new intents, user-leave hint, memory trimming.
 */
package com.ralsadex.tcast.remotecast.contract;

import android.content.Intent;

public interface IFlutterFragment {
    void onPostResume();
    void onBackPressedFlutter();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onNewIntent(Intent intent);
    void onUserLeaveHint();
    void onTrimMemory(int level);
}
