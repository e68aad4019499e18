/*
 * Callbacks for scroll offsets while scrolling, final offsets at scroll end, and scale factors.
 */
package unnamed;

public interface GestureScrollListener {

    void onScroll(float dx, float dy);

    void onScrollEnd(float dx, float dy);

    void onScale(float scaleFactor);

}
