/*
 * Pulls query parameters out of scanned text or a URL into a string map. parse keeps only pairs
 * whose text contains shareCode, token or SN when the query has several pairs, and returns null if
 * parsing throws. getParameter keeps every pair and never returns null. Neither method uses TAG,
 * and the two share no state.
 */
package com.ralsadex.bmcomm.scan;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    public final static String SHARE_CODE = "shareCode";
    public final static String TOKEN = "token";
    public final static String SN = "SN";
    private static final String TAG = UrlUtil.class.getSimpleName();

    /**
     * Returns an empty map for null or blank input and for text with no '?'. Only the part between
     * the first and second '?' is read; split yields further pieces that are ignored, and "x?"
     * splits to a single piece, so it also gives an empty map.
     */
    public static Map<String, String> parse(String results) {
        Map<String, String> map = new HashMap<String, String>();
        if (results == null) {
            return map;
        }
        results = results.trim();
        if (results.equals("")) {
            return map;
        }
        try {
            //?在结果中
            if (results.contains("?")) {
                String[] split = results.split("\\?");
                if (split.length > 1) {
                    // With several pairs, a pair is kept when its text contains one of the three
                    // names anywhere, in key or value; e.g. "x?SN=12&k=v" gives {SN=12}. The value
                    // stops at a second '=', so "SN=1=2" stores "1".
                    if (split[1].contains("&")) {//url类似AA.HH?a=b&c=d形类似这种
                        String[] keyvalues = split[1].split("&");
                        for (int j = 0; j < keyvalues.length; j++) {
                            if (keyvalues[j].contains(SHARE_CODE) || keyvalues[j].contains(TOKEN) || keyvalues[j].contains(SN)) {
                                map.put(keyvalues[j].split("=")[0], keyvalues[j].split("=").length > 1 ? keyvalues[j].split("=")[1] : "");
                            }
                        }
                    } else {//url类似AA.HH?a=b形类似这种
                        // A single pair is kept whatever its name, so "x?k=v" gives {k=v} and
                        // "x?k" gives {k=""}; split[1] holds no '?' here, so keyvalues[0] is the
                        // whole pair.
                        String[] keyvalues = split[1].split("\\?");
                        map.put(keyvalues[0].split("=")[0], keyvalues[0].split("=").length > 1 ? keyvalues[0].split("=")[1] : "");
                    }
                }
            }

            return map;
        } catch (Exception e) {
            // Any exception, such as a pair that is just "=" splitting to an empty array, turns
            // into null rather than an empty map, so callers must handle both.
            return null;
        }
    }

    /**
     * Reads everything after the first '?'. A pair with no '=' maps to an empty value. A null url
     * gives an empty map.
     */
    public static Map<String, String> getParameter(String url) {
        // Unlike parse, every pair is kept and the value is everything after the first '=', so
        // "a?x=1=2&y" gives {x=1=2, y=""}; a later duplicate key overwrites an earlier one.
        Map<String, String> parmMap = new HashMap<>();
        try {

            if (url.contains("?")) {
                String parm = url.substring(url.indexOf("?") + 1);
                String[] parmAry = parm.split("&");
                for (String parmPair : parmAry) {
                    if (parmPair.indexOf("=") < 0) {
                        parmMap.put(parmPair, "");
                        continue;
                    }
                    parmMap.put(parmPair.substring(0, parmPair.indexOf("=")), parmPair.substring(parmPair.indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            // A null url throws at contains and lands here, which is how the empty-map result for
            // null arises.
            e.printStackTrace();
        }
        return parmMap;
    }
}
