/*
 * Extends ReflectElement with getName, returning a non-null EntityName.
 */
package cn.evvitra.ad.inland.support;

import org.jetbrains.annotations.NotNull;

public interface Named extends ReflectElement {
    @NotNull
    EntityName getName();
}
