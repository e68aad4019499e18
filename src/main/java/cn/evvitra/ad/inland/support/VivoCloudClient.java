/*
 * Sends a GET with encrypted parameters through HttpDispatcher and logs the decrypted response
 * when one arrives.
 */
package cn.evvitra.ad.inland.support;

/**
 * vivo同步api
 */
public abstract class VivoCloudClient {

    public static void doGet(String url, String msg) {
        // The same instance both encrypts the request and, captured by the listener, decrypts the
        // reply.
        VivoHttpEncrypt encrypt = new VivoHttpEncrypt();
        final CloudRequest request = new CloudRequest(url,
                encrypt.encryptParams(1, msg));
        // Sets the request's cache mode to 0 before it is enqueued, since the request is sent as
        // it stands once enqueued.
        request.config.cacheMode = 0;
        HttpDispatcher.getInstance().enqueue(request, new ResultListener() {
            @Override
            public void onResult(CloudRequest response) {
                // A null result is skipped silently: nothing is logged and no error is raised.
                if (response.result != null) {
                    String responseStr = encrypt.decryptResponse(response.result);
                    LogUtil.debug("VIVOCloud", "doGet url: " + url
                            + ", response = " + responseStr);
                }
            }
        });
    }

}
