/*
 * Base type for gesture tasks; subclasses implement work() and return a boolean result.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.task;

public abstract class TCastGestureTask {
    public abstract boolean work();
}
