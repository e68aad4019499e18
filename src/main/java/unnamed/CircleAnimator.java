package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

/**
 * The listening animation of the voice screens: the view swells and fades back, over and over.
 * Also decodes an image resource into one frame for the floating buttons.
 */
public class CircleAnimator {
    private final ObjectAnimator animator;
    private boolean resumeOnAttach;

    public CircleAnimator(ImageView view, Context context) {
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (resumeOnAttach) {
                    resumeOnAttach = false;
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                resumeOnAttach = animator.isStarted();
                animator.cancel();
            }
        });
    }

    public void startAnimation() {
        animator.start();
    }

    public static Bitmap decodeFrame(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
