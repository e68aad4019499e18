/*
 * Draws a scan-frame outline: each of the four corners gets a quarter arc flanked by two straight
 * strokes, all built into one stroked path. Sizes passed to the constructor are in dp and are
 * turned into pixels once through dp2px. setBounds copies the bounds into mLayer, and draw
 * rebuilds the path from mLayer on every call, so bounds must be set before drawing.
 */
package com.ralsadex.bmcomm.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

class ScanBorderDrawable @JvmOverloads constructor(
    context: Context,
    color: Int = Color.WHITE,//线条颜色
    radiusSize: Float = 9f,//四角弧度
    arcLength: Float = 24f,//弧长
    strokeWidth: Float = 2f//线宽
) :
    Drawable() {
    val mLayer = RectF()
    var mContext: Context = context
    var mColor: Int = color
    var mRadius: Float = dp2px(mContext, radiusSize)
    var mArcLength: Float = dp2px(mContext, arcLength)
    var mStrokeWidth: Float = dp2px(mContext, strokeWidth)
    /**
     * Lines are inset by half the stroke so the stroke's outer edge sits on the bounds rather than
     * half outside them.
     */
    var mStrokeWidthHalf = mStrokeWidth / 2
    var mPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        this.color = mColor
        this.strokeWidth = mStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    var mPath: Path = Path()
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        // Only thin strokes are drawn, so most pixels stay transparent.
        return PixelFormat.TRANSLUCENT
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        mLayer.set(
            left.toFloat(), top.toFloat(), right.toFloat(),
            bottom.toFloat()
        )
    }

    override fun draw(canvas: Canvas) {
        mPath.apply {
            reset()
            // Starts at the top-left corner and draws the top edge's left segment, arcLength long,
            // beginning one radius in from the left.
            moveTo(mLayer.left + mRadius, mLayer.top + mStrokeWidthHalf)
            rLineTo(mArcLength, 0f)
            // At density 2 with the default 9 dp radius and 2 dp stroke, the radius is 18 px and
            // the half stroke is 2 px, so this oval spans (left+2, top+2) to (left+38, top+38);
            // sweeping 90° from 180° traces the left-to-top quarter.
            addArc(
                RectF(
                    mLayer.left + mStrokeWidthHalf, mLayer.top + mStrokeWidthHalf,
                    mLayer.left + 2 * mRadius + mStrokeWidthHalf, mLayer.top + 2 * mRadius + mStrokeWidthHalf
                ),
                180f, 90f
            )
            moveTo(mLayer.left + mStrokeWidthHalf, mLayer.top + mRadius)
            rLineTo(0f, mArcLength)
            // Ends exactly one radius above the bottom, where the bottom-left arc begins.
            moveTo(mLayer.left + mStrokeWidthHalf, mLayer.bottom - mRadius - mArcLength)
            rLineTo(0f, mArcLength)

            addArc(
                RectF(
                    mLayer.left + mStrokeWidthHalf, mLayer.bottom - 2 * mRadius - mStrokeWidthHalf,
                    mLayer.left + 2 * mRadius + mStrokeWidthHalf, mLayer.bottom - mStrokeWidthHalf
                ),
                90f, 90f
            )
            moveTo(mLayer.left + mRadius, mLayer.bottom - mStrokeWidthHalf)
            rLineTo(mArcLength, 0f)
            // Starting at right - arcLength - radius makes the segment end one radius in from the
            // right edge.
            moveTo(mLayer.right - mArcLength - mRadius, mLayer.bottom - mStrokeWidthHalf)
            rLineTo(mArcLength, 0f)

            addArc(
                RectF(
                    mLayer.right - 2 * mRadius - mStrokeWidthHalf,
                    mLayer.bottom - 2 * mRadius - mStrokeWidthHalf,
                    mLayer.right - mStrokeWidthHalf, mLayer.bottom - mStrokeWidthHalf
                ),
                0f, 90f
            )
            moveTo(mLayer.right - mStrokeWidthHalf, mLayer.bottom - mRadius)
            // A negative dy draws upward, away from the bottom-right arc.
            rLineTo(0f, -mArcLength)
            moveTo(mLayer.right - mStrokeWidthHalf, mLayer.top + mArcLength + mRadius)
            rLineTo(0f, -mArcLength)

            addArc(
                RectF(
                    mLayer.right - 2 * mRadius - mStrokeWidthHalf, mLayer.top + mStrokeWidthHalf,
                    mLayer.right - mStrokeWidthHalf, mLayer.top + 2 * mRadius + mStrokeWidthHalf
                ),
                270f, 90f
            )
            moveTo(mLayer.right - mRadius, mLayer.top + mStrokeWidthHalf)
            // A negative dx draws leftward from the top-right arc, closing the last corner.
            rLineTo(-mArcLength, 0f)
        }
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * Multiplies by the display density, for example 24 dp at density 2 becomes 48 px.
     */
    private fun dp2px(context: Context, dpVal: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal,
            context.resources.displayMetrics
        )
    }

}
