/*
 * Remembers a played value for each video inside each card, in one map keyed by both positions.
 */
package com.ralsadex.bmcomm.tangram.bean;

import android.util.Log;

import androidx.collection.ArrayMap;

public class VideoPlayedMap extends ArrayMap<Integer, Integer> {

    public void putPlayed(int cardPosition, int videoPosition, int played) {
        // Packs both positions into one key, so card 3, video 7 becomes 3007; keys stay distinct
        // only while videoPosition is within 0..999.
        put(cardPosition * 1000 + videoPosition, played);
        Log.d("VideoPlayedMap", "putPlayed() cardPosition=" + cardPosition);
    }

    public Integer getPlayed(int cardPosition, int videoPosition) {
        Integer integer = get(cardPosition * 1000 + videoPosition);
        Log.d("VideoPlayedMap", "getPlayed() integer =" + integer);
        // An unrecorded pair reads as 0 rather than null.
        return integer == null ? 0 : integer;
    }
}
