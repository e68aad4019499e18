/*
 * Draws a white rounded-rectangle frame in the lower half of the padded content box, with a lit
 * stroke segment circling it and three square dots inside that jump in turn. onSizeChanged derives
 * every size from the content box, builds the frame path and its PathMeasure, then calls
 * beginAnimation. A looping main animator moves the segment offset along the path and, on each
 * repeat, restarts a rise-then-fall pair of jump animators. Those animators write dotY and
 * dotState, which drawDots reads during onDraw. cancelAnimations stops all three animators and
 * clears the running flag so beginAnimation can start again.
 */
package com.hpplay.sdk.source.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import java.math.BigDecimal;

public class LoadingView extends View {
    public Paint strokePaint;
    public Paint fillPaint;
    public Path rectPath;
    public RectF rect;
    public Path segmentPath;
    public Path wrapSegmentPath;
    public PathMeasure pathMeasure;
    public int contentWidth;
    public int contentHeight;
    public float strokeWidth;
    public int cornerRadius;
    /**
     * Distance along the frame path where the lit segment starts, kept in the range 0 up to
     * pathLength by the main animator.
     */
    public float offset;
    public float pathLength;
    public float segmentLength;

    public float dotSize;
    public float dotGap;
    public float dotY;
    public float jumpRange;
    /**
     * Resting and raised top edges of a dot, in the canvas coordinates set up by onDraw; jumpY is
     * negative, so a raised dot sits above the frame.
     */
    public float restY;
    public float jumpY;

    public RectF firstDotRect;
    public RectF secondDotRect;
    public RectF thirdDotRect;
    public Path firstDotPath;
    public Path secondDotPath;
    public Path thirdDotPath;

    public ValueAnimator mainAnimator;
    public ValueAnimator riseAnimator;
    public ValueAnimator fallAnimator;
    /**
     * Jump phase from 1 to 6, set by the jump animators: 1 to 3 raise dots one, two and three, and
     * 4 to 6 drop them again.
     */
    public int dotState;
    public int duration;
    /**
     * Guards beginAnimation against starting a second set of animators while one is already
     * playing.
     */
    public boolean running;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 6;
        cornerRadius = 10;
        dotState = 1;
        // 1584 is six times 264, and each of the six jump runs gets duration / 6, so one
        // rise-and-fall round of all three dots fills one main loop.
        duration = 1584;
        running = false;
        initPaintsAndPaths();
    }

    /**
     * Both floats go through their decimal strings, and the quotient is rounded half-up to two
     * places, so 170 / 18 gives 9.44 and 100 / 15 gives 6.67; a zero divisor would throw, but
     * every caller passes 18, 15 or 2.
     */
    public final float divide2(float x, float y) {
        BigDecimal bx = new BigDecimal(Float.toString(x));
        BigDecimal by = new BigDecimal(Float.toString(y));
        return bx.divide(by, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public final void initPaintsAndPaths() {
        rectPath = new Path();

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        firstDotRect = new RectF();
        secondDotRect = new RectF();
        thirdDotRect = new RectF();
        firstDotPath = new Path();
        secondDotPath = new Path();
        thirdDotPath = new Path();

        segmentPath = new Path();
        wrapSegmentPath = new Path();
    }

    public final void drawDots(Canvas canvas) {
        // Only the dot selected by the current jump state moves; the others keep their last position
        switch (dotState) {
            case 1:
            case 4:
                firstDotRect.set(strokeWidth + 2 * dotGap, dotY, strokeWidth + 2 * dotGap + dotSize, dotY + dotSize);
                firstDotPath.reset();
                firstDotPath.addRect(firstDotRect, Path.Direction.CW);
                break;
            case 2:
            case 5:
                secondDotRect.set(strokeWidth + 2 * dotGap + dotSize + dotGap, dotY, strokeWidth + 2 * dotGap + dotSize + dotGap + dotSize, dotY + dotSize);
                secondDotPath.reset();
                secondDotPath.addRect(secondDotRect, Path.Direction.CW);
                break;
            default:
                // The third dot takes its x from secondDotRect, so it relies on layoutDots having
                // placed the second dot first.
                thirdDotRect.set(secondDotRect.left + dotSize + dotGap, dotY, secondDotRect.left + dotSize + dotGap + dotSize, dotY + dotSize);
                thirdDotPath.reset();
                thirdDotPath.addRect(thirdDotRect, Path.Direction.CW);
                break;
        }
        canvas.drawPath(firstDotPath, fillPaint);
        canvas.drawPath(secondDotPath, fillPaint);
        canvas.drawPath(thirdDotPath, fillPaint);
    }

    /**
     * The dot row needs 15 dotGap units across the frame's inner width: a 2-gap margin on each
     * side, three dots of 3 gaps each and two gaps between them. This puts all three dots at restY
     * and rebuilds their paths before any jump starts.
     */
    public final void layoutDots() {
        firstDotRect.set(strokeWidth + 2 * dotGap, restY, strokeWidth + 2 * dotGap + dotSize, restY + dotSize);
        secondDotRect.set(firstDotRect.left + dotSize + dotGap, restY, firstDotRect.left + dotSize + dotGap + dotSize, restY + dotSize);
        thirdDotRect.set(secondDotRect.left + dotSize + dotGap, restY, secondDotRect.left + dotSize + dotGap + dotSize, restY + dotSize);
        firstDotPath.reset();
        secondDotPath.reset();
        thirdDotPath.reset();
        firstDotPath.addRect(firstDotRect, Path.Direction.CW);
        secondDotPath.addRect(secondDotRect, Path.Direction.CW);
        thirdDotPath.addRect(thirdDotRect, Path.Direction.CW);
    }

    public void beginAnimation() {
        // A pathLength of zero means onSizeChanged has not produced a usable frame yet, so nothing
        // is started.
        if (pathLength <= 0 || running) {
            return;
        }
        layoutDots();
        // cancelAnimations resets running to false, so running is set to true only after it
        // returns.
        cancelAnimations();

        running = true;
        if (mainAnimator == null) {
            mainAnimator = ValueAnimator.ofFloat(0, pathLength);
            mainAnimator.setDuration(duration);
            mainAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mainAnimator.setInterpolator(new LinearInterpolator());
            // Example: with pathLength 600, segmentLength 100 and cornerRadius 10, startOffset is
            // 480. The first frame then lights 480 to 580, and an animated value of 150 gives
            // offset 630 % 600 = 30.
            float startOffset = pathLength - segmentLength - cornerRadius * 2;
            mainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (startOffset + (float) animation.getAnimatedValue()) % pathLength;
                    invalidate();
                }
            });
            mainAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Each main loop restarts the dot jumps, which keeps them in step with the
                    // circling segment.
                    startJumpAnimators();
                }
            });
        }
        mainAnimator.start();

        startJumpAnimators();
    }

    /**
     * The rise and fall animators are created once and keep the restY and jumpY they were built
     * with. Rise runs three times and sets dotState to 1, 2 and 3 through its start and repeat
     * callbacks. Fall then increments it to 4, 5 and 6. Both write dotY, so only one dot moves at
     * a time.
     */
    public final void startJumpAnimators() {
        if (riseAnimator == null) {
            riseAnimator = ValueAnimator.ofFloat(restY, jumpY);
            riseAnimator.setDuration(duration / 6);
            riseAnimator.setRepeatCount(2);
            riseAnimator.setInterpolator(new LinearInterpolator());
            riseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    dotState = 1;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    dotState++;
                }
            });
            riseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    dotY = (float) animation.getAnimatedValue();
                }
            });
        }
        if (fallAnimator == null) {
            fallAnimator = ValueAnimator.ofFloat(jumpY, restY);
            fallAnimator.setDuration(duration / 6);
            fallAnimator.setRepeatCount(2);
            fallAnimator.setInterpolator(new BounceInterpolator());
            fallAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    dotState++;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    dotState++;
                }
            });
            fallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    dotY = (float) animation.getAnimatedValue();
                }
            });
        }
        // A new AnimatorSet is built on every call and plays all three rise runs before the three
        // fall runs.
        AnimatorSet set = new AnimatorSet();
        set.play(riseAnimator).before(fallAnimator);
        set.start();
    }

    public void cancelAnimations() {
        running = false;
        if (mainAnimator != null) {
            mainAnimator.cancel();
        }
        if (riseAnimator != null) {
            riseAnimator.cancel();
        }
        if (fallAnimator != null) {
            fallAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moving the origin down by half the content height places the frame, whose rect starts at
        // y 0, in the lower half of the view.
        canvas.translate(getPaddingLeft(), getPaddingTop() + contentHeight / 2);
        segmentPath.reset();
        // PathMeasure.getSegment clamps the stop distance to the path length, so a segment that
        // runs past the end is cut there. This depends on onSizeChanged having created
        // pathMeasure.
        pathMeasure.getSegment(offset, offset + segmentLength, segmentPath, true);
        canvas.drawPath(segmentPath, strokePaint);
        // Example: with pathLength 600, segmentLength 100 and offset 550, the first call draws 550
        // to 600, and this branch draws the remaining 0 to 50 from the path start.
        if (offset + segmentLength > pathLength) {
            wrapSegmentPath.reset();
            pathMeasure.getSegment(0, offset + segmentLength - pathLength, wrapSegmentPath, true);
            canvas.drawPath(wrapSegmentPath, strokePaint);
        }
        drawDots(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // With contentWidth 180, strokeWidth becomes 10 and the frame runs from x 5 to 175. The
        // paint is given the same width.
        strokeWidth = divide2(contentWidth, 18);
        strokePaint.setStrokeWidth(strokeWidth);
        rectPath.reset();
        strokePaint.setColor(Color.WHITE);
        rect = new RectF(strokeWidth / 2, 0, contentWidth - strokeWidth / 2, contentHeight / 2 - strokeWidth / 2);
        rectPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        pathMeasure = new PathMeasure(rectPath, false);
        pathLength = pathMeasure.getLength();
        segmentLength = pathLength / 6;

        // Worked case: contentWidth 270 and contentHeight 200 give strokeWidth 15, a frame rect
        // from y 0 to 92.5, dotGap 16 and dotSize 48.
        dotGap = divide2(contentWidth - 2 * strokeWidth, 15);
        dotSize = 3 * dotGap;
        // In that case jumpRange is (92.5 - 48 - 22.5) / 2 = 11, so restY is 26 and jumpY is
        // -81.5. The dots rest from y 26 to 74 and rise above the frame when they jump.
        jumpRange = divide2(rect.height() - dotSize - 1.5f * strokeWidth, 2);
        restY = strokeWidth + jumpRange;
        jumpY = -(rect.height() - jumpRange);

        // After the first size, beginAnimation returns early while the animation is running, so
        // later size changes do not restart it.
        beginAnimation();
    }
}
