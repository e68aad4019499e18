/*
 * Runnable base that carries an account-info value from the thread that sets it to the thread that
 * runs it. Its synchronized accessors make the latest value visible across threads.
 */
package com.ralsadex.bmcomm.refreshtoken;

import com.ralsadex.libaccount.bean.TclAccessInfo;

public abstract class UpdateTokenRunnable implements Runnable {
    private TclAccessInfo token;

    public synchronized TclAccessInfo getToken() {
        return token;
    }

    public synchronized void setToken(TclAccessInfo token) {
        this.token = token;
    }
}
