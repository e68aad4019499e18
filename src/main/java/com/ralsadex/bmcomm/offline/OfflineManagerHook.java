/*
 * Callbacks that return true replace OfflineManager's offline dialog or its navigation after
 * dismiss.
 */
package com.ralsadex.bmcomm.offline;

import android.content.Context;

public interface OfflineManagerHook {

    public boolean preShowOfflineDialog();

    public boolean postShowOfflineDialog(Context context);
}
