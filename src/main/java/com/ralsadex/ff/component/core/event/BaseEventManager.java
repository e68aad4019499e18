/*
 * Implements a type-keyed publish/subscribe bus on RxRelay, with one lazily created, serialized
 * PublishRelay per event class. Subscribers attach to the relay for their class, and postEvent
 * finds the relay by the event's runtime class, so a subscriber only receives events posted after
 * it subscribes.
 */
package com.ralsadex.ff.component.core.event;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;

/**
 * 消息事件管理器
 * 事件的发送和接收
 */

abstract class BaseEventManager {

    /**
     * Guarded by the manager's monitor; entries are added but never removed, so a relay stays in
     * the map after all its subscribers are gone.
     */
    private HashMap<Class, Relay> observableMap = new HashMap<>();

    /**
     * 默认订阅事件
     *
     * @param consumer
     * @param <T>
     * @return
     */
    protected <T> DisposableWrapper subscribeEvent(Class<T> clazz, Consumer<T> consumer) {
        Disposable disposable = getObservable(clazz).subscribe(consumer);
        return new DisposableWrapper(disposable);
    }

    /**
     * 带过滤功能的订阅事件
     *
     * @param consumer
     * @param predicate
     * @param <T>
     * @return
     */
    protected <T> DisposableWrapper subscribeEvent(Class<T> clazz, Consumer<T> consumer, Predicate<? super T> predicate) {
        if (predicate == null) {
            return subscribeEvent(clazz, consumer);
        }
        Disposable disposable = getObservable(clazz)
                .filter(predicate)
                .subscribe(consumer);
        return new DisposableWrapper(disposable);
    }

    protected synchronized <T> Relay<T> getObservable(Class<T> clazz) {
        Relay<T> relay;
        if (observableMap.get(clazz) == null) {
            relay = PublishRelay.create();
            // Serialized so that accept calls from different threads reach subscribers one at a
            // time.
            relay = relay.toSerialized();// 自动加锁
            observableMap.put(clazz, relay);
        } else {
            relay = observableMap.get(clazz);
        }
        return relay;
    }

    /**
     * 发送事件
     *
     * @param event
     * @param <T>
     */
    protected <T> void postEvent(T event) {
        Relay relay;
        synchronized (this) {
            // The lookup uses the exact runtime class, so a subclass of a subscribed type finds no
            // relay and is dropped. The relay is read under the lock but accepted outside it, so
            // subscribers run without holding the lock.
            relay = observableMap.get(event.getClass());
        }
        if (relay != null) {
            relay.accept(event);
        }
    }
}
