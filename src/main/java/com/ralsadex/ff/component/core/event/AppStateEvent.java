/*
 * Carries one app lifecycle state as an int, with a named constant and an is-check for each state.
 * Each check compares state to one constant, so a value outside 1 to 6 makes all six checks return
 * false.
 */
package com.ralsadex.ff.component.core.event;

public class AppStateEvent {

    public static final int APP_OPEN = 1; // app 启动
    public static final int SPLASH_OPEN = 2; // app 启动到闪屏页
    public static final int HOME_PAGE_OPEN = 3; // app 闪屏页到首页
    public static final int ENTER_BACKGROUND = 4; // app 进入后台
    public static final int ENTER_FOREGROUND = 5;// app 进入前台
    public static final int APP_TERMINATE = 6; // app 退出

    /**
     * Public and mutable, and the same instance reaches every subscriber, so a subscriber that
     * changes it alters what later subscribers see.
     */
    public int state;

    public AppStateEvent(int state) {
        this.state = state;
    }

    public boolean isAppOpen() {
        return APP_OPEN == state;
    }

    public boolean isSplashOpen(){
        return SPLASH_OPEN == state;
    }

    public boolean isHomePageOpen(){
        return HOME_PAGE_OPEN == state;
    }

    public boolean isForeground() {
        return ENTER_FOREGROUND == state;
    }

    public boolean isBackground() {
        return ENTER_BACKGROUND == state;
    }

    public boolean isTerminate() {
        return APP_TERMINATE == state;
    }
}
