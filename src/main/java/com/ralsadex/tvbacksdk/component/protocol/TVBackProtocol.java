package com.ralsadex.tvbacksdk.component.protocol;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The TV-back text protocol: commands are numbers joined by ">>" (function code, then its
 * sub-command and arguments); the TV answers "code>>sub>>result>>value...". Its version string is
 * "P{protocol}V{lowest protocol it serves}S{support code}", e.g. "P101V100S0".
 */
public abstract class TVBackProtocol {
    public static final String DELIM = ">>";

    /** The version that the TV reports. */
    public static class TVBackInfo {
        public int protocolVersion;
        public int minVersion;
        /** 0: the TV serves the function. */
        public int supportCode;
    }

    public static String joinCodes(int... codes) {
        if (codes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int code : codes) {
            if (sb.length() > 0) {
                sb.append(DELIM);
            }
            sb.append(code);
        }
        return sb.toString();
    }

    /** Null for a string that is not "P..V..S..". */
    public static TVBackInfo parseVersion(String versionStr) {
        if (TextUtils.isEmpty(versionStr)) {
            return null;
        }
        Matcher matcher = Pattern.compile("P(\\d+)V(\\d+)S(\\d+)").matcher(versionStr.trim().toUpperCase());
        if (!matcher.matches()) {
            return null;
        }
        TVBackInfo info = new TVBackInfo();
        info.protocolVersion = Integer.parseInt(matcher.group(1));
        info.minVersion = Integer.parseInt(matcher.group(2));
        info.supportCode = Integer.parseInt(matcher.group(3));
        return info;
    }

    static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
