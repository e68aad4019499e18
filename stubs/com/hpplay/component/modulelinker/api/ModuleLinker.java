// Stand-in for the Lelink (hpplay) SDK's module linker (closed SDK, not served): no SDK module is
// linked here, so it holds no context and each call answers null.
package com.hpplay.component.modulelinker.api;

import android.content.Context;

public final class ModuleLinker {

    private static final ModuleLinker INSTANCE = new ModuleLinker();

    private ModuleLinker() {
    }

    public static ModuleLinker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public Object callMethod(String methodId, Object... args) {
        return null;
    }
}
