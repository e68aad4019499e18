/*
 * Callbacks for a remote control screen: separate handlers for power, menu, home and screenshot,
 * onKeyClick carrying an int code such as the KEY_ constants, and touch handlers for the voice
 * button.
 */
package com.ralsadex.tcast.main.remote;

import android.view.View;

public interface OnRemoteControlListener {
    int KEY_UP = 1;
    int KEY_DOWN = 2;
    int KEY_LEFT = 3;
    int KEY_RIGHT = 4;
    int KEY_OK = 5;
    int KEY_HOME = 6;
    int KEY_MENU = 7;
    int KEY_BACK = 8;
    int KEY_SCREENSHOT = 9;
    //语音
    int KEY_VOICE_DOWN = 10;
    int KEY_VOICE_UP = 11;

    void onPowerClick();

    void onMenuClick();

    void onHomeClick();

    void onScreenShotClick();

    void onKeyClick(int code);

    Boolean onTouchVoiceDown(View v);

    Boolean onTouchVoiceUp();

}
