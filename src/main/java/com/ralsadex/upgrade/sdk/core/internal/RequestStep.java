/*
 * One chain stage: createRequest builds its request when the stage runs, and handleResult sends
 * it.
 */
package com.ralsadex.upgrade.sdk.core.internal;

interface RequestStep<T> {
    T createRequest();
    void handleResult(T result);
}
