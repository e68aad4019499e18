/*
 * Pairs an action string with an optional Bundle; hasExtra is false when the Bundle is null or
 * empty.
 */
package com.ralsadex.ff.component.core.event;

import android.os.Bundle;

public class CommonEvent {

    public String mAction;
    public Bundle mExtra;

    public CommonEvent(String action) {
        mAction = action;
    }

    public Bundle getExtra() {
        return mExtra;
    }

    public boolean hasExtra() {
        return mExtra != null && !mExtra.isEmpty();
    }
}
