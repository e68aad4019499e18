/*
 * Invalidates a view on every frame of a value animation so that it redraws with the animated
 * value, holding the view only weakly so the listener does not keep it alive.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<View> viewRef;

    public InvalidateOnUpdateListener(View view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = viewRef.get();

        // Once the view has been garbage-collected the update is skipped, so the animation can run
        // on without touching anything.
        if (view != null) {
            view.invalidate();
        }
    }
}
