/*
 * Holds a float property that is either constant or keyframed, parsed from JSON and turned into an
 * animator. Factory parses through KeyframeParser with Scaler, which multiplies each parsed number
 * by a scale factor; createKeyframe then returns a constant or an animated keyframe according to
 * isAnimated().
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

class FloatPropertyValues extends BaseKeyframe<Float, Float> {

    static final class Factory {

        /**
         * Starts at the constant 0 with no keyframes.
         */
        static FloatPropertyValues create() {
            return new FloatPropertyValues();
        }

        static FloatPropertyValues parse(final JSONObject animation, AnimationContext context) {
            return parse(animation, context, true);
        }

        /**
         * Dimension values take the context's scale, others use 1 and keep their parsed number;
         * e.g. 12 with a context scale of 3 yields 36, or 12 when isDimensions is false.
         */
        static FloatPropertyValues parse(final JSONObject animation, AnimationContext context, boolean isDimensions) {
            float scale = 1;

            if (isDimensions) {
                scale = context.getScale();
            }

            KeyframeParser.ParseResult<Float, Float> result =
                    KeyframeParser.parse(animation, scale, context, Scaler.INSTANCE).finish();

            return new FloatPropertyValues(result.keyframes, result.value);
        }
    }

    private FloatPropertyValues() {
        super(0f);
    }

    private FloatPropertyValues(List<Keyframe<Float>> keyframes, Float value) {
        super(keyframes, value);
    }

    @Override
    public Animator2 createAnimator() {
        return createKeyframe();
    }

    /**
     * A constant keyframe carries the single value; an animated one carries the keyframe list
     * built during parsing.
     */
    public KeyframeAnimation<Float> createKeyframe() {
        if (!isAnimated()) {
            return new ConstantKeyframe<>(value);
        } else {
            return new AnimatedKeyframe(keyframes);
        }
    }

    @Override
    public Float getValue() {
        return getFloatValue();
    }

    public Float getFloatValue() {
        return value;
    }

    static class Scaler implements AnimatableValue.ValueFactory<Float> {

        static final Scaler INSTANCE = new Scaler();

        private Scaler() {}

        @Override
        public Float apply(final Object input, float dp) {
            return scale(input, dp);
        }

        public Float scale(final Object input, float dp) {
            // The parsed Float is unboxed for the multiply, so a null result here would throw
            // NullPointerException.
            Float value = JsonPointParser.parseFloat(input);
            return value * dp;
        }
    }
}
