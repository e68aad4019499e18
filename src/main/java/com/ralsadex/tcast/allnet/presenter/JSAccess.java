/*
 * Fetches the whole-network JS on a background thread. It asks a server for a JSData record
 * (version and URL) keyed by the app's versionCode, downloads the file when that version is newer
 * than the one saved in ShareData, then reads the stored file and decodes it for a listener. The
 * local file is read even when the check or download fails, so a previously saved copy still
 * serves. The version under VERSION_PREFERENCE_KEY is written only after a download succeeds,
 * which keeps it matched to the file named by CONFIG_FILE_NAME.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.tcast.allnet.model.JSData;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class JSAccess {

    private static final String TAG = "JSAccess";
    public static final String VERSION_PREFERENCE_KEY = "all_net_config_version";
    private static final String CONFIG_FILE_NAME = "all_net_config_file";
    private Context context;


    public JSAccess(Context context) {
        this.context = context;
    }

    /**
     * Without a listener no thread is started, since the result would have nowhere to go.
     */
    public void access(final IAccessListener listener) {
        if (listener != null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The listener is called on the new thread, not the main thread. js is null
                    // when no local file exists or reading fails.
                    listener.response(getJS());
                }
            });
            thread.start();
        }
    }

    private String getJS() {
        JSData jsData = accessJsData();
        // A download happens only when the server returned data, its version is newer, and a URL
        // is present.
        if (jsData != null && needUpdate(jsData.getVersion()) && jsData.getUrl() != null){
            DownloadFileUtil fileUtil = new DownloadFileUtil(context,jsData.getUrl(),CONFIG_FILE_NAME);
            if (fileUtil.downloadFile()) {
                // Because the version is saved only after success, a failed download is tried
                // again on the next call.
                ShareData.setShareStringData(VERSION_PREFERENCE_KEY,jsData.getVersion());
            }
        }
        return getLoacalJS();
    }

    private JSData accessJsData() {
        int versionCode = 0;
        try {
            String pname = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pname, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSData jsData = null;
        try {
            // The request URL is JS_DATA_URL followed directly by the versionCode digits; for
            // example, versionCode 57 appends 57. An IOException from the request or the parse
            // leaves jsData null.
            byte[] bytes = THttpUtils.get(Ivideoresource.JS_DATA_URL + versionCode).execute().body().bytes();
            InputStream instream = new ByteArrayInputStream(bytes);
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are ignored, so extra fields from the server do not break
            // parsing.
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            jsData = objectMapper.readValue(instream, JSData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsData;
    }

    private boolean needUpdate(String newVersion) {
        String oldVersion = ShareData.getShareStringData(VERSION_PREFERENCE_KEY);
        // Plain String comparison works character by character. For example, 2 counts as newer
        // than 10 because '2' sorts after '1'. A null newVersion gives false.
        if (newVersion != null && newVersion.compareTo(oldVersion) > 0) {
            Log.i(TAG, "new version js found");
            return true;
        } else {
            return false;
        }
    }

    private String getLoacalJS() {
        FileInputStream fileInputStream = null;
        try {
            // Reads the file DownloadFileUtil wrote under the same name in the internal files
            // directory.
            File tmpFile = new File(context.getFilesDir().getAbsolutePath(), CONFIG_FILE_NAME);
            fileInputStream = new FileInputStream(tmpFile);
            byte[] buff = new byte[1024];

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            while (true) {
                int numread = fileInputStream.read(buff);
                // At end of stream, the collected bytes become a String in the platform default
                // charset and are decoded.
                if (numread <= 0) {
                    String content = byteArrayOutputStream.toString();
                    return decode(content);
                }
                byteArrayOutputStream.write(buff, 0, numread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the file is missing or reading it fails.
        return null;
    }

    private String decode(String content) {
        Log.i(TAG, "decode content = " + content);
        if (content == null) {
            return null;
        }
        AESUtil aesUtil = new AESUtil();
        // A fixed key string is set before decoding, and the method returns whatever
        // AESUtil.decode yields for the file text.
        aesUtil.setKeyStr("ABCDEFGHIJKLMNOP");
        return aesUtil.decode(content);
    }

    public interface IAccessListener {
        void response (String js);
    }

}
