package com.ralsadex.libaccount.callback;

/** The answer of the one-tap login's number prefetch: the masked number and operator, or an error. */
public interface TclPreMobileListener {
    void onGetMobileNumberSuccess(String token, String mobileNumber);

    void onGetMobileNumberError(String token, String msg);
}
