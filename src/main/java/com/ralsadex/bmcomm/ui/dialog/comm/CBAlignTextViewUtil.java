/*
 * Turns common full-width Chinese punctuation into ASCII one char for one char, so the result
 * keeps the source's length. A null source throws NullPointerException.
 */
package com.ralsadex.bmcomm.ui.dialog.comm;

public class CBAlignTextViewUtil {
    /**
     * 将中文符号变为英文符号
     */
    public static String replacePunctuation(final String source) {
        return source
                .replace('\uff0c', ',')
                .replace('\u3002', '.')
                .replace('\u3010', '[')
                .replace('\u3011', ']')
                .replace('\uff1f', '?')
                .replace('\uff01', '!')
                .replace('\uff08', '(')
                .replace('\uff09', ')')
                .replace('\u201c', '\"')
                .replace('\u201d', '\"');
    }
}
