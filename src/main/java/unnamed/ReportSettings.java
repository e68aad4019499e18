package unnamed;

import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import java.util.HashMap;

/**
 * Hands the older classes' BI events to the app's BI reporting: report queues an event (its "type"
 * key names it), reportDirectly sends it at once.
 */
public class ReportSettings {
    public static void report(HashMap<String, String> dataInfo) {
        CommonUtil.custReport(dataInfo);
    }

    public static void report(String type, HashMap<String, String> params) {
        HashMap<String, String> dataInfo = new HashMap<>(params);
        dataInfo.put("type", type);
        CommonUtil.custReport(dataInfo);
    }

    public static void reportDirectly(HashMap<String, String> dataInfo) {
        CommonUtil.reportRightNow(dataInfo);
    }
}
