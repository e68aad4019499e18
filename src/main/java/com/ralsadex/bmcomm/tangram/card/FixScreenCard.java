/*
 * Defines a fixed-position card that is laid out by FixScreenLayoutHelper. parseStyle builds a
 * FixCard.FixStyle from the card's JSON. convertLayoutHelper then reuses or creates the helper and
 * copies the cell count, align type, x/y offset, margin and padding onto it. The nested FixStyle
 * reads the same align, show-type, sketch-measure and x/y keys, mapping names to ints through two
 * fixed tables.
 */
package com.ralsadex.bmcomm.tangram.card;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.card.FixCard;
import com.tmall.wireless.tangram.util.Utils;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class FixScreenCard extends FixCard {
    @Override
    public void parseStyle(JSONObject data) {
        // A style object always exists after this call, even for null data, so convertLayoutHelper
        // can read its margin and padding arrays.
        style = new FixCard.FixStyle();
        if (data != null) {
            style.parseWith(data);
        }
    }

    @Override
    public LayoutHelper convertLayoutHelper(LayoutHelper existingHelper) {
        FixScreenLayoutHelper helper;
        // Reusing the existing helper keeps its state across re-conversions; a new one starts with
        // align type 0 and view type 0.
        if(existingHelper instanceof FixScreenLayoutHelper) {
            helper = (FixScreenLayoutHelper) existingHelper;
        } else {
            helper = new FixScreenLayoutHelper(0,0);
        }

        // Sketch measuring is switched off here on every conversion, whatever the style's
        // sketchMeasure says.
        helper.setSketchMeasure(false);
        helper.setItemCount(mCells.size());

        // A style that is not a FixCard.FixStyle falls back to the top-left position with no
        // offset.
        if(style instanceof FixCard.FixStyle) {
            FixCard.FixStyle fixStyle = (FixCard.FixStyle) style;

            helper.setAlignType(fixStyle.alignType);
            helper.setX(fixStyle.x);
            helper.setY(fixStyle.y);
        } else {
            helper.setAlignType(0);
            helper.setX(0);
            helper.setY(0);
        }

        // Reorders the style's top, right, bottom, left array into the left, top, right, bottom
        // order that the helper's setter takes; padding below is reordered the same way.
        helper.setMargin(
                style.margin[3],
                style.margin[0],
                style.margin[1],
                style.margin[2]);

        helper.setPadding(
                style.padding[3],
                style.padding[0],
                style.padding[1],
                style.padding[2]);

        return helper;
    }

    /**
     * Parses the fixed-position keys on top of the common Style fields.
     */
    public static class FixStyle extends Style {


        public static final  String KEY_ALIGN = "align";
        public static final  String KEY_SHOW_TYPE = "showType";
        public static final  String KEY_SKETCH_MEASURE = "sketchMeasure";
        public static final  String KEY_X = "x";
        public static final  String KEY_Y = "y";

        /**
         * Maps the align name to its int, for example "bottom_right" to 3.
         */
        public static final Map<String, Integer> ALIGN_MAP = Collections.unmodifiableMap(
                Utils.newMap("top_left", 0,
                        "top_right", 1,
                        "bottom_left", 2,
                        "bottom_right", 3));

        public static final Map<String, Integer> SHOW_TYPE_MAP = Collections.unmodifiableMap(
                Utils.newMap("showonenter", 1,
                        "showonleave", 2,
                        "always", 0));

        String mDefaultAlign = "top_left";
        String mDefaultShowType = "always";

        public int alignType = 0;
        public int showType = 0;
        public boolean sketchMeasure = true;
        public int x = 0;
        public int y = 0;

        @Override
        public void parseWith(JSONObject data) {
            super.parseWith(data);
            if (data != null) {
                // Values are lower-cased so "Top_Right" still matches; a name missing from the
                // table leaves the current value, 0 by default.
                String showType = data.optString(KEY_SHOW_TYPE, mDefaultShowType).toLowerCase();
                String align = data.optString(KEY_ALIGN, mDefaultAlign).toLowerCase();
                sketchMeasure = data.optBoolean(KEY_SKETCH_MEASURE, true);
                if (SHOW_TYPE_MAP.containsKey(showType)) {
                    this.showType = SHOW_TYPE_MAP.get(showType);
                }
                if (ALIGN_MAP.containsKey(align)) {
                    this.alignType = ALIGN_MAP.get(align);
                }

                // x and y go through parseSize, and an empty or missing value gives 0.
                this.x = parseSize(data.optString(KEY_X), 0);
                this.y = parseSize(data.optString(KEY_Y), 0);
            }
        }
    }
}
