/*
 * Wraps an integer animation value, given either directly or as keyframes parsed from JSON, and
 * hands it out as a keyframe object. Parsed raw values are scaled and rounded to whole numbers.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

class IntKeyframe extends BaseKeyframe<Integer> {
    @Override
    public Animator2 getKeyframe() {
        return this.createKeyframe();
    }

    @Override
    public Object getValue() {
        return this.getIntValue();
    }

    private IntKeyframe() {
        super(100);
    }

    IntKeyframe(List<KeyframeEntry<Integer>> list, Integer n) {
        super(list, n);
    }

    public Keyframe<Integer> createKeyframe() {
        return !this.isStatic() ? new ConstantKeyframe<Integer>(this.value) : new ReferenceKeyframe(this.keyframes);
    }

    public Integer getIntValue() {
        return (Integer) this.value;
    }

    /**
     * One stateless instance serves every parse. It reads the raw value as a float, multiplies it
     * by the factor and rounds half up, so 2.6 × 1.0 gives 3.
     */
    static class RoundingInterpolator
    implements AnimatableValue.ValueFactory {
        private static final RoundingInterpolator INSTANCE = new RoundingInterpolator();

        private RoundingInterpolator() {
        }

        @Override
        public Object interpolate(Object object, float f) {
            return this.scaleAndRound(object, f);
        }

        public Integer scaleAndRound(Object object, float f) {
            return Integer.valueOf(Math.round(JsonPointParser.toFloat(object) * f));
        }
    }

    static final class KeyframeFactory {
        static IntKeyframe create() {
            return new IntKeyframe();
        }

        static IntKeyframe fromJson(JSONObject json, AnimationContext animationContext) {
            // A factor of 1.0 keeps parsed numbers at their raw size before rounding, so the
            // result's value can be cast straight to Integer.
            KeyframeParser.ParseResult parseResult = KeyframeParser.parse(json, 1.0f, animationContext, RoundingInterpolator.INSTANCE).build();
            Integer value = (Integer) parseResult.value;
            return new IntKeyframe(parseResult.keyframes, value);
        }
    }

}
