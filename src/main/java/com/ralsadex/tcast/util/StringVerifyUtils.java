/*
 * Returns a copy of a non-null string, passed char by char through purifyChar, which hands back
 * each char unchanged. A null argument throws.
 */
package com.ralsadex.tcast.util;

public class StringVerifyUtils {
    private static char purifyChar(char ch) {
        return ch;
    }
    public static String verifyNonNullString(String qString) {
        char[] orign = qString.toCharArray();
        char[] note = new char[orign.length];

        for (int i = 0; i < orign.length; i++) {
            note[i] = purifyChar(orign[i]);
        }
        return new String(note);
    }
}
