/*
 * Holds a manifest version, a uri, an action type and an action. The manifest version is stored in
 * the manifestVer field that the class gets from BaseBean. parseFromJson builds an instance from a
 * JSON string.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.component.common.utils.CLog;

import org.json.JSONObject;

public class MirrorState extends BaseBean {
    public final int action;

    public final int actionType;

    public final String uri;

    public MirrorState(int manifestVersion, String uri, int actionType, int action) {
        this.manifestVer = manifestVersion;
        this.uri = uri;
        this.actionType = actionType;
        this.action = action;
    }

    public static MirrorState parseFromJson(String jsonString) {
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            // The opt getters do not throw on missing keys; an absent field gets JSONObject's
            // default value instead.
            int optInt = jSONObject.optInt("manifestVer");
            String optString = jSONObject.optString("uri");
            int optInt2 = jSONObject.optInt("actionType");
            int optInt3 = jSONObject.optInt("action");
            return new MirrorState(optInt, optString, optInt2, optInt3);
        } catch (Exception e) {
            CLog.w("MirrorStateBean", e);
            return null;
        }
    }
}
