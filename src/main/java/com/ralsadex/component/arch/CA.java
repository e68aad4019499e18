package com.ralsadex.component.arch;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Service locator and staged initialiser of the components. Each component interface carries
 * {@link Component}: CA creates its impl once, and a stage attaches the given components after the
 * components named in their initiatorDependsOn. The components known by name are listed in
 * META-INF/component-arch/components (one interface a line); a dependency that names no listed
 * component needs no attaching.
 */
public final class CA {

    private static final String TAG = "CA";
    private static final String COMPONENTS = "META-INF/component-arch/components";
    private static final CA INSTANCE = new CA();

    private final Map<Class<?>, IComponent> mInstances = new HashMap<>();
    private final Set<Class<?>> mAttached = new HashSet<>();
    private Map<String, Class<?>> mByName;

    private CA() {
    }

    public static CA getInstance() {
        return INSTANCE;
    }

    /** The one instance of the component, created (not attached) on first use. */
    public static <T> T of(Class<T> api) {
        return api.cast(INSTANCE.instance(api));
    }

    /** Attaches the components needed as the app is created, with their dependencies first. */
    public void initOnAppCreateStage(boolean mainProcessOnly, Class<?>... apis) {
        initStage(mainProcessOnly, apis);
    }

    /** Attaches the components needed once the main screen is up, with their dependencies first. */
    public void initOnMainStage(boolean mainProcessOnly, Class<?>... apis) {
        initStage(mainProcessOnly, apis);
    }

    private void initStage(boolean mainProcessOnly, Class<?>... apis) {
        Application app = currentApplication();
        if (app == null || (mainProcessOnly && !isMainProcess(app))) {
            return;
        }
        for (Class<?> api : apis) {
            attach(app, api, new HashSet<>());
        }
    }

    private synchronized void attach(Application app, Class<?> api, Set<Class<?>> path) {
        if (mAttached.contains(api) || !path.add(api)) {
            return;
        }
        Component meta = meta(api);
        for (String dependency : meta.initiatorDependsOn()) {
            Class<?> dep = byName().get(dependency);
            if (dep != null) {
                attach(app, dep, path);
            }
        }
        instance(api).attach(app, new HashMap<>());
        mAttached.add(api);
    }

    private synchronized IComponent instance(Class<?> api) {
        IComponent component = mInstances.get(api);
        if (component == null) {
            try {
                component = (IComponent) Class.forName(meta(api).impl()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the impl of " + api.getName(), e);
            }
            mInstances.put(api, component);
        }
        return component;
    }

    private static Component meta(Class<?> api) {
        Component meta = api.getAnnotation(Component.class);
        if (meta == null) {
            throw new IllegalArgumentException(api.getName() + " is no @Component");
        }
        return meta;
    }

    private Map<String, Class<?>> byName() {
        if (mByName == null) {
            mByName = new LinkedHashMap<>();
            try (InputStream in = CA.class.getClassLoader().getResourceAsStream(COMPONENTS)) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    for (String line; (line = reader.readLine()) != null; ) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        try {
                            Class<?> api = Class.forName(line);
                            mByName.put(meta(api).initiatorName(), api);
                        } catch (ClassNotFoundException e) {
                            Log.w(TAG, "component not in this build: " + line);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read " + COMPONENTS, e);
            }
        }
        return mByName;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isMainProcess(Application app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return app.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
