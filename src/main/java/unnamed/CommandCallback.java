package unnamed;

/**
 * The interface Command callback.
 */
public interface CommandCallback {
    /**
     * On receive.
     *
     * @param response the response
     */
    public void onReceive(String response);

    /**
     * On send failure.
     *
     * @param command the command
     */
    public void onSendFailure(String command);

}
