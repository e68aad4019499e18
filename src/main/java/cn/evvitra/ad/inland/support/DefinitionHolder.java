/*
 * Immutable pair of a KoinModule and a DefinitionFactory with value equality: equals compares both
 * fields, hashCode combines them, and toString prints them in a KoinDefinition form.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class DefinitionHolder {
    public final KoinModule module;
    public final DefinitionFactory factory;

    public DefinitionHolder(KoinModule module, DefinitionFactory factory) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.module = module;
        this.factory = factory;
    }

    public final DefinitionFactory getFactory() { return factory; }
    public final KoinModule getModule() { return module; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefinitionHolder)) return false;
        DefinitionHolder that = (DefinitionHolder) other;
        if (!Intrinsics.areEqual(module, that.module)) return false;
        if (!Intrinsics.areEqual(factory, that.factory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guards because the constructor rejects null for both fields; e.g. a module
        // hash of 1 and a factory hash of 2 give 31*1+2 = 33.
        int result = module.hashCode();
        result = 31 * result + factory.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "KoinDefinition(module=" + module + ", factory=" + factory + ")";
    }
}
