package cn.evvitra.ad.inland.support;

import kotlin.text.CharsKt__CharJVMKt;

public abstract class CharUtilsKt extends CharsKt__CharJVMKt {
    public static final String charToString(char c) {
        return CharStringConverter.convert(c);
    }

    /**
     * Accepts only chars that have a base-10 digit value; anything else throws.
     */
    public static final int requireDecimalDigit(char c) {
        int digit = CharsKt__CharJVMKt.digitOf(c, 10);
        if (digit >= 0) {
            return digit;
        }
        throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
    }

    /**
     * With ignoreCase false only exact equality counts; with it true letter case is ignored.
     */
    public static final boolean equalsOptionalIgnoreCase(char thisChar, char other, boolean ignoreCase) {
        if (thisChar == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(thisChar);
        char upperCase2 = Character.toUpperCase(other);
        // The second comparison catches characters whose uppercase forms differ but whose
        // lowercase forms match.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    // true for both high and low surrogate code units
    public static final boolean isSurrogate(char c) {
        return '\ud800' <= c && c < '\ue000';
    }
}
