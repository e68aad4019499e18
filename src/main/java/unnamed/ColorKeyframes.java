/*
 * Builds color animations from JSON. The factory parses keyframes with the flat color-stop parser,
 * and createKeyframe returns a constant keyframe for a static value or an interpolating one
 * otherwise.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 颜色关系
 */
class ColorKeyframes extends BaseKeyframe<ColorValue, ColorValue> {
    @Override
    public Animator2 createAnimator() {
        return createKeyframe();
    }

    private ColorKeyframes(List<KeyframeEntry<ColorValue>> keyframes, ColorValue value) {
        super(keyframes, value);
    }

    /**
     * isStatic decides the kind: a static value gives a ConstantKeyframe of defaultValue, anything
     * else a ColorKeyframe over the parsed keyframes.
     */
    public Keyframe<ColorValue> createKeyframe() {
        if (!isStatic()) {
            return new ColorKeyframe<>(keyframes);
        }
        return new ConstantKeyframe(defaultValue);
    }

    /**
     * Stateless parser shared through one static instance.
     */
    static class ColorValueParser implements AnimatableValue.ValueFactory {
        private static final ColorValueParser instance = new ColorValueParser();

        private ColorValueParser() {
        }

        @Override
        public Object create(Object json, float scale) {
            return parse(json, scale);
        }

        /**
         * Reads a flat array in groups of four: a position, then red, green and blue in 0 to 1,
         * each scaled to 0 to 255 with full alpha. The length must be a multiple of four, since a
         * leftover entry indexes past the arrays. Example: [0, 1, 0.5, 0, 1, 0, 0, 1] gives
         * positions [0, 1] and ARGB colors (255, 255, 127, 0) and (255, 0, 0, 255).
         */
        public ColorValue parse(Object json, float scale) {
            JSONArray gradientArray = (JSONArray) json;

            int length = gradientArray.length() / 4;
            float[] positions = new float[length];
            int[] colors = new int[length];

            // Red and green carry across iterations until the blue entry completes the color.
            int r = 0;
            int g = 0;
            for (int i = 0; i < gradientArray.length(); i++) {
                int colorIndex = i / 4;
                double value = gradientArray.optDouble(i);
                //每四个值
                switch (i % 4) {
                    case 0:
                        positions[colorIndex] = (float) value;
                        break;
                    case 1:
                        r = (int) (value * 255);
                        break;
                    case 2:
                        g = (int) (value * 255);
                        break;
                    case 3:
                        int b = (int) (value * 255);
                        colors[colorIndex] = Color.argb(255, r, g, b);
                        break;
                }
            }
            return new ColorValue(positions, colors);
        }
    }

    static final class ColorKeyframesFactory {
        static ColorKeyframes create(JSONObject json, AnimationContext composition) {
            // Parses with scale 1 and the shared color parser; the resulting default value is cast
            // to ColorValue.
            KeyframeParser.ParseResult result = KeyframeParser.parseKeyframes(json, 1f, composition, ColorValueParser.instance).parse();
            ColorValue value = (ColorValue) result.value;
            return new ColorKeyframes(result.keyframes, value);
        }
    }
}
