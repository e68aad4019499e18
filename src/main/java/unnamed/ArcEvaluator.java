/*
 * Evaluator for an Android property animation that returns a humped value: zero at both ends of
 * the animation, peaking mid-way, never negative.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArcEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluateArc(fraction, (Number) startValue, (Number) endValue);
    }

    public Number evaluateArc(float fraction, Number startElevation, Number endElevation) {
        // With start 0 and end 10, a fraction of 0.5 gives 10 × 1 × 0.8 = 8.0, and fractions 0 and
        // 1 give 0.
        return (endElevation.floatValue() - startElevation.floatValue()) * Math.max(0, Math.sin(Math.PI * fraction)) * 0.8;
    }
}
