package com.ralsadex.libaccount.config;

import android.content.Context;

/** Lets the host supply its own progress dialog (TclConfig.addLoadingFactory). */
public interface LoadingFactory {
    ILoading create(Context context);
}
