package cn.synoto.sdk.common.client.util;

/**
 * Result codes of the server calls (written for this project from its callers): 0 is success, a
 * positive value is the server's error code, a negative one a failure before the server answered
 * (-1 no network or no answer, -2 an answer that could not be read, -3 cancelled).
 */
public class ResponseUtils {

    public static final int NO_ANSWER = -1;
    public static final int BAD_ANSWER = -2;
    public static final int CANCELLED = -3;

    public static boolean isSuccess(int result) {
        return result == 0;
    }

    /** The server answered (success or its refusal). */
    public static boolean isValid(int result) {
        return result >= 0;
    }

    public static int getCode(int result) {
        return result;
    }

    public static int getErrorCode(int result) {
        return result;
    }

    /**
     * The category of a signalling connection state (MessagesService's msg_ws_state): each state is
     * its own category, 1 connecting, 2 registering, 3 online, 4 refused, 5 lost.
     */
    public static int getStateCategory(int state) {
        return state;
    }
}
