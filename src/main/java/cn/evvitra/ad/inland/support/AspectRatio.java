/*
 * Immutable value holding a width and height plus four paddings, all checked when it is built.
 * Width and height must be both zero or both positive, and every padding must be non-negative.
 * create returns the shared EMPTY instance for an all-zero input, which lets isZero use an
 * identity test. The scale methods convert a length on one axis into the other using the
 * width:height ratio, and return 0 when the divisor is zero.
 */
package cn.evvitra.ad.inland.support;

public final class AspectRatio {
    public final int width;
    public final int height;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public static final AspectRatio EMPTY = new AspectRatio(0, 0, 0, 0, 0, 0);

    public AspectRatio(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Mixed sizes such as width 5 with height 0 fail the check; 0 by 0 is allowed for an
        // unsized value.
        boolean noSize = width == 0 && height == 0;
        boolean positiveSize = width > 0 && height > 0;
        Preconditions.checkArgument((noSize || positiveSize) && paddingLeft >= 0 && paddingTop >= 0 && paddingRight >= 0 && paddingBottom >= 0);
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public final int getPaddingBottom() {
        return this.paddingBottom;
    }

    public final int getPaddingLeft() {
        return this.paddingLeft;
    }

    public final int getPaddingRight() {
        return this.paddingRight;
    }

    public final int getPaddingTop() {
        return this.paddingTop;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Returns the bottom padding only when it equals the top padding, otherwise 0: top 4 with
     * bottom 4 gives 4, and top 4 with bottom 2 gives 0.
     */
    public final int getBottomMatchingTop() {
        int bottom = this.paddingBottom;
        if (bottom != this.paddingTop) {
            return 0;
        }
        return bottom;
    }

    /**
     * Same rule horizontally: left 8 with right 8 gives 8, and left 8 with right 0 gives 0.
     */
    public final int getRightMatchingLeft() {
        int right = this.paddingRight;
        if (right != this.paddingLeft) {
            return 0;
        }
        return right;
    }

    /**
     * Identity test, so only EMPTY itself passes; an all-zero value built with the constructor is
     * equal to EMPTY but returns false here.
     */
    public final boolean isZero() {
        return this == EMPTY;
    }

    public final boolean hasSize() {
        // Both dimensions must be non-zero, which under the constructor rule means both are
        // positive.
        return (this.width == 0 || this.height == 0) ? false : true;
    }

    public final int scaleToWidth(int value) {
        if (this.height == 0) {
            return 0;
        }
        // Integer division truncates: for 16 by 9, a value of 90 gives 1440/9 = 160, and 10 gives
        // 160/9 = 17.
        return (value * this.width) / this.height;
    }

    public final int scaleToHeight(int value) {
        if (this.width == 0) {
            return 0;
        }
        // Inverse of scaleToWidth: for 16 by 9, a value of 160 gives 1440/16 = 90.
        return (value * this.height) / this.width;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AspectRatio) && this.paddingRight == ((AspectRatio) obj).paddingRight && this.paddingBottom == ((AspectRatio) obj).paddingBottom && this.paddingLeft == ((AspectRatio) obj).paddingLeft && this.paddingTop == ((AspectRatio) obj).paddingTop && this.width == ((AspectRatio) obj).width && this.height == ((AspectRatio) obj).height;
    }

    @Override
    public final int hashCode() {
        // XOR ignores field order, so a value with width and height swapped hashes the same;
        // equals still tells the two apart.
        return Integer.hashCode(this.paddingRight) ^ Integer.hashCode(this.paddingBottom) ^ Integer.hashCode(this.paddingLeft) ^ Integer.hashCode(this.paddingTop) ^ Integer.hashCode(this.width) ^ Integer.hashCode(this.height);
    }

    public static AspectRatio create(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The OR of the six ints is zero only when every one of them is zero; any other input goes
        // through the checking constructor.
        return (width | height | paddingLeft | paddingTop | paddingRight | paddingBottom) == 0 ? EMPTY : new AspectRatio(width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
