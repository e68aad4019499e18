// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It keeps the
// personalised-ads state that the app sets; no ad is loaded with it.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
