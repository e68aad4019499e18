/*
 * Fetches splash-ad settings from a server, caches them with a downloaded picture, and later turns
 * the cached settings into an Intent to launch. getAdInfoBackground sends a GET request with
 * device=android, and dealWithJson handles the reply. A "cancel" action clears the cache; any
 * other action downloads the picture on a new thread, but only when its URL changed. The stored
 * JSON, picture URL and duration are written to ShareData only after the picture file is fully
 * written. decideDestination and getDuration later read those stored values back. hasAdCurrent
 * reports a cached ad only when both the JSON and the picture file exist.
 */
package com.ralsadex.tcast.loadview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.callback.StringCallback;
import com.ralsadex.common.network.http.request.GetRequest;
import com.ralsadex.tcast.onlinevideo.presentation.logs.L;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ixralor.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per process; it keeps the Context given on the first getInstance call and uses it
 * for file paths and layout inflation.
 */
public class AdManager {

    private static final String TEST_URL_WEB = "http://203.0.113.10:12306/tcast/ad/v1/web";
    private static final String TEST_URL_DETAIL = "http://203.0.113.10:12306/tcast/ad/v1/detail";

    private static final String REQUEST_KEY_DEVICE = "device";
    private static final String REQUEST_VALUE_DEVICE = "android";

    private static final String RESULT_SUCCESS_MESSAGE = "success";
    private static final int RESULT_SUCCESS_CODE = 0;
    private static final String KEY_ERROR_MSG = "errormsg";
    private static final String KEY_ERROR_CODE = "errorcode";
    private static final String KEY_DATA = "data";

    private static final String KEY_ACTION = "action";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ACTIVITY_NAME = "activityName";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_KEY = "key";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_DURATION = "duration";

    /**
     * ShareData key whose value is the whole "data" JSON string of the last ad whose picture
     * downloaded; an empty value means no ad is cached.
     */
    private static final String KEY_LOCAL_INFO = "local_ad_info";
    private static final String KEY_PIC_URL = "picUrl";

    /**
     * Single file under getFilesDir, so each new download overwrites the previous picture.
     */
    private static final String AD_PIC_FILENAME = "pic";
    private static final String CURRENT_PIC_URL = "current_pic_url";
    private static final String ACTION_CANCEL_AD = "cancel";

    /**
     * Duration written back when the server cancels the ad; getDuration uses the same value of 3
     * as its fallback.
     */
    private static final long DEFAULT_DURATION = 3;

    private Context mContext;

    private static AdManager instance;

    private AdManager(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call only; Context arguments on later calls are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void getAdInfoBackground() {
        // Sends the request asynchronously; only onSuccess is overridden, so only a successful
        // reply reaches dealWithJson.
        GetRequest request = THttpUtils.get(TEST_URL_WEB)
                .params(REQUEST_KEY_DEVICE, REQUEST_VALUE_DEVICE);

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, String url) {
                dealWithJson(s);
            }

        });

    }

    /**
     * Inflates the welcome layout with the manager's own context and no parent, so the returned
     * view is detached until a caller adds it to a window.
     */
    public View generateWelcomeView(Context context, LoadViewImpl.ViewWipeCallback listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_welcome, null);

        return view;
    }

    /**
     * True only when the cached JSON is non-empty and the picture file also exists on disk.
     */
    private boolean hasAdCurrent() {
        String jsonData = ShareData.getShareStringData(KEY_LOCAL_INFO);
        if (!TextUtils.isEmpty(jsonData)) {
            File file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + AD_PIC_FILENAME);
            if (file.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Expects an envelope such as {"errormsg":"success","errorcode":0,"data":...}; a missing key
     * or bad JSON throws JSONException, which is caught and logged, and nothing stored is changed.
     */
    private void dealWithJson(String s) {
        try {
            JSONObject jobj = new JSONObject(s);
            String errMsg = jobj.getString(KEY_ERROR_MSG);
            int errCode = jobj.getInt(KEY_ERROR_CODE);

            // Both checks must pass; for example errormsg "success" with errorcode 1 is ignored
            // and leaves the cache as it was.
            if (RESULT_SUCCESS_MESSAGE.equals(errMsg) && errCode == RESULT_SUCCESS_CODE) {
                // The data value is read as a string and parsed again; this exact string is what
                // gets cached under KEY_LOCAL_INFO after a download.
                String dataStr = jobj.getString(KEY_DATA);
                JSONObject data = new JSONObject(dataStr);

                String action = data.getString(KEY_ACTION);

                // Cancel resets the duration to 3, empties the cached JSON and URL, and deletes
                // the picture, so hasAdCurrent then returns false.
                if (ACTION_CANCEL_AD.equals(action)) {
                    ShareData.setShareLongData(KEY_DURATION, DEFAULT_DURATION);
                    ShareData.setShareStringData(KEY_LOCAL_INFO, "");
                    ShareData.setShareStringData(CURRENT_PIC_URL, "");
                    deleteLocalPic();
                } else {
                    String path = data.getString(KEY_PIC_URL);
                    String savedPath = ShareData.getShareStringData(CURRENT_PIC_URL);

                    // Duration is read before the URL comparison, so a reply without it throws and
                    // skips the rest even when the URL is unchanged.
                    long duration = data.getLong(KEY_DURATION);

                    // Downloads only when no URL is saved or the URL differs. If the URL equals
                    // the saved one, nothing is rewritten, so a changed duration or content in
                    // that reply is not stored.
                    if (TextUtils.isEmpty(savedPath) || !path.equals(savedPath)) {
                        downloadPicAndSave(path, dataStr, duration);
                    }

                }
            }
        } catch (JSONException e) {
            L.e("jsonException" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new plain thread so the network read stays off the caller's thread; the shared
     * settings are updated from that thread when it ends.
     */
    private void downloadPicAndSave(final String path, final String dataStr, final long duration) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                FileOutputStream fos = null;
                InputStream is = null;

                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();

                    is = conn.getInputStream();
                    // Opening the stream truncates any existing picture before the new bytes
                    // arrive.
                    fos = new FileOutputStream(mContext.getFilesDir() + "/" + AD_PIC_FILENAME);

                    // Copies the response in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] worker = new byte[1024];
                    int len;
                    while ((len = is.read(worker)) != -1) {
                        fos.write(worker, 0, len);
                    }
                    // Reached only after the whole body is written, so the cached JSON and URL
                    // refer to a complete file.
                    ShareData.setShareStringData(KEY_LOCAL_INFO, dataStr);
                    ShareData.setShareStringData(CURRENT_PIC_URL, path);
                    ShareData.setShareLongData(KEY_DURATION, duration);
                } catch (IOException e) {
                    L.e("io exception ,download pic failed");
                    ShareData.setShareStringData(CURRENT_PIC_URL, "");
                    ShareData.setShareStringData(KEY_LOCAL_INFO, "");
                    ShareData.setShareLongData(KEY_DURATION, duration);
                    deleteLocalPic();
                    e.printStackTrace();
                } finally {
                    // Disconnects and closes both streams whether the copy succeeded or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Deletes the cached picture if present and logs whether the deletion worked.
     */
    private void deleteLocalPic() {
        File file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + AD_PIC_FILENAME);
        if (file.exists()) {
            L.d(file.delete() ? "delete success" : "delete wrong");
        } else {
            L.d("no file exists");
        }
    }

    /**
     * Reads the stored duration; a stored 0 is treated as unset and replaced by 3.
     */
    public long getDuration() {
        long duration = ShareData.getShareLongData(KEY_DURATION);

        if (0 == duration) {
            duration = 3;
        }

        return duration;
    }

    /**
     * Does nothing without cached JSON. Every content entry goes into one Bundle; a non-empty
     * action launches an implicit Intent, otherwise packageName and activityName build an explicit
     * one.
     */
    public void decideDestination(Context context) {
        String data = ShareData.getShareStringData(KEY_LOCAL_INFO);
        if (!TextUtils.isEmpty(data)) {

            try {
                JSONObject jobj = new JSONObject(data);
                // getString throws when "action" is absent, so such a cached entry never launches
                // anything.
                String action = jobj.getString(KEY_ACTION);

                Bundle bundle = new Bundle();
                JSONArray jsonArray = jobj.getJSONArray(KEY_CONTENT);

                // Entries are bound in array order, so a later entry with the same key overwrites
                // an earlier one in the Bundle.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    bindData(bundle, jsonObject);
                }

                Intent intent = new Intent();
                intent.putExtras(bundle);

                if (!TextUtils.isEmpty(action)) {
                    L.d(action);
                    intent.setAction(action);
                    context.startActivity(intent);
                } else {
                    // Only reached when action is empty; if either name is empty, no activity is
                    // started.
                    String activityName = jobj.getString(KEY_ACTIVITY_NAME);
                    String packageName = jobj.getString(KEY_PACKAGE_NAME);
                    if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(packageName)) {
                        intent.setClassName(packageName, activityName);
                        context.startActivity(intent);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                L.e("decideDestination jsonException" + e.getMessage());
            }
        }
    }

    /**
     * Each entry looks like {"key":"id","type":"int","value":42}, which becomes
     * bundle.putInt("id", 42). "float" and "double" are both stored as double, and unknown types
     * are skipped. A bad entry is caught here, so the remaining entries are still bound.
     */
    private void bindData(Bundle bundle, JSONObject jsonObject) {
        try {
            String key = jsonObject.getString(KEY_KEY);
            String type = jsonObject.getString(KEY_TYPE);
            switch (type) {
                case "long": {
                    long l = jsonObject.getLong(KEY_VALUE);
                    bundle.putLong(key, l);
                    break;
                }
                case "int":
                    int i = jsonObject.getInt(KEY_VALUE);
                    bundle.putInt(key, i);
                    break;
                case "float":
                case "double":
                    double d = jsonObject.getDouble(KEY_VALUE);
                    bundle.putDouble(key, d);
                    break;
                case "string":
                    String s = jsonObject.getString(KEY_VALUE);
                    bundle.putString(key, s);
                    break;
                case "boolean":
                    boolean b = jsonObject.getBoolean(KEY_VALUE);
                    bundle.putBoolean(key, b);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            L.e("bindData jsonException" + e.getMessage());
            e.printStackTrace();
        }
    }
}
