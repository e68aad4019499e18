/*
 * Fetches a device's info page over HTTP on its own thread, pulls the model name, language and
 * country out of it line by line, and reports the three values through
 * ROKUBuryPointModel.reportConnectSuccess. The URL is built once in the constructor and run() only
 * passes it on, so each instance queries one address once.
 */
package com.ralsadex.tcast.roku.sdk;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.roku.model.ROKUBuryPointModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class LoadROKUDeviceInfoThread extends Thread {

    private static final String TAG = "LoadROKUDeviceInfoThrea";
    private String mUrl;
    private static final String MODEL_NAME = "<model-name>";
    private static final String LANGUAGE = "<language>";
    private static final String COUNTRY = "<country>";

    public LoadROKUDeviceInfoThread(String ip) {
        mUrl = "http://" + ip + ":8060/query/device-info";
    }

    @Override
    public void run() {
        getROKUDeviceInfo(mUrl);
    }

    private void getROKUDeviceInfo(String url) {
        // Defaults kept when a tag is missing or the request throws; the report after the try
        // block still runs with them.
        String language = "en", country = "US", modelName = "Roku";
        HttpURLConnection con = null;
        BufferedReader in = null;
        try {
            URL obj = new URL(url);
            con = (HttpURLConnection) obj.openConnection();
            con.setRequestMethod("GET");

            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            // Each tag must sit on one line to be matched, and reading stops at the country line,
            // so tags after it are never read.
            while ((inputLine = in.readLine()) != null ) {
                if(inputLine.contains(MODEL_NAME)){
                    // Takes the text between the first '>' and the last '<', e.g.
                    // "<language>en</language>" gives "en".
                    int start = inputLine.indexOf(">");
                    int end = inputLine.lastIndexOf("<");
                    modelName = inputLine.substring(start + 1, end);
                }else if(inputLine.contains(LANGUAGE)){
                    int start = inputLine.indexOf(">");
                    int end = inputLine.lastIndexOf("<");
                    language = inputLine.substring(start + 1, end);
                }else if(inputLine.contains(COUNTRY)){
                    int start = inputLine.indexOf(">");
                    int end = inputLine.lastIndexOf("<");
                    country = inputLine.substring(start + 1, end);
                    break;
                }
            }
            in.close();
        } catch (Exception e) {
            LogUtils.d(TAG, "getROKUDeviceInfo: e = " + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        LogUtils.d(TAG, "getROKUDeviceInfo: modelName = " + modelName + " language = " + language + " country = " + country);
        ROKUBuryPointModel.reportConnectSuccess(language,country,modelName);
    }
}
