package com.ralsadex.libaccount.utils;

/** Input checks of the account screens. */
public final class MatchUtil {

    private MatchUtil() {
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean isSmsCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /** A password: 6 to 20 characters holding both letters and digits. */
    public static boolean pwdMatch(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    }
}
