/*
 * Turns mixed text into Latin letters without accents, and blank input gives an empty string.
 */
package com.example.shared.platform

import android.icu.text.Transliterator
import java.text.Normalizer

/**
 * 逐字转写为拉丁字母，再去除组合附加符号。
 */
private val hanToLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin") }

internal fun transliterateToLatin(text: String): String {
    if (text.isBlank()) return ""
    val sb = StringBuilder(text.length * 2)
    for (ch in text) {
        if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) sb.append(hanToLatin.transliterate(ch.toString())) else sb.append(ch)
    }
    // NFD splits accented letters, including tone-marked pinyin, into a base letter plus combining
    // marks, so dropping \p{Mn} turns ǎ into a.
    val normalized = Normalizer.normalize(sb.toString(), Normalizer.Form.NFD)
    return normalized.replace(Regex("\\p{Mn}+"), "")
}
