/*
 * Builds analytics properties for one article and sends show, click, detail-view duration and
 * element-click events through TclSensorsReport. Each instance method makes a fresh property
 * object from the fields captured in the constructor. It then delegates to a static overload that
 * adds one event-specific property and tracks the event against the current page of the given
 * view. The static overloads also let callers pass their own property object, which they change in
 * place. getTap converts a content kind into the label sent as the element name.
 */
package com.ralsadex.bmservice.report;

import android.view.View;

import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmservice.model.bean.ArticleEntity;
import com.ralsadex.liblog.TLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleReport {

    private static final String TAG = "ArticleReport";
    private String articleId;

    private String articleTitle;

    private String sectionName;


    /**
     * Copies the three values once, so later changes to the entity are not seen by this reporter.
     */
    public ArticleReport(ArticleEntity entity){
        articleId = entity.getArticleId();
        articleTitle = entity.getArticleTitle();
        sectionName = entity.getSectionName();
    }

    public  void sendArticleShow(int position, View eventView) {
        sendArticleShow(getProperoties(), position, eventView);
    }

    /**
     * Writes article_position into properoties, overwriting any earlier position, so a reused
     * object carries the latest one. Unlike the other events, this one is not logged.
     */
    public static void sendArticleShow(JSONObject properoties, int position, View eventView) {
        try {
            properoties.put(ArticleReportConst.PROPERTY_ARTICLE_POSITION, position);
            TclSensorsReport.trackWithCurrPage(eventView, ArticleReportConst.EVENT_ARTICLE_SHOW, properoties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void sendArticleClick(View eventView,int position) {
        sendArticleClick(getProperoties(), eventView, position);
    }

    public static void sendArticleClick(JSONObject properoties, View eventView,int position) {
        try {
            properoties.put(ArticleReportConst.PROPERTY_ARTICLE_POSITION, position);
            TclSensorsReport.trackWithCurrPage(eventView, ArticleReportConst.EVENT_ARTICLE_CLICK, properoties);
            TLog.i(TAG, "sendArticleClick: properities = " + properoties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void sendArticleSkim(View eventView, long duration) {
        sendArticleSkim(getProperoties(), eventView, duration);
    }

    public static void sendArticleSkim(JSONObject properoties, View eventView, long duration) {
        try {
            // Sends duration divided by 1000.0 as a decimal, so 2500 becomes 2.5.
            properoties.put(ArticleReportConst.PROPERTY_DURATION, duration / 1000.0);
            TclSensorsReport.trackWithCurrPage(eventView, ArticleReportConst.EVENT_ARTICLE_DETAILPAGE_VIEW, properoties);
            TLog.i(TAG, "sendArticleSkim: properities = " + properoties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendElementClick(View eventView, String element) {
        sendElementClick(getProperoties(), eventView, element);
    }

    public static void sendElementClick(JSONObject properoties, View eventView, String element) {
        try {
            properoties.put(ArticleReportConst.PROPERTY_ARTICLE_ELEMENT_NAME, element);
            TclSensorsReport.trackWithCurrPage(eventView, ArticleReportConst.EVENT_ARTICLE_DETAILPAGE_DIV_CLICK, properoties);
            TLog.i(TAG, "sendElementClick: properities = " + properoties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * org.json drops a key whose value is null, so a null title or section name is left out of the
     * event instead of being sent as null.
     */
    private JSONObject getProperoties() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArticleReportConst.PROPERTY_ARTICLE_ID, articleId);
            jsonObject.put(ArticleReportConst.PROPERTY_ARTICLE_TITLE, articleTitle);
            jsonObject.put(ArticleReportConst.PROPERTY_ARTICLE_TYPE, sectionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Maps a content kind to its display label. Any unlisted value returns an empty string, and a
     * null tap throws NullPointerException from the string switch.
     */
    public static String getTap(String tap) {
        switch (tap){
            case "video":
                return ArticleReportConst.ELEMENT_TAP_VIDEO;
            case "commodityList":
                return ArticleReportConst.ELEMENT_TAP_MALL_COMMODITY;
            case "pointsCommodity":
                return ArticleReportConst.ELEMENT_TAP_POINTS_COMMODITY;
            case "coupon":
                return ArticleReportConst.ELEMENT_TAP_COUPON;
            case "timeline":
                return ArticleReportConst.ELEMENT_TAP_ARTICLE;
        }
        return "";
    }
}
