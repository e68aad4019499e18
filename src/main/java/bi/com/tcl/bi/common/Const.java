/*
 * Gathers the report server hosts, API paths, batching thresholds and metadata key names used by
 * the reporting code. Host strings are Base64-decoded when the class loads. The static block then
 * sets HOST_USED and can send every host to a single server.
 */
package bi.com.tcl.bi.common;

import bi.com.tcl.bi.utils.EncodeUtils;

public class Const {

    /**
     * Static initialisers run in textual order, so each host is already decoded before the static
     * block below reads or overwrites it.
     */
    public static String ERROR_URL_TEST_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9xbXMtcmVwb3J0LXQuYXBpLmxlaW5pYW8uY29t");
    public static String ERROR_URL_REGULAR_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9xbXMtcmVwb3J0LW8uYXBpLmxlaW5pYW8uY29t");
    public static String URL_TEST_CN_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9kYy10LmFwaS5sZWluaWFvLmNvbQ==");
    public static String URL_REGULAR_CN_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9kYy1vLmFwaS5sZWluaWFvLmNvbQ");
    public static String URL_TEST_UO_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9kYy11dC5hcGkubGVpbmlhby5jb20=");
    public static String URL_REGULAR_UO_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9kYy11by5hcGkubGVpbmlhby5jb20=");
    public static String HOST_RELEASE = EncodeUtils.base64Decode2String("aHR0cHM6Ly9vbi1od2V1ZGMtby5hcGkubGVpbmlhby5jb20=");
    public static String HOST_DEBUG = EncodeUtils.base64Decode2String("aHR0cHM6Ly9od2V1ZGMtdC5hcGkubGVpbmlhby5jb20=");
    public static String HOST_USED;

    static {
        // HOST_USED starts as the release host unless the bi_host override below replaces it.
        HOST_USED = HOST_RELEASE;
        // A run points every bi host at one server: system property bi_host (e.g. http://127.0.0.1:8700).
        String host = System.getProperty("bi_host");
        if (host != null) {
            // Chained assignment copies one value into every host field, HOST_USED included, so
            // the test/regular and CN/UO choices made elsewhere all resolve to the same server.
            ERROR_URL_TEST_HOST = ERROR_URL_REGULAR_HOST = URL_TEST_CN_HOST = URL_REGULAR_CN_HOST = host;
            URL_TEST_UO_HOST = URL_REGULAR_UO_HOST = HOST_RELEASE = HOST_DEBUG = HOST_USED = host;
        }
    }

    /**
     * Read by NetWorkManager: the queue is sent early once it holds more than 18 messages (that
     * is, at the 19th), or once the base message plus the queue's printed form passes 1500 bytes.
     */
    public static int NETWORK_SEND_MIN_COUNTS = 18;
    public static int NETWORK_SEND_SIZE = 1500;

    /**
     * Timer period in milliseconds: 60 * 1000 = 60000, one minute between periodic flushes.
     */
    public static int PEROID_NETWORK_TIME = 60 * 1000;
    public static final String TYPE = "type";

    public static final String API_ENCRYPTION_KEY = "YOUR_API_ENCRYPTION_KEY";

    public static final String API_ENCRYPTION_POST = "/report/custom2withencryption";//加密接口后缀
    public static final String ERROR_URL_API = "/report/custom";//错误上报接口后缀

    /**
     * Same path as ERROR_URL_API, so queued data and error reports both post to /report/custom and
     * differ only by host.
     */
    public static final String URL_PORT = ERROR_URL_API;//上传端口

    public static class PLATFORM {
        public static final String PHONE = "Phone";
        public static final String TV = "TV";
        public static final String PAD = "Pad";
    }

    /**
     * Each META_* key has a matching VALUE_* name made by prefixing bi_, for example project_id
     * and bi_project_id.
     */
    public static class ConfigId {
        public final static String META_PROJECT_ID = "project_id";
        public final static String META_USER_ID = "user_id";
        public final static String META_CHANNEL_ID = "channel_Name";

        public final static String VALUE_PROJECT_ID = "bi_project_id";
        public final static String VALUE_USER_ID = "bi_user_id";
        public final static String VALUE_CHANNEL_ID = "bi_channel_Name";
    }


}
