/*
 * Callback that receives a JSONObject of tracking parameters to report.
 */
package com.ralsadex.bmservice.interfaces;

import org.json.JSONObject;

public interface ArticleReportNotice {
    void sendTrackParams(JSONObject object);
}
