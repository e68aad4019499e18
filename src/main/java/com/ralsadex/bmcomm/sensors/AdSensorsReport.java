/*
 * Reports ad impressions and clicks to analytics as JSON properties drawn from an ad resource
 * entity. Both entry points go through one builder that skips null entities, and views also record
 * a play with the ad API. Open-screen ads are tracked without page context; every other type
 * attaches the page the view belongs to.
 */
package com.ralsadex.bmcomm.sensors;

import android.view.View;

import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.AdResourceEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSensorsReport {

    /**
     * Callers pass these labels as type and they are written into the "type" property; trackAd
     * compares only against OPEN_SCREEN_AD.
     */
    public static String OPEN_SCREEN_AD = "开屏";
    public static String HALF_SCREEN_AD = "半屏弹窗";
    public static String FULL_SCREEN_AD = "全屏弹窗";
    public static String BANNER_AD = "banner";

    public static void trackAdView(View currentView,int index,String type,AdResourceEntity entity){
        trackAd("Ad_view",currentView,index,type,entity);
        // The play record is added only for a non-null entity, after the view event has been
        // queued; trackAd itself also returns early for null.
        if (entity !=null){
            //增加播放数据
            AdBuilder.getInstance().getAdApi().addPlayInfo(entity);
        }
    }

    public static void trackAdClick(View currentView,int index,String type,AdResourceEntity entity){
        trackAd("Ad_click",currentView,index,type,entity);
    }

    private static void trackAd(String event,View currentView,int index,String type,AdResourceEntity entity){
        if (entity ==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("message_id",entity.getFrameId());
            properties.put("remind_desc",entity.getRId());
            properties.put("service_type",entity.getDepName());
            properties.put("resource_position",index);
            properties.put("resource_content_position",entity.getFrameIndex());
            properties.put("resource_content_url",entity.getImgUrl());
            properties.put("resource_content_title",entity.getTitle());
            properties.put("jump_page_url",entity.getLinkUrl());
            properties.put("type",type);

            // equals is called on the constant, so a null type does not throw and is tracked with
            // the current page.
            if (OPEN_SCREEN_AD.equals(type)){
                //开屏广告不附带当前页面信息
                TclSensorsReport.track(event,properties);
            }else {
                TclSensorsReport.trackWithCurrPage(currentView,event,properties);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
