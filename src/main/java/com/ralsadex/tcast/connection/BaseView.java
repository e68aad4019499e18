/*
 * Gives presenters access to the Android Context that their view supplies.
 */
package com.ralsadex.tcast.connection;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
