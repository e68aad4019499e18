/*
 * Turns a ReportBean into a JSON property set and sends it through TclSensorsReport.track under
 * the bean's event type.
 */
package com.ralsadex.bmnewzone.sensors;

import android.text.TextUtils;

import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmnewzone.model.bean.ReportBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人专区报数
 */
public class NewZoneReport {

    /**
     * Page URL, page name, popup type and element name are added only when non-empty. Activity id
     * and name are always put, and with Android's JSONObject, putting a null value removes the key
     * rather than storing null.
     */
    public static void newZoneReport(ReportBean bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(bean.getCurrent_page_url()))
                jsonObject.put("current_page_url", bean.getCurrent_page_url());
            if (!TextUtils.isEmpty(bean.getCurrent_page_name()))
                jsonObject.put("current_page_name", bean.getCurrent_page_name());
            jsonObject.put("activity_id", bean.getActivity_id());
            jsonObject.put("activity_name", bean.getActivity_name());
            if (!TextUtils.isEmpty(bean.getPoppage_type()))
                jsonObject.put("poppage_type", bean.getPoppage_type());
            if (!TextUtils.isEmpty(bean.getElement_name()))
                jsonObject.put("element_name", bean.getElement_name());

            // Logs the bean's toString, not the built JSON.
            CommonLogUtils.d("jsonObject: " + bean.toString());
            TclSensorsReport.track(bean.getType(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
