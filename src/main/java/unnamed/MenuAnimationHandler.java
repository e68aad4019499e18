/*
 * Base for menu opening animations; FloatingMenu checks isAnimating before calling animateToPoint,
 * and animateToPoint here only rejects a null menu.
 */
package unnamed;

import android.graphics.Point;

public abstract class MenuAnimationHandler {
    protected FloatingMenu menu;

    public abstract boolean isAnimating();

    public void animateToPoint(Point start) {
        if (this.menu == null) {
            throw new NullPointerException("MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        }
    }
}
