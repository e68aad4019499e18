/*
 * Declares a single no-argument callback, onNeedLogin.
 */
package com.ralsadex.tcast.main.common;

public interface LoginListener {
    void onNeedLogin();
}
