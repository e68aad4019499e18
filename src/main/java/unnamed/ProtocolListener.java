/*
 * Callbacks through which a protocol reports status, errors, values, server readiness and parsed
 * versions.
 */
package unnamed;

/**
 * 错误回调
 */
public interface ProtocolListener {
    void onStatus(int status);


    void onError(int code, String message);
     /**
     * 在获取值类型时，触发此函数
     */
    void onValue(String value);

    void onServerReady();

    void onVersion(BaseProtocol.Version version);
}
