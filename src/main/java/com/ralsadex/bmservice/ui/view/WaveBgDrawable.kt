/*
 * Draws a background whose lower edge dips as a curved wave, filled with a diagonal linear
 * gradient. setBounds copies the bounds into mLayer, and each draw call rebuilds the path and the
 * shader from it, so the shape follows any resize. The wave depth is fixed at construction from a
 * dp constant converted to pixels.
 */
package com.ralsadex.bmservice.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue

class WaveBgDrawable @JvmOverloads constructor(context: Context, colors: IntArray, positions: FloatArray? = null) : Drawable() {
    /**
     * Copy of the last bounds given to setBounds; draw reads every coordinate from here.
     */
    val mLayer: Rect = Rect()
    var mContext: Context
    var mWaveHeight = 0 // 波浪高度
    var mColors: IntArray // 渐变颜色值
    /**
     * Stop offsets for the gradient; null spreads mColors evenly, otherwise LinearGradient needs
     * the same length as mColors.
     */
    var mPositions: FloatArray? = null
    var mPaint: Paint
    var mPath: Path

    companion object {
        const val WAVEHEIGHT = 37F // 波浪高度
    }

    init {
        mContext = context
        mWaveHeight = dp2px(mContext, WAVEHEIGHT)
        mColors = colors
        mPositions = positions
        mPaint = Paint()
        mPath = Path()
        mPaint.apply {
            isAntiAlias = true //设置画笔为抗锯齿
            isDither = true  //设置图像抖动处理
            style = Paint.Style.FILL //设置画笔的风格
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        mLayer.set(left, top, right, bottom)
    }

    // 绘制路径
    override fun draw(canvas: Canvas) {
        // Both wave ends sit mWaveHeight above the bottom and the control point mWaveHeight below
        // it, so the curve's middle lands exactly on the bottom edge: (b-h + 2(b+h) + b-h)/4 = b.
        val waveLeft = Point(mLayer.left, mLayer.bottom - mWaveHeight)
        val waveRight = Point(mLayer.right, mLayer.bottom - mWaveHeight)
        val waveControl = Point((waveLeft.x + waveRight.x) / 2, mLayer.bottom + mWaveHeight)

        // 绘制路径
        mPath.reset() // 重置路径
        // Path runs from top-left down to the left wave end, curves across, rises to top-right and
        // closes along the top.
        mPath.moveTo(mLayer.left.toFloat(), mLayer.top.toFloat())
        mPath.lineTo(waveLeft.x.toFloat(), waveLeft.y.toFloat())
        mPath.quadTo(waveControl.x.toFloat(), waveControl.y.toFloat(), waveRight.x.toFloat(), waveRight.y.toFloat())
        mPath.lineTo(mLayer.right.toFloat(), mLayer.top.toFloat())
        mPath.close()

        // 渐变
        val linearGradient = LinearGradient(mLayer.left.toFloat(),
            mLayer.top.toFloat(),
            mLayer.right.toFloat(),
            mLayer.bottom.toFloat(),
            mColors,
            mPositions,
            Shader.TileMode.CLAMP)
        mPaint.shader = linearGradient
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * Alpha and color filters are ignored, so callers cannot fade or tint this drawable.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        // TRANSLUCENT because the corners below the wave ends are left undrawn.
        return PixelFormat.TRANSLUCENT
    }

    private fun dp2px(context: Context, dpVal: Float): Int {
        // The result is truncated, e.g. 37 dp at density 2.625 is 97.125, giving 97 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.resources.displayMetrics).toInt()
    }
}
