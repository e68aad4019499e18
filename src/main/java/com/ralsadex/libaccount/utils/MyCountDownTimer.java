package com.ralsadex.libaccount.utils;

import android.os.CountDownTimer;

/** The resend countdown of the SMS code screens. */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
