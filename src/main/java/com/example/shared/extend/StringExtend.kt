/*
 * Builds SpannableStrings that dim or recolour parts of a text: text inside parentheses gets its
 * own alpha or colour, or case-insensitive keyword matches get one alpha and the rest another. The
 * parenthesis builders first span the whole string with the base style and then layer the special
 * spans on top, so both spans cover the overlapping range.
 */
package com.example.shared.extend

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.example.shared.foundation.extend.findOuterParenthesesIndices

/**
 * 格式化括号里面的文本
 * @param bracketAlpha 括号里面的文本的透明度
 * @param otherAlpha 其他文本透明度
 */
fun String?.formatTextWithAlpha(
    bracketAlpha: Float,
    otherAlpha: Float
): SpannableString {
    // Full-width parentheses become spaced ASCII ones, so the indices found below refer to this
    // rewritten string, not the original; a null receiver yields an empty span.
    val str = (this ?: "")
        .replace("（", " ( ")
        .replace(" （ ", " ( ")
        .replace("）", " ) ")
        .replace(" ） ", " ) ")

    val matches = str.findOuterParenthesesIndices()

    val spannable = SpannableString(str).apply {
        setSpan(
            AlphaSpan(otherAlpha),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        matches.forEach { match ->
            val startIndex = match.first
            val endIndex = match.second
            if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
                // endIndex + 1 makes the span include the closing parenthesis, because setSpan's
                // end is exclusive.
                setSpan(
                    AlphaSpan(bracketAlpha),
                    startIndex,
                    endIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return spannable
}


/**
 * 格式化括号里面的文本
 * @param bracketColor 括号里面的颜色
 * @param otherColor 其他文本
 */
fun String.formatTextWithColors(
    bracketColor: Int,
    otherColor: Int
): SpannableString {
    // Here full-width parentheses are replaced one-for-one, so the text keeps its length.
    val str =
        this.replace("（", "(")
            .replace("）", ")")

    val spannable = SpannableString(str).apply {
        // 设置整个字符串的颜色
        setSpan(
            ForegroundColorSpan(otherColor),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 找到括号的位置
        val startIndex = str.indexOf('(')
        // Using the first ( and the last ) colours one range covering every group, so (a) b (c) is
        // coloured from index 0 to 8 as a whole.
        val endIndex = str.lastIndexOf(')')
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            // 设置括号内部的颜色
            setSpan(
                ForegroundColorSpan(bracketColor),
                startIndex,
                endIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

/**
 * 高亮关键字，匹配和未匹配部分使用不同透明度
 *
 * @param keyword 高亮的关键字
 * @param matchAlpha 匹配部分的透明度
 * @param unmatchAlpha 未匹配部分的透明度
 * @param baseColor 基础颜色，默认为白色 Color.WHITE
 * @return 设置过透明度的字符串
 */
fun String.highlightKeyword(
    keyword: String,
    matchAlpha: Float,
    unmatchAlpha: Float,
    baseColor: Int = Color.WHITE
): SpannableString {
    val spannable = SpannableString(this)

    // 使用透明度调整颜色
    val matchColor = baseColor.withAlpha(matchAlpha)  // 匹配部分透明度
    val unmatchColor =  baseColor.withAlpha(unmatchAlpha) // 未匹配部分透明度

    // A blank keyword or no case-insensitive match gives the whole text the unmatched colour and
    // skips the regex.
    if (keyword.isBlank() || !this.contains(keyword, ignoreCase = true)) {
        // 设置整个字符串为未匹配部分颜色
        spannable.setSpan(
            ForegroundColorSpan(unmatchColor),
            0,
            this.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    var start = 0
    // Escaping makes characters such as . or + in the keyword match literally.
    val regex = Regex(Regex.escape(keyword), RegexOption.IGNORE_CASE)
    val matches = regex.findAll(this)

    // 遍历匹配结果并设置样式
    for (match in matches) {
        val end = match.range.first

        // 设置未匹配部分的前景颜色
        if (end > start) {
            spannable.setSpan(
                ForegroundColorSpan(unmatchColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 设置匹配部分的前景颜色
        spannable.setSpan(
            ForegroundColorSpan(matchColor),
            match.range.first,
            match.range.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // start moves past each match, so for abAB with keyword ab the matches 0..1 and 2..3 leave
        // start at 4 and no tail span is added.
        start = match.range.last + 1
    }

    // 处理剩余未匹配部分
    if (start < this.length) {
        spannable.setSpan(
            ForegroundColorSpan(unmatchColor),
            start,
            this.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * 找出最外层括号的位置：每对 "(" 与其配对 ")" 的下标，嵌套的括号归入外层
 */
fun String.findOuterParenthesesIndices(): List<Pair<Int, Int>> {
    val result = mutableListOf<Pair<Int, Int>>()
    var depth = 0
    var start = -1
    // depth counts open parentheses: a ( at depth 0 records start, a ) that brings depth back to 0
    // records the pair, and a ) at depth 0 is ignored. For a(b(c))d( the result is only (1, 6).
    forEachIndexed { index, c ->
        if (c == '(') {
            if (depth == 0) start = index
            depth++
        } else if (c == ')' && depth > 0) {
            depth--
            if (depth == 0) result.add(start to index)
        }
    }
    return result
}
