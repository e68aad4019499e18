/*
 * Parses a JSON point property into an animatable value and builds the animator for it. The static
 * parse uses one combined source when the object has a "k" entry. Otherwise it builds a split
 * value from separate "x" and "y" float properties. For "k" data, the constructor either reads a
 * keyframe list or reads one static point scaled by the context. In the keyframe case, each
 * keyframe decodes its value through the shared point parser, and the list is then linked.
 * createAnimation returns a keyframe animation when keyframes exist, else a constant one.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AnimatablePointValue implements AnimatableValue<PointF> {
    /**
     * Set only for a static value or by the no-argument constructor; it stays null after the
     * keyframe branch, so toString then prints null.
     */
    private PointF initialPoint;
    private final List<Keyframe2> keyframes;

    /**
     * Adapter handed to keyframe parsing so that each keyframe value is read as a scaled point;
     * the private constructor leaves INSTANCE as the only instance.
     */
    static class PointValueParser implements AnimatableValue.ValueFactory {
        private static final AnimatableValue.ValueFactory<PointF> INSTANCE = new PointValueParser();

        @Override
        public Object parseValue(Object value, float scale) {
            return parsePoint(value, scale);
        }

        private PointValueParser() {
        }

        public PointF parsePoint(Object point, float scale) {
            return JsonPointParser.parse((JSONArray) point, scale);
        }
    }

    static AnimatableValue<PointF> parse(JSONObject json, AnimationContext animationContext) {
        if (json.has("k")) {
            return new AnimatablePointValue(json.opt("k"), animationContext);
        }
        return new SplitAnimatableValue(FloatPropertyValues.Factory.parse(json.optJSONObject("x"), animationContext), FloatPropertyValues.Factory.parse(json.optJSONObject("y"), animationContext));
    }

    /**
     * A static point at the origin with no keyframes, so createAnimation yields a constant
     * animation.
     */
    AnimatablePointValue() {
        this.keyframes = new ArrayList();
        this.initialPoint = new PointF(0.0f, 0.0f);
    }

    AnimatablePointValue(Object values, AnimationContext animationContext) {
        this.keyframes = new ArrayList();
        if (isKeyframes(values)) {
            JSONArray array = (JSONArray) values;
            for (int i = 0; i < array.length(); i++) {
                this.keyframes.add(Keyframe2.KeyframeFactory.parse(array.optJSONObject(i), animationContext, PointValueParser.INSTANCE));
            }
            // Linking runs only once the whole list has been built, so it sees every keyframe
            // together.
            KeyframeEntry.linkKeyframes(this.keyframes);
            return;
        }
        // Not keyframed: values is cast to a JSONArray, so any other JSON type throws
        // ClassCastException here.
        this.initialPoint = JsonPointParser.parse((JSONArray) values, animationContext.getScale());
    }

    @Override
    public Animator2<?, PointF> createAnimation() {
        // The keyframe list is non-empty exactly when the keyframe branch ran, because that branch
        // needs a first element that is an object with "t".
        if (!hasKeyframes()) {
            return new ConstantKeyframe<>(this.initialPoint);
        }
        return new KeyframesAnimation(this.keyframes);
    }

    public boolean hasKeyframes() {
        return !this.keyframes.isEmpty();
    }

    // Keyframed values are an array of objects that carry a "t" (time) entry
    private boolean isKeyframes(Object values) {
        if (values instanceof JSONArray) {
            // Only the first element is checked; opt returns null for an empty array, so an empty
            // array is parsed as a static point instead.
            Object element = ((JSONArray) values).opt(0);
            if ((element instanceof JSONObject) && ((JSONObject) element).has("t")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "initialPoint=" + this.initialPoint;
    }
}
