/*
 * Outcomes that the video launch and app push methods report.
 */
package unnamed;

public enum VideoResult {
    NOT_SUPPORT, SUCCESS, NO_CONNECTION,ERROR_NO_PLAYER_TYPE,ERROR_UNKNOW
}
