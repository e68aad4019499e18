// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): the app-wide set of page-state
// callbacks, with only the members that the code in the build calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
        this.defaultCallback = builder.defaultCallback;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /**
     * Puts a LoadLayout where the target (a view, or an activity's content) was, with this set's
     * states (each a fresh copy bound to the listener); shows the default state if there is one.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View page;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            page = parent.getChildAt(0);
        } else {
            page = (View) target;
            parent = (ViewGroup) page.getParent();
        }
        int index = 0;
        ViewGroup.LayoutParams params = page.getLayoutParams();
        if (parent != null) {
            index = parent.indexOfChild(page);
            parent.removeView(page);
        }
        LoadLayout layout = new LoadLayout(page.getContext(), page);
        for (Callback callback : callbacks) {
            Callback copy = copyOf(callback);
            copy.setCallback(page, page.getContext(), onReloadListener);
            layout.addCallback(copy);
        }
        if (parent != null) {
            if (params != null) {
                parent.addView(layout, index, params);
            } else {
                parent.addView(layout, index);
            }
        }
        LoadService service = new LoadService<>(layout);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    /** A copy of the state for one page: a new instance with the fields its builder set. */
    private static Callback copyOf(Callback callback) {
        try {
            java.lang.reflect.Constructor<? extends Callback> c = callback.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            Callback copy = c.newInstance();
            for (Class<?> k = callback.getClass(); k != Callback.class; k = k.getSuperclass()) {
                for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(callback));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            // a state without a no-argument constructor serves one page only
            return callback;
        }
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new Builder().build();
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes this set the one getDefault returns. */
        public void commit() {
            defaultLoadSir = build();
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
