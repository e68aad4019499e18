/*
 * Wraps integer keyframes parsed from JSON and turns them into an animation. The nested parser
 * calls KeyframeParser.parseKeyframes with IntegerValueParser and passes the resulting keyframes
 * and initial value to the private constructor. createAnimator delegates to createAnimation. That
 * method returns a ConstantKeyframe of the initial value when isAnimated() is false, and a
 * KeyframeAnimation over the keyframes otherwise.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

class AnimatableIntegerValue extends BaseKeyframe<Integer, Integer> {
        @Override
    public Animator2 createAnimator() {
        return createAnimation();
    }

    private AnimatableIntegerValue(List<KeyframeEntry<Integer>> keyframes,
                                   Integer initialValue) {
        super(keyframes, initialValue);
    }

    public Keyframe<Integer> createAnimation() {
        if (!isAnimated()) {
            return new ConstantKeyframe<>(initialValue);
        }
        return new KeyframeAnimation(keyframes);
    }

    @Override public String toString() {
        return "AnimatableColorValue{" +
                "initialValue=" + initialValue +
                '}';
    }

    final static class AnimatableIntegerValueParser {
        static AnimatableIntegerValue parse(JSONObject json,
                                               AnimationContext animationContext) {
        	
            KeyframeParser.ParseResult result = KeyframeParser
                    .parseKeyframes(json, 1.0F, animationContext,
                    		IntegerValueParser.INSTANCE)
                    .build();
            return new AnimatableIntegerValue(result.keyframes, (Integer) result.initialValue);
        }
    }
}
