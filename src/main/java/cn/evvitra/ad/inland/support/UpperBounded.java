/*
 * Extends Classifier with getUpperBounds, returning a non-null collection.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface UpperBounded extends Classifier {
    @NotNull
    Collection getUpperBounds();
}
