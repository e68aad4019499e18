/*
 * Reads two integer switches from a JSON object into booleans. optInt yields 0 for a missing or
 * non-numeric key, so only an exact 1 turns a flag on.
 */
package cn.evvitra.ad.inland.support;

import org.json.JSONObject;

public class ConfigFlags {
    /**
     * 企业版开关
     */
    public boolean enterprise;

    public boolean cm;

    public ConfigFlags(JSONObject jo) {
        parse(jo);
    }

    public void parse(JSONObject jo) {
        final int enterprise = jo.optInt("enterprise");
        final int cm = jo.optInt("cm");
        this.enterprise = enterprise == 1;
        this.cm = cm == 1;
    }
}
