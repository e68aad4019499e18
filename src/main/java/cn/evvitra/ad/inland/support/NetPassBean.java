package cn.evvitra.ad.inland.support;

import com.hpplay.component.common.utils.CLog;
import org.json.JSONObject;

public class NetPassBean {
    public String pc;

    /**
     * Reads only the "pc" key; a missing key gives an empty string, and unparseable JSON is logged
     * and gives null.
     */
    public static NetPassBean fromJson(String str) {
        try {
            NetPassBean netPassBean = new NetPassBean();
            JSONObject jSONObject = new JSONObject(str);
            netPassBean.pc = jSONObject.optString("pc");
            return netPassBean;
        } catch (Exception e) {
            CLog.w("NetPassBean", e);
            return null;
        }
    }

    /**
     * Returns null after logging if the put fails. A null pc leaves the "pc" key out of the
     * object.
     */
    public JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("pc", pc);
            return jSONObject;
        } catch (Exception e) {
            CLog.w("NetPassBean", e);
            return null;
        }
    }
}
