/*
 * Shows and hides a menu anchored to a view, placing its items either in the activity's content
 * view or in a separate window container. Opening goes through setMenuOpened to the
 * MenuAnimationHandler, which receives the anchor's centre from getCenterPoint. getCenterPoint
 * relies on computeLocation to convert the anchor's screen position into the coordinate space of
 * the chosen parent. Closing removes each item view from that same parent, and in window mode also
 * removes the container from the WindowManager. In content-view mode the anchor's context must be
 * an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

public class FloatingMenu {
    private List<MenuItem> items;
    private MenuAnimationHandler animationHandler;
    private OnMenuToggledListener listener;
    private View anchorView;
    /**
     * Chooses both the coordinate conversion in computeLocation and which parent item views are
     * removed from.
     */
    private boolean useWindow;
    private FrameLayout windowContainer;
    private boolean isOpened;

    /**
     * Opening is handed to the animation handler and ignored while it is animating. Closing
     * removes every item view, plus the container in window mode. Either way isOpened records
     * whether the menu was opened and the listener is notified.
     */
    public void setMenuOpened(boolean opened) {
        // Asking to open with no animation handler falls into the close branch, so items are
        // removed and isOpened ends up false.
        if (opened && this.animationHandler != null) {
            // Returns before isOpened or the listener are touched, so a request made during an
            // animation is dropped silently.
            if (this.animationHandler.isAnimating()) {
                return;
            }
            Point center = getCenterPoint();
            this.animationHandler.animateToPoint(center);
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                removeItemView(this.items.get(i).view);
            }
            if (this.useWindow) {
                removeFromWindow();
            }
        }
        // isOpened is true only when opening was requested and a handler exists.
        isOpened = opened && this.animationHandler != null;
        if (listener != null) {
            listener.onToggled(this);
        }
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Converts the anchor's top-left from screen coordinates to the parent's coordinates. In
     * window mode only the status bar height is subtracted. Otherwise the content view's offset is
     * subtracted: x by display width minus content width, y by the visible frame's bottom minus
     * content height. Example: frame top 63 and height 1857 (bottom 1920) with content height 1857
     * lowers y by 63.
     */
    private Point computeLocation() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        if (useWindow) {
            location[1] = location[1] - getStatusBarHeight();
        } else {
            Rect contentViewRect = new Rect();
            getActivityContentView().getWindowVisibleDisplayFrame(contentViewRect);
            // Assumes the content view is flush with the right edge of the display, so a 1080-wide
            // display with 1080-wide content gives an x offset of 0.
            int contentViewLeft = getDisplaySize().x - getActivityContentView().getMeasuredWidth();
            location[0] = location[0] - contentViewLeft;
            location[1] = location[1] - ((contentViewRect.top + contentViewRect.height()) - getActivityContentView().getMeasuredHeight());
        }
        return new Point(location[0], location[1]);
    }

    public Point getCenterPoint() {
        Point point = computeLocation();
        // Integer division, so an anchor 101 pixels wide adds 50.
        point.x += anchorView.getMeasuredWidth() / 2;
        point.y += anchorView.getMeasuredHeight() / 2;
        return point;
    }

    /**
     * Rethrows the cast failure with an explanatory message when the anchor's context is not an
     * Activity.
     */
    public View getActivityContentView() {
        try {
            return ((Activity) anchorView.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please provide an Activity context for this FloatingActionMenu.");
        }
    }

    public WindowManager getWindowManager() {
        return (WindowManager) anchorView.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void removeFromWindow() {
        getWindowManager().removeView(windowContainer);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform "status_bar_height" dimen; an identifier of 0 means not found, and
        // the height is then 0.
        int resourceId = anchorView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return anchorView.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Must use the same parent that useWindow selected when the items were added.
     */
    public void removeItemView(View view) {
        if (useWindow) {
            windowContainer.removeView(view);
        } else {
            ViewGroup contentView = (ViewGroup) getActivityContentView();
            contentView.removeView(view);
        }
    }

    private Point getDisplaySize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static class MenuItem {
        public View view;
    }

    public interface OnMenuToggledListener {
        void onToggled(FloatingMenu menu);
    }
}
