/*
 * Names three login channels: password, SMS code and one-key.
 */
package com.ralsadex.libaccount.ui.home;

public enum LoginChannel {
    PWD,SMS_CODE,ONE_KEY

}
