package bi.com.tcl.bi.utils;

import java.nio.charset.StandardCharsets;

/** Base64 of the BI SDK, handed on to com.blankj.utilcode.util.EncodeUtils. */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] base64Decode(String input) {
        return com.blankj.utilcode.util.EncodeUtils.base64Decode(input);
    }

    public static String base64Decode2String(String input) {
        return new String(base64Decode(input), StandardCharsets.UTF_8);
    }
}
