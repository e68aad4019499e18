package com.ralsadex.bmcart.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

/**
 * Price texts of the cart: the decimals (from the point on) drawn smaller than the whole part.
 */
public class CartTextUtil {

    /**
     * "2999.00" with 0.75 gives "2999" at full size and ".00" at three quarters; a text without a
     * point is left as it is.
     */
    public static SpannableString changTextDifferentSize(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        int point = text.indexOf('.');
        if (point >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(proportion), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
