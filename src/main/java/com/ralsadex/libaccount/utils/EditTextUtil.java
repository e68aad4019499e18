/*
 * Two helpers that build styled text for input fields: a hint with a fixed text size, and a string
 * with one colored range.
 */
package com.ralsadex.libaccount.utils;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class EditTextUtil {
    /**
     * @param text   组件
     * @param hinted 字符串
     * @param sizeDp 大小
     */
    public static void setEditTextHintSize(EditText text, String hinted, int sizeDp) {
        SpannableString ss = new SpannableString(hinted);
        //设置大小（true表示按照dp为单位）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(sizeDp, true);
        // The size span covers the whole hint, from 0 to its length.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setHint(new SpannedString(ss));
    }

    /**
     * 根据提供的颜色和索引返回spannableString
     */
    public static SpannableString getSpannableStringBySpanColor(String formatString, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(formatString);
        try {
            // A start or end outside the string makes setSpan throw. The catch drops the error,
            // and the plain, uncolored string is returned. The INCLUSIVE end means text inserted
            // right after the range also takes the color.
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }
}
