/*
 * Callback notified with a count of days through signInDays.
 */
package com.ralsadex.bmservice.interfaces;

public interface SignInNotice {
    void signInDays(int days);
}
