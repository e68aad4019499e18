package com.example.shared.platform

import cn.evvitra.ad.inland.support.CharTransliterator
import cn.evvitra.ad.inland.support.StringUtils2
import java.text.Normalizer

/**
 * 逐字转写为拉丁字母，再去除组合附加符号。
 */
internal fun transliterateToLatin(text: String): String {
    if (StringUtils2.isBlank(text)) return ""
    // The capacity is doubled because one source char may transliterate to several Latin chars.
    val sb = StringBuilder(text.length * 2)
    for (ch in text) {
        if (CharTransliterator.canTransliterate(ch)) sb.append(CharTransliterator.transliterate(ch)) else sb.append(ch)
    }
    // NFD splits accented letters into a base letter plus combining marks. Stripping the marks
    // (\p{Mn}) turns "é" into "e".
    val normalized = Normalizer.normalize(sb.toString(), Normalizer.Form.NFD)
    return normalized.replace(Regex("\\p{Mn}+"), "")
}
