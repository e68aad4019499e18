/*
 * Keeps shake-gesture settings in one lazily created instance: a list of screen names held only in
 * memory, and two boolean switches stored through ShareData. Saving a switch writes it to
 * ShareData first and then calls each registered listener, in the order they were added, with the
 * new value. Listeners are added without duplicates, and BaseOnSettingsChangedListener supplies
 * empty callbacks so a subscriber can override just one.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import java.util.ArrayList;
import java.util.List;

public class TCastSettings {
    /**
     * Notification walks this list in insertion order; addSettingsChangeListener keeps each
     * listener in it at most once.
     */
    private List<OnSettingsChangedListener> mOnSettingsChangedListenerList = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TCastSettings mInstance;
    /**
     * Held only in memory, so entries last for the life of the process; addShakeWhite does not
     * check for duplicates.
     */
    private List<String> shakeWhiteList = new ArrayList<>();

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static TCastSettings getInstance() {
        if (null == mInstance) {
            synchronized (TCastSettings.class) {
                if (null == mInstance) {
                    mInstance = new TCastSettings();
                }
            }
        }
        return mInstance;
    }

    public void addShakeWhite(String screenName) {
        shakeWhiteList.add(screenName);
    }

    /**
     * Uses equals, so the match is exact and case-sensitive.
     */
    public boolean isWhite(String screenName) {
        return shakeWhiteList.contains(screenName);
    }

    /**
     * 是否支持摇动到投屏(当前始终不支持)
     */
    public boolean isSupportShakeToMirror() {
        return false;
    }

    public void saveIsSupportShakeToMirror(boolean isSupport) {
        // The value is stored before any listener runs, so a listener that reads ShareData sees
        // the new value.
        ShareData.setShareBooleanData("shake_to_mirror_switch", isSupport);
        notifyOnShakeToMirrorChanged(isSupport);
    }

    private void notifyOnShakeToMirrorChanged(boolean isSupport) {
        int size = mOnSettingsChangedListenerList.size();
        // Each listener gets the value that was just saved, not a re-read of ShareData.
        for (int i = 0; i < size; i++) {
            mOnSettingsChangedListenerList.get(i).onShakeToMirrorChange(isSupport);
        }
    }


    /**
     * 是否支持摇动到SmartShare
     */
    public boolean isSupportShakeToPush() {
        return ShareData.getShareBooleanData("shake_to_push_switch", false);
    }

    public void saveIsSupportShakeToPush(boolean isSupport) {
        // Storing first means a listener that calls isSupportShakeToPush inside its callback
        // already gets isSupport back.
        ShareData.setShareBooleanData("shake_to_push_switch", isSupport);
        notifyOnShakeToPushChanged(isSupport);
    }

    private void notifyOnShakeToPushChanged(boolean isSupport) {
        int size = mOnSettingsChangedListenerList.size();
        for (int i = 0; i < size; i++) {
            mOnSettingsChangedListenerList.get(i).onShakeToPushChange(isSupport);
        }
    }


    /**
     * 添加数值监听器
     */
    public void addSettingsChangeListener(OnSettingsChangedListener onSettingsChangedListener) {
        // contains uses equals, so registering the same listener twice still produces one call per
        // change.
        if (!mOnSettingsChangedListenerList.contains(onSettingsChangedListener)) {
            mOnSettingsChangedListenerList.add(onSettingsChangedListener);
        }
    }

    /**
     * 移除数值监听器
     */
    public void removeSettingsChangeListener(OnSettingsChangedListener onSettingsChangedListener) {
        // Removing a listener that was never added leaves the list unchanged.
        mOnSettingsChangedListenerList.remove(onSettingsChangedListener);
    }

    public interface OnSettingsChangedListener {
        /**
         * 是否支持摇动到投屏的设置已经更改
         */
        void onShakeToMirrorChange(boolean isSupport);

        /**
         * 是否支持摇动到SmartShare的设置已经更改
         */
        void onShakeToPushChange(boolean isSupport);
    }


    /**
     * Both callbacks do nothing, so a subclass only overrides the change it cares about.
     */
    public static class BaseOnSettingsChangedListener implements OnSettingsChangedListener {

        @Override
        public void onShakeToMirrorChange(boolean isSupport) {

        }

        @Override
        public void onShakeToPushChange(boolean isSupport) {

        }
    }
}
