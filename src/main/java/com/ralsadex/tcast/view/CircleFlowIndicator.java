package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixralor.main.R;

import unnamed.ViewFlowScrollListener;

/**
 * Draws one outline circle per ViewFlow page and a filled circle placed by scroll offset; with no
 * ViewFlow it draws 3. Can fade out after fadeDelay.
 */
public class CircleFlowIndicator extends View implements Animation.AnimationListener, ViewFlowScrollListener {

  /**
   * Counts about fadeDelay ms in the background, then fades the view on the UI thread;
   * onAnimationEnd sets it GONE.
   */
  class FadeOutTask extends AsyncTask<Void, Void, Void> {
    private int elapsedTicks = 0;
    private boolean running = (true);

    private FadeOutTask() {}

    /**
     * Restarts the count, so scrolling keeps the indicator visible.
     */
    public void reset() {
      elapsedTicks = 0;
    }

    private synchronized boolean resetIfRunning() {
      if (running) {
        reset();
      }
      return running;
    }

    protected Void waitForDelay(Void... noParams) {
      while (running) {
        try {
          // One tick per sleep, so the wait is at least fadeDelay ms. An interrupt does not count
          // as a tick.
          Thread.sleep(1);
          synchronized (this) {
            elapsedTicks++;

            if (elapsedTicks == fadeDelay) {
              running = false;
            }
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      return null;
    }

    protected void startFadeOutAnimation(Void result) {
      fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
      fadeOutAnimation.setAnimationListener(animationListener);
      startAnimation(fadeOutAnimation);
    }

    @Override
    protected Void doInBackground(Void... noParams) {
      return waitForDelay(noParams);
    }

    @Override
    protected void onPostExecute(Void result) {
      startFadeOutAnimation(result);
    }
  }

  private ViewFlow viewFlow;
  private Animation fadeOutAnimation;

  private FadeOutTask fadeOutTask;
  private float radius = 8.0f;
  /**
   * 0 turns fading off; startFadeOut does nothing unless it is above 0.
   */
  private int fadeDelay = 0;

  /** Stroke paint. */
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** Fill paint. */
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** Indicates the current scrolling offset in the x dimension. */
  private int currentPosition = 0;

  /** Remember the ViewFlow width to calculate the position of the indicator for custom views. */
  private int viewFlowWidth = 0;

  public Animation.AnimationListener animationListener = this;
  private boolean fadeEnabled = false;

  /**
   * Constructor used for xml layout.
   *
   * @param context context
   * @param attrs attributes
   */
  public CircleFlowIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);

    // Style codes: 1 selects FILL in the first switch of configurePaints, 0 selects STROKE in the
    // second, and any other value takes the default.
    int strokeStyle = a.getInt(1, 1);
    int strokeColor = a.getColor(0, 0xFFFFFFFF);

    int fillStyle = a.getInt(5, 0);
    int fillColor = a.getColor(4, 0x44FFFFFF);

    // Default radius is 6 px; the field default of 8 is only kept by the code-only constructor.
    radius = a.getDimension(6, 6.0f);

    fadeDelay = a.getInt(3, 0);

    fadeEnabled = a.getBoolean(2, false);

    configurePaints(strokeColor, fillColor, strokeStyle, fillStyle);
  }

  /**
   * No attributes: radius 8 and no fade.
   */
  public CircleFlowIndicator(Context context) {
    super(context);
    int strokeStyle = 1;
    int strokeColor = 0xFFFFFFFF;

    int fillStyle = 0;
    int fillColor = 0xFFFFFFFF;

    configurePaints(strokeColor, fillColor, strokeStyle, fillStyle);

  }

  /**
   * Configure the paint objects used for drawing
   */
  private void configurePaints(int strokeColor, int fillColor, int strokeStyle, int fillStyle) {
    switch (fillStyle) {
      case 1:
        strokePaint.setStyle(Paint.Style.FILL);
        break;

      default:
        strokePaint.setStyle(Paint.Style.STROKE);
        break;
    }

    strokePaint.setColor(fillColor);

    switch (strokeStyle) {
      case 0:
        fillPaint.setStyle(Paint.Style.STROKE);
        break;

      default:
        fillPaint.setStyle(Paint.Style.FILL);
        break;
    }

    fillPaint.setColor(strokeColor);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int viewCount = viewFlow != null ? viewFlow.getViewsCount() : 3;

    // Centers are 3 radii apart; with radius 6 and no padding they sit at 6, 18+6=24, 42.
    final float spacing = radius + 2 * radius;
    float xPosition = 0; // Position of the next circle to be drawn
    xPosition += getPaddingLeft();

    // Draw the stroke
    for (int counter = 0; counter < viewCount; counter++) {
      canvas.drawCircle(xPosition + radius, getPaddingTop() + radius, radius, strokePaint);

      xPosition += spacing;
    }

    // Set the position of the fill dependent on scrolling
    xPosition = viewFlowWidth != 0 ? currentPosition * spacing / viewFlowWidth
        : 0;
    xPosition += getPaddingLeft();

    // Draw the fill - ensure that spacing once again is applied
    canvas.drawCircle(xPosition + radius, getPaddingTop() + radius, radius, fillPaint);
  }

  @Override
  public void onViewSwitched(View view, int position) {

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setViewFlow(ViewFlow view) {
    // The view must not be null; its width may still be 0 here and is read again on each scroll.
    startFadeOut();
    viewFlow = view;
    viewFlowWidth = viewFlow.getWidth();
    invalidate();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onScrolled(int position, int scrollOffset, int oldPosition, int oldScrollOffset) {
    // Shows the view again after an earlier fade left it GONE. setViewFlow must be called first.
    setVisibility(View.VISIBLE);
    startFadeOut();
    currentPosition = position;
    viewFlowWidth = viewFlow.getWidth();

    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }

  /**
   * Determines the width of this view
   *
   * @param measureSpec A measureSpec packed into an int
   * @return The width of the view, honoring constraints from measureSpec
   */
  private int measureWidth(int measureSpec) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      // The parent has determined an exact size for the child.
      result = specSize;
    } else {
      int viewCount = viewFlow != null ? viewFlow.getViewsCount() : 3;

      // Width is one diameter per circle plus one radius between circles and 1 px so the float is
      // not cut short. Radius 6 with 3 views gives 36 + 12 + 1 = 49.
      final float requestedWidth = getPaddingLeft() + getPaddingRight() + viewCount * 2 * radius;
      // Add the space between the indicator circles
      result = (int) ((viewCount - 1) * radius + requestedWidth + 1.0f);

      // Respect AT_MOST value if that was what is called for by measureSpec
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }

    return result;
  }

  /**
   * Determines the height of this view
   *
   * @param measureSpec A measureSpec packed into an int
   * @return The height of the view, honoring constraints from measureSpec
   */
  private int measureHeight(int measureSpec) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      // We were told how big to be
      result = specSize;
    } else {
      // Measure the height
      result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);

      // Respect AT_MOST value if that was what is called for by measureSpec
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }

    return result;
  }

  /**
   * Set the color of the fill of the CircleFlowIndicator
   *
   * @param color The new color to be set to the fill
   */
  public void setFillColor(int color) {
    fillPaint.setColor(color);
    invalidate();
  }

  /**
   * Set the color of the stroke of the CircleFlowIndicator
   *
   * @param color The new color to be set to the stroke
   */
  public void setStrokeColor(int color) {
    strokePaint.setColor(color);
    invalidate();
  }

  private void startFadeOut() {
    if (fadeDelay > 0) {
      // An AsyncTask runs only once, so a finished task is replaced and a running one only has its
      // count reset.
      if (fadeOutTask == null || !fadeOutTask.resetIfRunning()) {
        fadeOutTask = new FadeOutTask();
        fadeOutTask.execute();
      }
    }
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}

}
