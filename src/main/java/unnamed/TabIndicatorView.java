/*
 * LinearLayout of tab views that paints, under or over its children, a selection indicator,
 * optional top and bottom borders and vertical dividers between tabs. The constructor reads the
 * stl_SmartTabLayout attributes by numeric index and derives dp-based defaults from the theme's
 * foreground colour. It builds a default colorizer from one colour or a colour array resource. A
 * pager calls onPageScrolled with a position and offset. drawAll then slides the indicator from
 * the current tab toward the next, blending their colours and scaling the thickness through the
 * InterpolatorCurve.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.tcast.main.view.widget.smarttablayout.SmartTabLayout;
import com.ixralor.main.R;

public class TabIndicatorView extends LinearLayout {
    /**
     * Keeps the RGB channels and swaps in the given alpha; 38 of 255 is about 15 percent opacity.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Per-channel linear mix where ratio weights color1. With ratio 0.25, red 200 and red 100 give
     * 0.25*200 + 0.75*100 = 125. Alpha is not carried over, so the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private final int indicatorHeight;
    private final float indicatorCornerRadius;
    private final Paint indicatorPaint;
    /**
     * Fixed at 0.5, so dividers span the middle half of the view's height.
     */
    private final float dividerHeightRatio;
    private final int dividerWidth;
    private final Paint dividerPaint;
    /**
     * Chooses whether painting happens in onDraw, beneath the tabs, or in dispatchDraw, above
     * them.
     */
    private final boolean drawOnTop;
    /**
     * When true, borders are painted before the indicator so the indicator covers them; otherwise
     * they go on top of it.
     */
    private final boolean drawBordersBeforeIndicator;
    private final int topBorderHeight;
    private final Paint borderPaint;
    private final int topBorderColor;
    private final int bottomBorderHeight;
    private final int bottomBorderColor;

    /**
     * -1 makes the indicator span the tab edges, 0 turns it off, and any other value is a fixed
     * pixel width centred on the tab.
     */
    private int indicatorWidth;
    /**
     * 1 places the indicator in a band at the top, 2 centres it vertically, and any other value
     * puts it in a band at the bottom.
     */
    private int indicatorGravity;

    /**
     * Updated only when a scroll settles with zero offset on a new position.
     */
    private int lastPosition;

    // 默认的指示色
    private final SimpleTabColorizer defaultTabColorizer;

    // 客制化的指示色
    private SmartTabLayout.f customTabColorizer;

    private final RectF indicatorRect = new RectF();

    private final boolean useDividerPadding;

    private final boolean distributeEvenly;

    /**
     * Maps the scroll offset to separate start-edge, end-edge and thickness factors.
     */
    private InterpolatorCurve interpolator;

    /**
     * Index of the tab the indicator is anchored to; the next tab is currentPosition + 1.
     */
    private int currentPosition;

    /**
     * Fraction of the way toward the next tab; 0 means settled on currentPosition.
     */
    private float positionOffset;

    /**
     * Only the context goes to super, so LinearLayout applies none of the attribute set itself.
     * setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw.
     */
    public TabIndicatorView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext);
        setWillNotDraw(false);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedValue typedValue = new TypedValue();
        paramContext.getTheme().resolveAttribute(android.R.attr.colorForeground, typedValue, true);
        int color = typedValue.data;
        // Defaults are dp values scaled by density. At density 2 the indicator is 16 px, the
        // bottom border 4 px and the divider 2 px. The top border and corner radius default to 0
        // and are not drawn unless set.
        int defaultIndicatorHeight = (int) (8.0f * displayMetrics.density);
        float defaultIndicatorCornerRadius = 0.0f * displayMetrics.density;
        int defaultBottomBorderColor = withAlpha(color, (byte) 38);
        int defaultTopBorderHeight = (int) (0.0f * displayMetrics.density);
        int defaultTopBorderColor = withAlpha(color, (byte) 38);
        int defaultBottomBorderHeight = (int) (2.0f * displayMetrics.density);
        int defaultDividerColor = withAlpha(color, (byte) 32);
        int dividerWidth = (int) (1.0f * displayMetrics.density);

        // The values below are read by raw index into this styleable, so they depend on its
        // attribute order.
        TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.stl_SmartTabLayout);

        // Indices into R.styleable.stl_SmartTabLayout
        distributeEvenly = typedArray.getBoolean(14, false);
        useDividerPadding = typedArray.getBoolean(23, false);
        drawBordersBeforeIndicator = typedArray.getBoolean(19, false);
        final int interpolatorId = typedArray.getInt(20, 0);
        indicatorGravity = typedArray.getInt(18, 0);

        final int indicatorColor = typedArray.getColor(15, 0xFF33B5E5);
        final int indicatorColorsId = typedArray.getResourceId(16, -1);

        indicatorHeight = typedArray.getDimensionPixelSize(21, defaultIndicatorHeight);

        // Defaults to -1, which drawIndicator treats as spanning the whole tab.
        indicatorWidth = typedArray.getLayoutDimension(22, -1);

        indicatorCornerRadius = typedArray.getDimension(17, defaultIndicatorCornerRadius);

        topBorderColor = typedArray.getColor(25, defaultTopBorderColor);
        topBorderHeight = typedArray.getDimensionPixelSize(26, defaultTopBorderHeight);

        bottomBorderColor = typedArray.getColor(28, defaultBottomBorderColor);
        bottomBorderHeight = typedArray.getDimensionPixelSize(29, defaultBottomBorderHeight);
        final int dividerColor = typedArray.getColor(10, defaultDividerColor);
        final int dividerColorsId = typedArray.getResourceId(11, -1);
        // Set here rather than read from an attribute.
        dividerHeightRatio = 0.5f;
        dividerWidth = typedArray.getDimensionPixelSize(12, dividerWidth);

        drawOnTop = typedArray.getBoolean(13, false);

        // All values are read before recycling; the TypedArray must not be touched after this.
        typedArray.recycle();

        int[] indicatorColors;
        int[] dividerColors;
        // A resource id of -1 means no colour array was given, so the single colour becomes a
        // one-element array.
        if (indicatorColorsId == -1) {
            indicatorColors = new int[]{indicatorColor};
        } else {
            indicatorColors = getResources().getIntArray(indicatorColorsId);
        }
        if (dividerColorsId == -1) {
            dividerColors = new int[]{dividerColor};
        } else {
            dividerColors = getResources().getIntArray(dividerColorsId);
        }
        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setIndicatorColors(indicatorColors);
        defaultTabColorizer.setDividerColors(dividerColors);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerWidth);
        // The local dividerWidth, possibly overridden by the attribute, is copied to the field
        // only here because the local shadows it.
        this.dividerWidth = dividerWidth;

        interpolator = InterpolatorCurve.fromId(interpolatorId);
    }

    public void setInterpolator(InterpolatorCurve interpolator) {
        this.interpolator = interpolator;
        invalidate();
    }

    public void setCustomTabColorizer(SmartTabLayout.f customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Dropping the custom colorizer makes getTabColorizer fall back to the default holding the new
     * colours; setDividerColors does the same for dividers.
     */
    public void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Only stores the state and requests a redraw; the indicator position is computed in drawAll.
     */
    public void onPageScrolled(int position, float positionOffset) {
        currentPosition = position;
        this.positionOffset = positionOffset;

        if (positionOffset == 0.0f && lastPosition != currentPosition) {
            lastPosition = currentPosition;
        }

        invalidate();
    }

    public boolean isDistributeEvenly() {
        return distributeEvenly;
    }

    /**
     * A custom colorizer takes precedence over the default for both indicator and divider colours.
     */
    SmartTabLayout.f getTabColorizer() {
        return customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        if (!drawOnTop) {
            drawAll(paramCanvas);
        }
    }

    /**
     * dispatchDraw paints after super draws the children, so drawAll here lands above the tabs;
     * onDraw runs first and lands beneath. Exactly one of the two paints for a given drawOnTop.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (drawOnTop) {
            drawAll(canvas);
        }
    }

    private void drawAll(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();
        final int childCount = getChildCount();
        final SmartTabLayout.f tabColorizer = getTabColorizer();
        final boolean isRtl = ViewUtils.isRtl(this);

        if (drawBordersBeforeIndicator) {
            drawTopBorder(canvas, 0, width);
            drawBottomBorder(canvas, 0, width, height);
        }

        // Colored indicator for the current selection
        if (childCount > 0) {
            // The ViewUtils edge helpers return 0 when this child is null.
            View selectedTab = getChildAt(currentPosition);

            final int selectedLeft = ViewUtils.getLeftEdgeWithPadding(selectedTab, useDividerPadding);
            final int selectedRight = ViewUtils.getRightEdgeWithPadding(selectedTab, useDividerPadding);

            // Handle rtl
            int indicatorStart = isRtl ? selectedRight : selectedLeft;
            int indicatorEnd = isRtl ? selectedLeft : selectedRight;

            int color = tabColorizer.a(currentPosition);
            float thickness = indicatorHeight;

            // The indicator moves only with a positive offset and an existing next tab; on the
            // last tab it stays put.
            if (positionOffset > 0.0f && currentPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.a(currentPosition + 1);
                if (color != nextColor) {
                    // With offset 0.3 the colour is 30 percent next tab and 70 percent current
                    // tab.
                    color = blendColors(nextColor, color, positionOffset);
                }
                // Draw the selection partway between the tabs
                float inflateAccelerate = interpolator.interpolateAccelerate(positionOffset);
                float inflateDecelerate = interpolator.interpolateDecelerate(positionOffset);
                float inflate = interpolator.getScale(positionOffset);
                View nextTitle = getChildAt(currentPosition + 1);
                final int nextStart = ViewUtils.getLeftEdgeWithPadding(nextTitle, useDividerPadding);
                final int nextEnd = ViewUtils.getRightEdgeWithPadding(nextTitle, useDividerPadding);

                // In right-to-left layout start is the right edge, so the two factors swap edges
                // and the leading side still uses the accelerate curve.
                if (isRtl) {
                    indicatorStart = (int) (indicatorStart * (1 - inflateDecelerate) + nextEnd * inflateDecelerate);
                    indicatorEnd = (int) (indicatorEnd * (1 - inflateAccelerate) + nextStart * inflateAccelerate);
                } else {
                    // Example: current tab 0 to 100, next tab 100 to 250, accelerate factor 0.25
                    // and decelerate factor 0.75. start = 0*0.75 + 100*0.25 = 25 and end =
                    // (int)(100*0.25 + 250*0.75) = 212.
                    indicatorStart = (int) (indicatorStart * (1 - inflateAccelerate) + nextStart * inflateAccelerate);
                    indicatorEnd = (int) (indicatorEnd * (1 - inflateDecelerate) + nextEnd * inflateDecelerate);
                }

                // getScale stretches or shrinks the thickness mid-transition; drawIndicator
                // centres the scaled bar in its band.
                thickness *= inflate;
            }
            drawIndicator(canvas, indicatorStart, indicatorEnd, height, thickness, color);
        }

        if (!drawBordersBeforeIndicator) {
            drawTopBorder(canvas, 0, width);
            drawBottomBorder(canvas, 0, getWidth(), height);
        }

        drawDividers(canvas, height, childCount);
    }

    private void drawDividers(Canvas canvas, int height, int childCount) {
        // A divider width of 0 switches dividers off.
        if (dividerWidth > 0) {
            // Vertical separators between the titles
            int dividerHeightPx = (int) (Math.min(Math.max(0, dividerHeightRatio), 1)
                    * height);
            // Divider height is the clamped ratio times the view height, centred. A height of 48
            // gives 24 px running from 12 to 36.
            final SmartTabLayout.f tabColorizer = getTabColorizer();
            final int dividerTop = (height - dividerHeightPx) / 2;
            final int dividerBottom = dividerTop + dividerHeightPx;
            final boolean isRtl = ViewUtils.isRtl(this);
            // A divider follows each tab except the last, so 4 tabs give 3 dividers.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                int end = ViewUtils.getRightEdge(child);
                int marginEnd = ViewUtils.getMarginEnd(child);
                // Handle rtl (flip start and end);
                end = isRtl ? end - marginEnd : marginEnd + end;
                // In left-to-right layout the line sits at the tab's right edge plus its end
                // margin; in right-to-left, at its left edge minus that margin.
                dividerPaint.setColor(tabColorizer.b(i));
                canvas.drawLine(end, dividerTop, end, dividerBottom, dividerPaint);
            }
        }
    }

    private void drawIndicator(Canvas canvas, int start, int end, int height, float thickness,
                               int color) {
        // Nothing is drawn when the indicator height is 0 or its width is 0.
        if (indicatorHeight > 0 && indicatorWidth != 0) {
            float top;
            float bottom;
            // The thickness is centred in a band of indicatorHeight. With height 48 and
            // indicatorHeight 8 the default case gives 40 to 48 at full thickness, and 42 to 46
            // when scaled to 4.
            switch (indicatorGravity) {
                case 1:
                    top = (indicatorHeight / 2.0f) - (thickness / 2.0f);
                    bottom = (indicatorHeight / 2.0f) + (thickness / 2.0f);
                    break;
                case 2:
                    top = (height / 2.0f) - (thickness / 2.0f);
                    bottom = (height / 2.0f) + (thickness / 2.0f);
                    break;
                default:
                    top = height - (indicatorHeight / 2.0f) - (thickness / 2.0f);
                    bottom = height - (indicatorHeight / 2.0f) + (thickness / 2.0f);
            }

            indicatorPaint.setColor(color);
            if (indicatorWidth == -1) {
                indicatorRect.set(start, top, end, bottom);
            } else {
                // A fixed width is centred on the tab: a tab from 0 to 100 with width 40 gives
                // extra 30 and a rectangle from 30 to 70. min and max keep this right when start
                // exceeds end in right-to-left layout.
                float extra = (Math.abs(start - end) - indicatorWidth) / 2f;
                indicatorRect.set(Math.min(start, end) + extra, top, Math.max(start, end) - extra, bottom);
            }
            // Rounded corners are used only with a positive radius; the default of 0 draws a plain
            // rectangle.
            if (indicatorCornerRadius > 0f) {
                canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius,
                        indicatorPaint);
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }
    }

    private void drawTopBorder(Canvas canvas, int start, int end) {
        // Thin line along the entire top edge
        if (topBorderHeight > 0) {
            // The top border covers rows 0 to topBorderHeight across the given span.
            borderPaint.setColor(topBorderColor);
            canvas.drawRect(start, 0, end, topBorderHeight, borderPaint);
        }
    }

    private void drawBottomBorder(Canvas canvas, int start, int end, int height) {
        // Thin underline along the entire bottom edge
        if (bottomBorderHeight > 0) {
            // The bottom border covers the last bottomBorderHeight rows, e.g. 44 to 48 for a 4 px
            // border in a 48 px view.
            borderPaint.setColor(bottomBorderColor);
            canvas.drawRect(start, height - bottomBorderHeight, end, height, borderPaint);
        }
    }

    /**
     * Cycles through its colour arrays by position modulo length, so with 3 colours position 4
     * uses index 1.
     */
    static class SimpleTabColorizer implements SmartTabLayout.f {
        private int[] indicatorColors;
        private int[] dividerColors;

        private SimpleTabColorizer() {}

        @Override
        public final int a(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int b(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
