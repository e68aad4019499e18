package unnamed;

/** Why the first request of a download failed. */
public class ConnectErrorReason {
    private final int responseCode;
    private final String message;

    public ConnectErrorReason(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
