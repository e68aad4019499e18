/*
 * Reports resource_position_expo when a banner cell with actionParams is exposed, at most once per
 * content id while it stays in exposureMap. exposureMap is static, so a content id recorded
 * through one instance is skipped by all instances.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.util.ArrayMap;
import android.view.View;

import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmcomm.tangram.servicemanager.ICardPosition;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Despciption resource_position_expo 在曝光场景中触发
 */
public class TangramExposureSupport {
    //去除重复埋点曝光
    public static final Map<String, Boolean> exposureMap = new ArrayMap<>();

    /**
     * Nothing is reported for cells without actionParams, cells outside a BannerCard, or cells
     * that are not a BaseBindCell.
     */
    public void exposureCell(View targetView, BaseCell<?> cell) {
        JSONObject actionParams = cell.extras.optJSONObject("actionParams");
        if (actionParams == null) {
            return;
        }
        if ((cell.parent instanceof BannerCard) && (cell instanceof BaseBindCell)) {
            //去除重复埋点曝光
            String contentId = ((BaseBindCell) cell).getContentId();
            // A null contentId never counts as already seen, so such cells are reported on every
            // exposure.
            if (null != contentId && exposureMap.containsKey(contentId)) {
                return;
            } else {
                exposureMap.put(contentId, true);
            }
            ICardPosition iCardPosition = cell.serviceManager.getService(ICardPosition.class);
            //广告位曝光事件
            JSONObject eventData = new JSONObject();
            try {
                String contentTitle = cell.extras.optString("contentTitle");
                String actionType = actionParams.optString("actionType");
                String title = actionParams.optString("title");

                if (actionType.equals("jump")) {
                    String actionUrl = actionParams.optString("actionUrl");
                    eventData.put("jump_page_name", title);
                    eventData.put("jump_page_url", actionUrl);
                }
                // The card position comes from the ICardPosition service, the same source the
                // click report uses for resource_position.
                eventData.put("resource_position", iCardPosition.getPosition(cell.parent));
                eventData.put("resource_content_position", cell.pos);
                eventData.put("resource_content_url", contentId);
                eventData.put("resource_content_title", contentTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event is tracked even if a put above threw, so it may carry only some of the
            // fields.
            TclSensorsReport.trackWithCurrPage(targetView, "resource_position_expo", eventData);
        }
    }
}
