/*
 * Holds the five animatable transform properties of a layer (anchor, position, scale, rotation,
 * opacity) and builds them either from defaults or from a JSON object. Factory.parse reads the
 * keys "a", "p", "s", "r" or "rz", and "o". Anchor, position and rotation are required: if any is
 * absent, parse throws IllegalArgumentException with "Missing transform for" plus the property
 * name. Scale and opacity fall back to empty keyframe lists with a fixed value. createAnimation
 * hands the whole object to TransformKeyframeAnimation, which reads the properties back through
 * the package-private getters.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

import org.json.JSONObject;

class AnimatableTransform {
    private final AnimatablePointValue anchor;
    private final AnimatableValue<PointF> position;
    private final AnimatableScaleValue scale;
    private final FloatPropertyValues rotation;
    private final IntKeyframe opacity;

    private AnimatableTransform(AnimatablePointValue anchor, AnimatableValue<PointF> position, AnimatableScaleValue scale, FloatPropertyValues rotation, IntKeyframe opacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
    }

    AnimatablePointValue getAnchor() {
        return this.anchor;
    }

    AnimatableValue<PointF> getPosition() {
        return this.position;
    }

    AnimatableScaleValue getScale() {
        return this.scale;
    }

    FloatPropertyValues getRotation() {
        return this.rotation;
    }

    IntKeyframe getOpacity() {
        return this.opacity;
    }

    public TransformKeyframeAnimation createAnimation() {
        return new TransformKeyframeAnimation(this);
    }

    static class Factory {

        /**
         * Builds each property from its own factory's default; position gets a fresh default
         * AnimatablePointValue of its own rather than sharing the anchor's.
         */
        static AnimatableTransform createDefault() {
            return new AnimatableTransform(new AnimatablePointValue(), new AnimatablePointValue(), AnimatableScaleValue.Factory.create(), FloatPropertyValues.Factory.create(), IntKeyframe.KeyframeFactory.create());
        }

        static AnimatableTransform parse(JSONObject json, AnimationContext composition) {
            AnimatablePointValue anchor;
            AnimatableValue<PointF> position;
            AnimatableScaleValue scale;
            FloatPropertyValues rotation;
            JSONObject anchorJson = json.optJSONObject("a");
            if (anchorJson != null) {
                // The anchor is built from the "k" member, fetched with opt so any JSON type
                // passes through, while position, scale and rotation receive their whole
                // sub-object.
                anchor = new AnimatablePointValue(anchorJson.opt("k"), composition);
            } else {
                throwMissingTransform("anchor");
                // Never reached, because throwMissingTransform always throws; the assignment only
                // satisfies Java's definite-assignment rule for the local.
                anchor = null;
            }
            JSONObject positionJson = json.optJSONObject("p");
            if (positionJson != null) {
                position = AnimatablePointValue.parse(positionJson, composition);
            } else {
                throwMissingTransform("position");
                position = null;
            }
            JSONObject scaleJson = json.optJSONObject("s");
            if (scaleJson != null) {
                scale = AnimatableScaleValue.Factory.parse(scaleJson, composition);
            } else {
                // A missing "s" gives an empty keyframe list with a default ScaleXY, so scale is
                // never null.
                scale = new AnimatableScaleValue(Collections.emptyList(), new ScaleXY());
            }
            JSONObject rotationJson = json.optJSONObject("r");
            // "r" takes precedence; "rz" is read only when "r" is absent or not a JSON object.
            if (rotationJson == null) {
                rotationJson = json.optJSONObject("rz");
            }
            if (rotationJson != null) {
                rotation = FloatPropertyValues.Factory.parse(rotationJson, composition, false);
            } else {
                throwMissingTransform("rotation");
                rotation = null;
            }
            JSONObject opacityJson = json.optJSONObject("o");
            // A missing "o" yields no keyframes and a constant opacity of 100.
            IntKeyframe opacity = opacityJson != null ? IntKeyframe.KeyframeFactory.fromJson(opacityJson, composition) : new IntKeyframe(Collections.emptyList(), 100);
            return new AnimatableTransform(anchor, position, scale, rotation, opacity);
        }

        private static void throwMissingTransform(String propertyName) {
            throw new IllegalArgumentException("Missing transform for " + propertyName);
        }
    }
}
