/*
 * Supplies the current user's uid and token strings on request.
 */
package com.ralsadex.libad.callback;

public interface UserInfoCallback {

    String getUid();

    String getToken();
}
