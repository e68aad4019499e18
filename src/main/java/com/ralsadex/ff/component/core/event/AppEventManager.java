/*
 * Provides one process-wide event bus for four event types: app state, common, login and push
 * events. Each post method hands the event to BaseEventManager, which delivers it to the relay
 * keyed by the event's exact class. Each subscribe method returns a DisposableWrapper for that
 * class, optionally filtered by a predicate. init connects the foreground and background changes
 * that AppUtils reports to AppStateEvent posts on this same singleton.
 */
package com.ralsadex.ff.component.core.event;

import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class AppEventManager extends BaseEventManager {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static AppEventManager sInstance = new AppEventManager();

    private AppEventManager() {
    }

    public void init() {
        // Each foreground change becomes an AppStateEvent with state ENTER_FOREGROUND (5), and
        // each background change one with ENTER_BACKGROUND (4); subscribers attached later do not
        // see earlier transitions.
        AppUtils.registerAppStatusChangedListener(this, new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                LogUtils.i("进入前台");
                AppEventManager.getInstance().postAppStateEvent(new AppStateEvent(AppStateEvent.ENTER_FOREGROUND));
            }

            @Override
            public void onBackground() {
                LogUtils.i("进入后台");
                AppEventManager.getInstance().postAppStateEvent(new AppStateEvent(AppStateEvent.ENTER_BACKGROUND));
            }
        });
    }

    /**
     * If nothing has subscribed to AppStateEvent yet, the event is dropped silently, because no
     * relay exists for a class until its first subscription.
     */
    public void postAppStateEvent(AppStateEvent event) {
        postEvent(event);
    }

    public DisposableWrapper subscribeAppStateEvent(Consumer<AppStateEvent> consumer) {
        return subscribeEvent(AppStateEvent.class, consumer);
    }

    /**
     * A null predicate behaves like the one-argument overload, because subscribeEvent falls back
     * to unfiltered delivery.
     */
    public DisposableWrapper subscribeAppStateEvent(Consumer<AppStateEvent> consumer, Predicate<AppStateEvent> predicate) {
        return subscribeEvent(AppStateEvent.class, consumer, predicate);
    }

    public void postCommonEvent(CommonEvent event) {
        postEvent(event);
    }

    public DisposableWrapper subscribeCommonEvent(Consumer<CommonEvent> consumer) {
        return subscribeEvent(CommonEvent.class, consumer);
    }

    public DisposableWrapper subscribeCommonEvent(Consumer<CommonEvent> consumer, Predicate<CommonEvent> predicate) {
        return subscribeEvent(CommonEvent.class, consumer, predicate);
    }

    public void postLoginEvent(LoginEvent event) {
        postEvent(event);
    }

    public DisposableWrapper subscribeLoginEvent(Consumer<LoginEvent> consumer) {
        return subscribeEvent(LoginEvent.class, consumer);
    }

    public DisposableWrapper subscribeLoginEvent(Consumer<LoginEvent> consumer, Predicate<LoginEvent> predicate) {
        return subscribeEvent(LoginEvent.class, consumer, predicate);
    }

    public void postPushEvent(PushEvent event) {
        postEvent(event);
    }

    public DisposableWrapper subscribePushEvent(Consumer<PushEvent> consumer) {
        return subscribeEvent(PushEvent.class, consumer);
    }

    public DisposableWrapper subscribePushEvent(Consumer<PushEvent> consumer, Predicate<PushEvent> predicate) {
        return subscribeEvent(PushEvent.class, consumer, predicate);
    }

    public static AppEventManager getInstance() {
        return sInstance;
    }
}
