/*
 * Shortens numeric strings of four or more characters to thousands with one decimal place and a
 * "k" suffix, and returns every other input unchanged.
 */
package com.ralsadex.bmservice.utils;

import com.ralsadex.bmcomm.utils.ValidUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class VipFormatUtils {

    /**
     * 格式化页面播放量
     */
    public static String formatViewNum(String viewNum){
        // Accepts an optional sign, digits and an optional fractional part. Null, blank and
        // non-numeric text skip the conversion and are returned as they are.
        String reg = "^([-+])?\\d+(\\.\\d+)?$";
        boolean isNumber = viewNum != null && Pattern.compile(reg).matcher(viewNum).matches();
        // The length check counts the sign and the decimal point too. "12345" becomes 12.3k,
        // "999.5" rounds half-up to 1.0k, "-123" becomes -0.1k, and "999" is returned unchanged.
        if (ValidUtils.isValidData(viewNum) && isNumber && viewNum.length() >= 4) {
            BigDecimal value = new BigDecimal(viewNum);
            BigDecimal numDiv = value.divide(new BigDecimal("1000"), 1, BigDecimal.ROUND_HALF_UP);
            return numDiv.toString() + "k";
        } else {
            return viewNum;
        }
    }
}
