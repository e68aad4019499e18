package unnamed;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Null-tolerant view geometry helpers. A null view yields 0.
 */
public final class ViewUtils {

    /**
     * @param view The view to measure, or <code>null</code>.
     * @return The measured width of <code>view</code>, or 0 if it <code>null</code>.
     */
    public static int getMeasuredWidthOrZero(View view) {
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public static int getViewWidth(View view) {
        return view == null ? 0 : view.getWidth();
    }

    /**
     * Width plus the start and end margins, so the same layout params cast applies as in
     * getHorizontalMargin.
     */
    public static int getWidthWithMargins(View view) {
        return getViewWidth(view) + getHorizontalMargin(view);
    }

    /**
     * @param view The view to get the left edge of, or <code>null</code>.
     * @return The left-most edge of <code>view</code>, or 0 if it is <code>null</code>.
     */
    public static int getLeftEdge(View view) {
        return getLeftEdgeWithPadding(view, false);
    }

    /**
     * "Left" here means the start edge, which is getRight in RTL. With padding the edge moves
     * inward by the start padding, so right 300 with padding 10 gives 290.
     */
    static int getLeftEdgeWithPadding(View view, boolean paddingIncluded) {
        return view == null
                ? 0
                : isRtl(view)
                        ? (paddingIncluded ? view.getRight() - getPaddingStart(view) : view.getRight())
                        : (paddingIncluded ? view.getLeft() + getPaddingStart(view) : view.getLeft());
    }

    public static int getRightEdge(View view) {
        return getRightEdgeWithPadding(view, false);
    }

    /**
     * "Right" here means the end edge: getLeft in RTL and getRight otherwise, moved inward by the
     * end padding when requested.
     */
    static int getRightEdgeWithPadding(View view, boolean paddingIncluded) {
        return view == null
                ? 0
                : isRtl(view)
                        ? (paddingIncluded ? view.getLeft() + getPaddingEnd(view) : view.getLeft())
                        : (paddingIncluded ? view.getRight() - getPaddingEnd(view) : view.getRight());
    }

    /**
     * @param view The view to get the start padding of, of <code>null</code>
     * @return start padding of <code>view</code>, or 0 if it is <code>null</code>.
     */
    public static int getPaddingStart(View view) {
        return view == null ? 0 : ViewCompat.getPaddingStart(view);
    }

    static int getPaddingEnd(View view) {
        return view == null ? 0 : ViewCompat.getPaddingEnd(view);
    }

    public static int getHorizontalPadding(View view) {
        return view == null ? 0 : view.getPaddingLeft() + view.getPaddingRight();
    }

    /**
     * The layout params must be MarginLayoutParams, otherwise the cast throws ClassCastException.
     */
    public static int getMarginStart(View view) {
        return view == null ? 0 : MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getMarginEnd(View view) {
        return view == null ? 0 : MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getHorizontalMargin(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(param) + MarginLayoutParamsCompat.getMarginEnd(param);
    }

    /**
     * Returns true if ViewCompat.getLayoutDirection(view) is RTL.
     */
    public static boolean isRtl(View view) {
        int layoutDirection = ViewCompat.getLayoutDirection(view);
        return layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
