/*
 * A span that sets the paint alpha from a 0 to 1 fraction, clamped to 0..255; for example 0.5
 * becomes 127.
 */
package com.example.shared.extend

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * 设置文本透明度的 Span
 * @param alpha 文本透明度
 */
class AlphaSpan(private val alpha: Float) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        // 设置透明度
        textPaint.alpha = (alpha * 255).toInt().coerceIn(0, 255)
    }
}
