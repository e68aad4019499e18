package com.ralsadex.libaccount.ui.utils;

/** Number display helpers. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** 13812345678 becomes 138****5678; other values stay as they are. */
    public static String hidePhoneMiddle(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
