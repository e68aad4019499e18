/*
 * Posts a ConfigReq as JSON over HTTPS to one fixed config URL and parses a 200 reply into a
 * ConfigResp. The URL is built once in the static block from the host setting and PATH.
 * sendPostMessage serialises the request with Gson, writes the bytes, and hands the response
 * stream to responseResult, which reads it whole and decodes it with the caller's charset name.
 * Errors are logged, and the method returns null rather than throwing.
 */
package com.ralsadex.tcastsdk.util;

import com.google.gson.Gson;
import com.ralsadex.tcastsdk.config.req.ConfigReq;
import com.ralsadex.tcastsdk.config.resp.ConfigResp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();
    /** A run points the licence server elsewhere with the setting tcast_sdk_config_host. */
    private static final String DOMAIN = System.getProperty("tcast_sdk_config_host", "sdk-config.example");
    private static final String PATH = "tcast/sdk/v1/config";
    /**
     * Null if the URL could not be built, which makes every sendPostMessage call return null.
     */
    private static URL sUrl;

    static {
        try {
            // Built once when the class loads, so changing the host setting afterwards has no
            // effect.
            sUrl = new URL("https://" + DOMAIN + "/" + PATH);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a 200 response is parsed; any other code, an I/O error or unparseable JSON ends in
     * null. The connection is always disconnected in finally, and responseResult closes the input
     * stream.
     */
    public static ConfigResp sendPostMessage(ConfigReq req, String codeStr) {
        OutputStream outputStream = null;
        HttpsURLConnection mConnection = null;
        try {
            String reqJsonStr = new Gson().toJson(req);
            LogUtils.d(TAG, "req : " + reqJsonStr);
            if (StringUtils.isEmpty(reqJsonStr) || sUrl == null) {
                return null;
            }
            byte[] reqByte = reqJsonStr.getBytes(StandardCharsets.UTF_8);
            // The cast holds because the URL built in the static block is always https.
            mConnection = (HttpsURLConnection) sUrl.openConnection();
            // Bounds the connect phase and each read.
            mConnection.setConnectTimeout(10000);
            mConnection.setReadTimeout(10000);
            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);
            mConnection.setRequestMethod("POST");
            mConnection.setUseCaches(false);
            //设置HTTP Header信息
            mConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Length in bytes, not characters: a body holding one 'é' is one byte longer than its
            // character count.
            mConnection.setRequestProperty("Content-Length", String.valueOf(reqByte.length));
            //连接 HTTP server
            mConnection.connect();
            //建立输出流，向指向的URL传入参数
            outputStream = mConnection.getOutputStream();
            outputStream.write(reqByte, 0, reqByte.length);
            // getResponseCode completes the request, so the body must be fully written before this
            // call.
            if (mConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //得到服务器返回的响应内容
                String responseContent = responseResult(mConnection.getInputStream(), codeStr);
                LogUtils.d(TAG, "resp : " + responseContent);
                ConfigResp resp = new Gson().fromJson(responseContent, ConfigResp.class);
                return resp;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Reads 1024-byte chunks until the end of the stream and decodes them all at once with the
     * charset named by codeStr, so a multi-byte character split across chunks still decodes whole.
     * A null stream or an I/O error, including an unknown charset name, gives "".
     */
    private static String responseResult(InputStream is, String codeStr) {
        String responseContent = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len;
        if (is != null) {
            try {
                while (true) {
                    if ((len = is.read(data)) == -1) break;
                    baos.write(data, 0, len);
                }
                responseContent = baos.toString(codeStr);
                baos.flush();
                baos.close();
                is.close();
                return responseContent;
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            } finally {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                try {
                    baos.close();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

        }
        return responseContent;
    }
}
