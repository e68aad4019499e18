/*
 * Sends HTTP requests on a pooled background thread and reports each outcome to the caller's
 * Handler as a Message. getInfoByGet fetches a URL with GET and returns the body after decoding it
 * as UTF-8 and then URL-decoding it. getNetInfoByPost first checks the URL with parseUrl, which
 * also records its host and port in public static fields, and then posts string pairs and an
 * optional file as a multipart form. In both paths Message.what carries the HTTP status code, or
 * -1 when a caught exception ends the request. Each request builds its own DefaultHttpClient and
 * shuts down that client's connection manager when done.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    private static final String SECURITY_CONNECTION_TYPE = "https";
    private static final int mHttps_Time_Out = 5 * 1000;

    public static final String HTTPS_FILE_NAME = "client_keystore.bks";
    private static final String KEY_STORE_PASSWORD = "KEY_STORE_PASSWORD_PLACEHOLDER";
    public static final String IS_TRUSTED = "isTrusted";

    private static HttpPost mHttpPost = null;

    private static DefaultHttpClient mHttpClient;
    private static final String TAG = "HttpUtil";

    /**
     * Written by parseUrl on each successful getNetInfoByPost call and shared by all threads, so a
     * later call overwrites the values of an earlier one.
     */
    public static String mHostIp;
    public static int mHostPort;
    public static String mHostPath;

    /**
     * Returns true only for a non-null string that java.net.URL accepts, and on success overwrites
     * mHostIp and mHostPort. The port is -1 when the URL names none. A malformed URL leaves both
     * fields unchanged and returns false.
     */
    private static boolean parseUrl(String strUrl) {
        boolean result = false;
        if (strUrl != null) {
            try {
                URL url = new URL(strUrl);
                mHostIp = url.getHost();
                mHostPort = url.getPort();
                result = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns at once, because the GET runs on the pool from ThreadUtil.getTheadPool(true), and
     * mHandler receives the result on its own thread. On status 200 the message object is the body
     * decoded as UTF-8 and then URL-decoded, so percent escapes and plus signs become plain text.
     * For any other status the object of the status message is an empty string.
     */
    public static void getInfoByGet(final String url, final Handler mHandler) {
        ExecutorService fixedThreadPool = ThreadUtil.getTheadPool(true);
        fixedThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                DefaultHttpClient client = null;
                try {
                    HttpGet httpGet = new HttpGet(url);

                    // Ten seconds both for connecting and for waiting on data. A slower server
                    // ends in the catch block, which sends what -1.
                    int TIMEOUT_MILLISEC = 10000;
                    HttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams,
                            TIMEOUT_MILLISEC);
                    HttpConnectionParams.setSoTimeout(httpParams,
                            TIMEOUT_MILLISEC);

                    client = new DefaultHttpClient(
                            httpParams);
                    HttpResponse response;
                    response = client.execute(httpGet);
                    int status = response.getStatusLine().getStatusCode();
                    Log.v("ckq2", "response = " + response.toString());
                    Log.v("ckq2", "getInfoByGet: status=" + status);
                    String netInfo = "";
                    if (status == HttpStatus.SC_OK) {
                        netInfo = EntityUtils.toString(response.getEntity(),
                                HTTP.UTF_8);
                        netInfo = URLDecoder.decode(netInfo, "utf-8");
                        Log.v("ckq2", "netInfo=" + netInfo);
                    } else {
                        Log.v("ckq2", "status != OK");
                        Message message = mHandler.obtainMessage(-2);
                        mHandler.sendMessage(message);
                    }

                    Message message = mHandler.obtainMessage(status, netInfo);
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    Log.v("ckq2", "exception=" + e.toString());
                    Message message = mHandler.obtainMessage(-1);
                    mHandler.sendMessage(message);
                } finally {
                    // client is still null if HttpGet rejected the URL, and then no shutdown
                    // happens. Otherwise shutdown releases the connection whether or not the
                    // request succeeded.
                    if (client != null) {
                        client.getConnectionManager().shutdown();
                    }
                }
            }
        });
    }

    /**
     * When parseUrl rejects strUrl, nothing is submitted and no Handler message is sent, so the
     * caller gets no reply at all.
     */
    public static void getNetInfoByPost(final Context context,
            final ArrayList<BasicNameValuePair> aParameters, final String strUrl,
            final Handler handler, final File file) {
        if (parseUrl(strUrl)) {
            // Each task keeps its own request and client in fields of its Runnable, so
            // concurrent calls do not share them.
            mHttpPost = null;
            ExecutorService fixedThreadPool = ThreadUtil.getTheadPool(true);
            fixedThreadPool.submit(new Runnable() {
                private HttpParams mHttpParameters;
                private HttpPost mHttpPost;
                private DefaultHttpClient mHttpClient;

                // Both timeouts are 30 seconds, three times those of getInfoByGet. makeHttpClient
                // later hands the same params object to the client, so makeHttpPost must run
                // first.
                private void makeHttpPost() {
                    mHttpParameters = new BasicHttpParams();
                    mHttpPost = new HttpPost(strUrl);
                    Log.e("httpsUtil", "url:" + strUrl);

                    final int timeoutConnection = 30000;
                    HttpConnectionParams.setConnectionTimeout(mHttpParameters,
                            timeoutConnection);
                    final int timeoutSocket = 30000;
                    HttpConnectionParams.setSoTimeout(mHttpParameters,
                            timeoutSocket);
                    mHttpPost.setParams(mHttpParameters);

                }

                private void makeHttpClient() {
                    mHttpClient = new DefaultHttpClient(mHttpParameters);
                }

                @Override
                public void run() {
                    URL url;
                    try {
                        url = new URL(strUrl);
                    } catch (MalformedURLException e) {
                        return;
                    }
                    makeHttpPost();
                    makeHttpClient();
                    HttpResponse response = null;

                    try {
                        MultipartEntity entity = new MultipartEntity(
                                HttpMultipartMode.BROWSER_COMPATIBLE);
                        // Each pair becomes a UTF-8 text part named by its key, and duplicate
                        // names are added as separate parts. aParameters must not be null, or the
                        // loop throws.
                        for (BasicNameValuePair pair : aParameters) {
                            entity.addPart(pair.getName(), new StringBody(pair
                                    .getValue(), Charset.forName("UTF-8")));
                        }
                        // The optional file is always sent under the part name "file".
                        if (file != null)
                            entity.addPart("file", new FileBody(file));

                        mHttpPost.setEntity(entity);
                        response = mHttpClient.execute(mHttpPost);
                        int statusCode = response.getStatusLine().getStatusCode();
                        Log.v("HttpUtil", "statusCode =" + statusCode);
                        // For a non-200 status msg.obj stays null, so receivers must check what
                        // before reading obj as a String; for example, a 404 arrives as what 404
                        // with no body.
                        Message msg = handler.obtainMessage();
                        if (statusCode == HttpStatus.SC_OK) {
                            String backStr = EntityUtils.toString(response
                                    .getEntity());
                            msg.obj = backStr;
                        }
                        // Any caught exception below sends -1 instead, as getInfoByGet does.
                        msg.what = statusCode;
                        handler.sendMessage(msg);

                    } catch (UnsupportedEncodingException e) {
                        handler.sendEmptyMessage(-1);
                    } catch (ClientProtocolException e) {
                        handler.sendEmptyMessage(-1);
                    } catch (ParseException e) {
                        handler.sendEmptyMessage(-1);
                    } catch (IOException e) {
                        handler.sendEmptyMessage(-1);
                    } finally {
                        // Runs after every outcome, including the error messages, so each task
                        // releases its connections. The client exists here because makeHttpClient
                        // ran before the try.
                        mHttpClient.getConnectionManager().shutdown();
                    }
                }
            });
        }
    }
}
