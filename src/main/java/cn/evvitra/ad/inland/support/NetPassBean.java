/*
 * Holds a single pc string and converts it to and from a JSON object under the key pc.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.component.common.utils.CLog;
import org.json.JSONObject;

public class NetPassBean {
    public String pc;

    public static NetPassBean fromJson(String json) {
        try {
            NetPassBean netPassBean = new NetPassBean();
            JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string when pc is absent, so a successfully parsed bean
            // does not leave pc null for a missing key.
            netPassBean.pc = jsonObject.optString("pc");
            return netPassBean;
        } catch (Exception e) {
            CLog.w("NetPassBean", e);
            return null;
        }
    }

    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // If pc is null, put removes the key, so the result is an empty object.
            jsonObject.put("pc", pc);
            return jsonObject;
        } catch (Exception e) {
            CLog.w("NetPassBean", e);
            return null;
        }
    }
}
