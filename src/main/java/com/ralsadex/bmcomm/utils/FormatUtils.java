/*
 * Formats numbers as strings with exactly two decimals, and money strings as prefix, then
 * CommConst.SYMBOL_MONEY, then that number; overloads accept String, double or BigDecimal.
 */
package com.ralsadex.bmcomm.utils;

import com.ralsadex.bmcomm.constants.CommConst;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Pattern "0.00" keeps a leading zero and two fraction digits, so 3.456 becomes "3.46" and 0.5
     * becomes "0.50".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    public static String formatTwoDecimal(String value) {
        double d = 0;
        // A null or non-numeric string leaves d at 0, so the result is "0.00" instead of an
        // exception.
        try {
            d = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DECIMAL_FORMAT.format(d);
    }

    public static String formatTwoDecimal(double value) {
        return DECIMAL_FORMAT.format(value);
    }

    public static String formatTwoDecimal(BigDecimal value) {
        return DECIMAL_FORMAT.format(value);
    }

    public static String moneyTwoDecimal(String value) {
        // An empty prefix yields just the symbol followed by the number.
        return moneyTwoDecimal("", value);
    }

    public static String moneyTwoDecimal(String prefix, String value) {
        return prefix + CommConst.SYMBOL_MONEY + formatTwoDecimal(value);
    }

    public static String moneyTwoDecimal(double value) {
        return moneyTwoDecimal("", value);
    }

    public static String moneyTwoDecimal(String prefix, double value) {
        return prefix + CommConst.SYMBOL_MONEY + formatTwoDecimal(value);
    }

    public static String moneyTwoDecimal(BigDecimal value) {
        return moneyTwoDecimal("", value);
    }

    public static String moneyTwoDecimal(String prefix, BigDecimal value) {
        return prefix + CommConst.SYMBOL_MONEY + formatTwoDecimal(value);
    }
}
