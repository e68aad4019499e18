/*
 * Pairs an accelerating and a decelerating easing curve and derives a scale from the gap between
 * them. Shared instances are picked by numeric id.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class InterpolatorCurve {

    public static final InterpolatorCurve accelerateDecelerate = new AccelerateDecelerateCurve();
    public static final InterpolatorCurve linear = new LinearCurve();

    public abstract float interpolateAccelerate(float input);
    public abstract float interpolateDecelerate(float input);

    /**
     * The default scale is 1 for every input, as with the linear curve.
     */
    public float getScale(float from) {
        return 1f;
    }

    /**
     * Id 0 gives the accelerate-decelerate curve and 1 the linear one; any other id throws.
     */
    public static InterpolatorCurve fromId(int aid) {
        switch (aid) {
            case 0: return accelerateDecelerate;
            case 1: return linear;
            default: throw new IllegalArgumentException("Unknown id: " + aid);
        }
    }

    public static class LinearCurve extends InterpolatorCurve {

        @Override
        public float interpolateAccelerate(float input) {
            return input;
        }

        @Override
        public float interpolateDecelerate(float input) {
            return input;
        }
    }

    public static class AccelerateDecelerateCurve extends InterpolatorCurve {

        private final Interpolator accelerator;
        private final Interpolator decelerator;

        public AccelerateDecelerateCurve() {
            this(3.0f);
        }

        /**
         * rate is the factor passed to both Android interpolators; the default is 3.
         */
        public AccelerateDecelerateCurve(float rate) {
            this.accelerator = new AccelerateInterpolator(rate);
            this.decelerator = new DecelerateInterpolator(rate);
        }

        @Override
        public float interpolateAccelerate(float input) {
            return accelerator.getInterpolation(input);
        }

        @Override
        public float interpolateDecelerate(float input) {
            return decelerator.getInterpolation(input);
        }

        /**
         * The scale is 1 / (1 - accel + decel): 1 at both ends and smaller in between. With rate 3
         * at input 0.5, accel is 0.5^6 = 0.015625 and decel is 1 - 0.015625, so the scale is 1 /
         * 1.96875, about 0.51.
         */
        @Override
        public float getScale(float from) {
            final float input = interpolateAccelerate(from);
            final float output = interpolateDecelerate(from);
            return 1f / (1f - input + output);
        }
    }
}
