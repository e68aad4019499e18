/*
 * Plain holder for one key code and its value; a list of these is serialized by Gson under
 * "gameKeyEvents", so the field names become JSON keys.
 */
package com.ralsadex.tcast.virtualcontrol;

public class VirtualParam {
    private int touchEvent; // 当前按钮事件
    private int keyEvent; // 当前按钮键值

    public int getTouchEvent() {
        return touchEvent;
    }

    public void setTouchEvent(int touchEvent) {
        this.touchEvent = touchEvent;
    }

    public int getKeyEvent() {
        return keyEvent;
    }

    public void setKeyEvent(int keyEvent) {
        this.keyEvent = keyEvent;
    }
}
