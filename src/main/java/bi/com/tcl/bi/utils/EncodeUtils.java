package bi.com.tcl.bi.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the BI SDK. The SDK keeps its own hosts and constants Base64-encoded in its source;
 * this build decodes none of them: each value is handed back as it is stored, and a run points
 * the hosts at its server with the setting bi_host (see Const).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] base64Decode(String input) {
        return input.getBytes(StandardCharsets.UTF_8);
    }

    public static String base64Decode2String(String input) {
        return input;
    }
}
