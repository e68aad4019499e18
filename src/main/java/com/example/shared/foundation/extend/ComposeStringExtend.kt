/*
 * Builds a colored AnnotatedString in which each outermost parenthesised span, brackets included,
 * gets one alpha and all other text gets another. Full-width brackets are first turned into ASCII
 * ones, then findOuterParenthesesIndices finds the outer pairs.
 */
package com.example.shared.foundation.extend

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

// Returns the start and end indices of each top-level parenthesised group.
fun findOuterParenthesesIndices(s: String): List<Pair<Int, Int>> {
    val stack = mutableListOf<Int>()
    val result = mutableListOf<Pair<Int, Int>>()

    for (i in s.indices) {
        when (s[i]) {
            '(' -> stack.add(i)
            ')' -> {
                // An unmatched ')' is skipped. An open '(' left on the stack blocks inner pairs,
                // so "a(b(c)" gives no pair while "(a(b)c)" gives only (0,6).
                if (stack.isNotEmpty()) {
                    val start = stack.removeAt(stack.size - 1)
                    if (stack.isEmpty()) {
                        result.add(start to i)
                    }
                }
            }
        }
    }

    return result
}

fun String?.formatTextWithAlphaCompose(
    color: Color,
    bracketAlpha: Float,
    otherAlpha: Float
): AnnotatedString {
    // Null becomes empty text. Each bracket gains a space on both sides, so indices refer to the
    // new string.
    val v = (this ?: "").replace("（", " ( ")
        .replace(" （ ", " ( ")
        .replace("）", " ) ")
        .replace(" ） ", " ) ")
    val brackets = findOuterParenthesesIndices(v)
    val styles = buildAnnotatedString   {
        append(v)
        // Sets the base alpha on all the text; the bracket spans added next cover their ranges
        // with bracketAlpha.
        addStyle(SpanStyle(color = color.copy(alpha = otherAlpha)), 0, v.length)
        brackets.forEach { (start, end) ->
            if (start != -1 && end != -1 && start < end) {
                // end + 1 because the range end is exclusive, so the closing bracket is colored
                // too.
                addStyle(
                    SpanStyle(color = color.copy(alpha = bracketAlpha)),
                    start,
                    end + 1
                )
            }
        }
    }
    return styles
}
