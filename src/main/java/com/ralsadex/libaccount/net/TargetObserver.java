/*
 * Delivers results only while a target object is still reachable. The target is held weakly, and
 * onNext and onError drop events once it has been garbage collected. The factory methods adapt
 * Consumer lambdas to the onSuccess and TclError hooks.
 */
package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.bean.TclError;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 抽象Observer，
 */
public abstract class TargetObserver<T> extends ErrorObserver<T> {

    private WeakReference<Object> mTarget;

    /**
     * An exception thrown by the action goes to onError(Throwable), so it passes the same target
     * check as a stream error.
     */
    public static <T> TargetObserver<T> newInstance(Object target, Consumer<? super T> action) {
        return new TargetObserver<T>(target) {
            @Override
            protected void onSuccess(T t) {
                try {
                    action.accept(t);
                } catch (Exception e) {
                    onError(e);
                }
            }
        };
    }


    public static <T> TargetObserver<T> newInstance(Object target, Consumer<? super T> nextAction, Consumer<TclError> errorAction) {
        return new TargetObserver<T>(target) {

            @Override
            public void onComplete() {

            }

            @Override
            protected void onSuccess(T t) {
                try {
                    nextAction.accept(t);
                } catch (Exception e) {
                    onError(e);
                }
            }

            // An exception from errorAction is sent to onError(Throwable), the inherited path,
            // rather than back into this method.
            @Override
            public void onError(TclError e) {
                try {
                    errorAction.accept(e);
                } catch (Exception error) {
                    onError(error);
                }
            }
        };
    }


    /**
     * Any subclass relying on this constructor fails at runtime, so instances come only from
     * newInstance through the private constructor.
     */
    protected TargetObserver() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private TargetObserver(Object target) {
        this.mTarget = new WeakReference<>(target);
    }

    protected abstract void onSuccess(T t);

    @Override
    protected void onError(TclError error) {

    }

    private Object getTarget() {
        return mTarget == null ? null : mTarget.get();
    }

    @Override
    public void onStart() {
        getTarget();
    }


    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        // Reads the weak reference once per event. If the target has been collected, the value is
        // dropped silently and onSuccess is not called.
        Object target = getTarget();
        if (target != null) {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Object target = getTarget();
        if (target != null) {
            super.onError(e);
        }

    }
}
