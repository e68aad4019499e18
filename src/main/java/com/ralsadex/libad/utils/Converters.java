package com.ralsadex.libad.utils;

import android.text.TextUtils;

/**
 * Room type converters of the ad database.
 */
public final class Converters {

    private Converters() {
    }

    /** A group's frame indexes as one comma-separated column. */
    public static class AdFrameIndexesConverter {
        public String objectToString(int[] indexes) {
            if (indexes == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < indexes.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(indexes[i]);
            }
            return sb.toString();
        }

        public int[] stringToObject(String value) {
            if (value == null) {
                return null;
            }
            if (TextUtils.isEmpty(value)) {
                return new int[0];
            }
            String[] parts = value.split(",");
            int[] indexes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                indexes[i] = Integer.parseInt(parts[i].trim());
            }
            return indexes;
        }
    }
}
