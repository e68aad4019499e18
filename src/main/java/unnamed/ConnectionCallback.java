package unnamed;

/**
 * 连接状态回调
 */
public abstract class ConnectionCallback {

    /**
     * 提供消息连接
     * @param connection
     */
    protected abstract void onAttach(MessageChannel connection);

    /**
     * 接收消息接口
     *
     * @param connection
     * @param severity
     * @param command
     */
    protected abstract void onCommand(MessageChannel connection, int severity, String command);

    /**
     * 取消消息连接
     * @param connection
     */
    protected abstract void onDetach(MessageChannel connection);

    /**
     * Attach and detach hand over the channel; connect and disconnect are separate hooks that
     * every subclass must also implement.
     */
    protected abstract void onConnect(MessageChannel connection);

    protected abstract void onDisconnect(MessageChannel connection);


}
