/*
 * Contract for animating a view group's entry and exit.
 */
package unnamed;

import android.view.ViewGroup;

public interface ContainerAnimator {
    void animateIn(ViewGroup group);
    void animateOut(ViewGroup group);
}
