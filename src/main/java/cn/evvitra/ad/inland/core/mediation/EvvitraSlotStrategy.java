package cn.evvitra.ad.inland.core.mediation;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The networks that serve one slot, as the mediation back end configures them. Its address is the
 * setting "evvitra.strategy.url" (a system property); unset, no slot has a network and every
 * request ends as no fill.
 */
public final class EvvitraSlotStrategy {

    public static final String URL_SETTING = "evvitra.strategy.url";

    /**
     * One network's part of a slot.
     */
    public static final class Network {
        public final String name;
        public final String appId;
        public final String appKey;
        public final String appSecret;
        public final String slotId;
        public final boolean selfRender;
        public final int style;
        public final int videoVoice;
        public final int interactiveType;
        public final double bidFloor;
        /**
         * A waterfall network's fixed price; 0 lets the network bid.
         */
        public final double price;
        /**
         * Shake-to-open: the acceleration a shake must pass; 0 turns it off.
         */
        public final float shakeAcceleration;

        Network(JSONObject json) {
            name = json.optString("network");
            appId = json.optString("appId");
            appKey = json.optString("appKey");
            appSecret = json.optString("appSecret");
            slotId = json.optString("slotId");
            selfRender = json.optBoolean("selfRender");
            style = json.optInt("style");
            videoVoice = json.optInt("videoVoice");
            interactiveType = json.optInt("interactiveType");
            bidFloor = json.optDouble("bidFloor", 0);
            price = json.optDouble("price", 0);
            shakeAcceleration = (float) json.optDouble("shakeAcceleration", 0);
        }
    }

    private EvvitraSlotStrategy() {
    }

    /**
     * Blocking: asks the back end for the slot's networks; any failure gives none.
     */
    public static List<Network> fetch(String appId, String slotId) {
        String base = System.getProperty(URL_SETTING, "");
        if (base.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            String url = Uri.parse(base).buildUpon()
                    .appendQueryParameter("appId", appId)
                    .appendQueryParameter("slotId", slotId)
                    .build().toString();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return parse(out.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    static List<Network> parse(String json) throws Exception {
        JSONArray array = new JSONObject(json).optJSONArray("networks");
        List<Network> networks = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            networks.add(new Network(array.getJSONObject(i)));
        }
        return networks;
    }
}
