package cn.evvitra.ad.inland.support;

import com.hpplay.component.common.utils.CLog;

import org.json.JSONObject;

public class PassThirdBean extends BaseBean {
    public String appId;
    public Object data;

    /**
     * Returns null, after logging, when json is not a JSON object. Missing keys give manifestVer 0
     * (not the constructor's 1) and an empty appId and data.
     */
    public static PassThirdBean parse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PassThirdBean passThirdBean = new PassThirdBean();
            passThirdBean.manifestVer = jsonObject.optInt("manifestVer");
            passThirdBean.appId = jsonObject.optString("appID");
            // optString stores text even when the JSON value is a nested object or array.
            passThirdBean.data = jsonObject.optString("data");
            return passThirdBean;
        } catch (Exception e) {
            CLog.w("PassThirdBean", e);
            return null;
        }
    }

    public PassThirdBean() {
        manifestVer = 1;
    }
}
