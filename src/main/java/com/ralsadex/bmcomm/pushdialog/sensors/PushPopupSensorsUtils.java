/*
 * Flattens a push-popup analytics bean into a JSON property object and passes it to the tracking
 * reporter, using the bean's type as the event name.
 */
package com.ralsadex.bmcomm.pushdialog.sensors;

import com.ralsadex.bmcomm.pushdialog.bean.PushPopupSensorsData;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.utils.CommonLogUtils;

import org.json.JSONObject;

public class PushPopupSensorsUtils {

    /**
     * Every field is copied. A null getter leaves its key out, because org.json removes a mapping
     * when put is called with null.
     */
    public static void pushPopupSensorsData(PushPopupSensorsData pushPopupSensorsData) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("reason", pushPopupSensorsData.getReason());
            properties.put("poppage_type", pushPopupSensorsData.getPoppage_type());
            properties.put("service_type", pushPopupSensorsData.getService_type());
            properties.put("message_id", pushPopupSensorsData.getMessage_id());
            properties.put("message_type", pushPopupSensorsData.getMessage_type());
            properties.put("article_id", pushPopupSensorsData.getArticle_id());
            properties.put("article_type", pushPopupSensorsData.getArticle_type());
            properties.put("resource_content_title", pushPopupSensorsData.getResource_content_title());
            properties.put("resource_content_url", pushPopupSensorsData.getResource_content_url());
            properties.put("remind_desc", pushPopupSensorsData.getRemind_desc());
            // element_name is added only for click events; the dialogs fill it with the tapped
            // button's content.
            if ("push_popup_click".equals(pushPopupSensorsData.getType())) {
                properties.put("element_name", pushPopupSensorsData.getElement_name());
            }
            CommonLogUtils.d("properties: " + properties.toString());
            TclSensorsReport.track(pushPopupSensorsData.getType(), properties);
        } catch (Exception e) {
            // Any failure while building or reporting is only printed, so analytics never
            // interrupts the dialog flow.
            e.printStackTrace();
        }
    }
}
