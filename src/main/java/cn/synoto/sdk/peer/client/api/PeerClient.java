package cn.synoto.sdk.peer.client.api;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.peer.client.mvp.model.ContactInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote-assistance server's HTTP API (written for this project from its callers). Each call is
 * a JSON POST to {synoto_host}/peer/...; the answer is {"code":0,"msg":"...","data":...}, where a
 * missing code counts as 0. A call returns a result code (ResponseUtils) and keeps the answer's
 * message and data for the caller. The calls block: they run on a worker thread.
 */
public class PeerClient {

    private final Context context;
    private final AppConfig config;
    private String lastMessage;
    private Object lastData;

    public PeerClient(Context context) {
        this.context = context.getApplicationContext();
        this.config = AppConfig.getInstance(context);
    }

    public static String getToken(AppConfig config) {
        return config.getToken();
    }

    /** A portrait id on the server as the address of its picture. */
    public static String toPortraitUrl(String portrait) {
        return AppConfig.getApiHost() + "/peer/portrait/" + portrait;
    }

    /** The message of the last answer (the server's text for a refusal). */
    public String getLastMessage() {
        return lastMessage;
    }

    public Object getLastData() {
        return lastData;
    }

    /** Posts the body to the path and returns the result code. */
    public int post(String path, JSONObject body) {
        lastMessage = null;
        lastData = null;
        HttpURLConnection conn = null;
        try {
            if (!TextUtils.isEmpty(config.getToken()) && !body.has("token")) {
                body.put("uid", config.getUid());
                body.put("token", config.getToken());
            }
            conn = (HttpURLConnection) new URL(AppConfig.getApiHost() + path).openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : read(in);
            if (status >= 400) {
                lastMessage = "HTTP " + status;
                return ResponseUtils.NO_ANSWER;
            }
            JSONObject answer = new JSONObject(text.isEmpty() ? "{}" : text);
            lastMessage = answer.optString("msg", null);
            lastData = answer.opt("data");
            return answer.optInt("code", 0);
        } catch (JSONException e) {
            Log.w("PeerClient", path + ": " + e);
            return ResponseUtils.BAD_ANSWER;
        } catch (Exception e) {
            Log.w("PeerClient", path + ": " + e);
            lastMessage = e.getMessage();
            return ResponseUtils.NO_ANSWER;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    // ---- account

    /** Signs in; type 0 is the quick login with a nickname, or with the earlier account when it is null. */
    public int login(int type, String nickname, String deviceId) {
        JSONObject body = json("type", type, "nickname", nickname == null ? "" : nickname, "deviceId", deviceId,
                "deviceType", BuildConfigProvider.getDeviceType(), "vendorType", (int) BuildConfigProvider.getVendorType(),
                "versionCode", BuildConfigProvider.getBuildVersionCode());
        if (nickname == null && config.hasLoginRecord()) {
            try {
                body.put("uid", config.getUid());
                body.put("token", config.getToken());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return post("/peer/login", body);
    }

    public int logout(String uid) {
        return post("/peer/logout", json("uid", uid));
    }

    public int getProfile() {
        return post("/peer/profile", new JSONObject());
    }

    public int updateProfile(String nickname, String portrait, int gender, int age) {
        return post("/peer/profile/update", json("nickname", nickname, "portrait", portrait, "gender", gender, "age", age));
    }

    public int submitSuggestion(String contact, String content, String[] images) {
        JSONArray pics = new JSONArray();
        if (images != null) {
            for (String s : images) {
                pics.put(s);
            }
        }
        return post("/peer/suggest", json("contact", contact, "content", content, "images", pics));
    }

    // ---- friends

    /** Fetches the friend list into the contact provider's friends table. */
    public int refresh() {
        int result = post("/peer/friends", new JSONObject());
        if (ResponseUtils.isSuccess(result) && lastData instanceof JSONArray) {
            JSONArray list = (JSONArray) lastData;
            List<ContentValues> rows = new ArrayList<ContentValues>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject f = list.optJSONObject(i);
                if (f != null) {
                    rows.add(friendRow(ContactInfo.fromJson(f)));
                }
            }
            context.getContentResolver().delete(ContactProvider.ContactTable.FRIENDS.contentUri, null, null);
            for (ContentValues row : rows) {
                context.getContentResolver().insert(ContactProvider.ContactTable.FRIENDS.contentUri, row);
            }
        }
        return result;
    }

    public static ContentValues friendRow(ContactInfo c) {
        ContentValues v = new ContentValues();
        v.put("uid", c.getUid());
        v.put("nickname", c.getNickname());
        v.put("remarks", c.getRemarks());
        v.put("tel", c.getTelephone());
        v.put("portrait_url", c.getPortraitUrl());
        v.put("device_type", c.getDeviceType());
        v.put("version", c.getVersion());
        v.put("connection_state", String.valueOf(c.getCapabilities()));
        return v;
    }

    /** Asks to add the account (mode 1 a phone number, 2 an id, 3 a vendor account) as a friend. */
    public int addFriend(String account, int mode) {
        return post("/peer/friend/add", json("account", account, "mode", mode));
    }

    public int respondFriend(String uid, boolean accept) {
        return post("/peer/friend/respond", json("target", uid, "accept", accept));
    }

    public int updateRemark(String uid, String remarks) {
        return post("/peer/friend/remark", json("target", uid, "remarks", remarks));
    }

    public int deleteFriend(String uid) {
        return post("/peer/friend/delete", json("target", uid));
    }

    public int getStatus(String uid) {
        return post("/peer/friend/status", json("target", uid));
    }

    // ---- sessions, push and support

    public int cancelSession(String sessionId, boolean byUser) {
        return post("/peer/session/cancel", json("sessionId", sessionId, "byUser", byUser));
    }

    public int sendRequest(String registrationId, int networkType, int pushType) {
        return post("/peer/push/register", json("registrationId", registrationId, "network", networkType, "pushType", pushType));
    }

    public int uploadSupport(String clientId, int support, int clientNo) {
        return post("/peer/support", json("clientId", clientId, "support", support, "client", clientNo));
    }

    public int uploadSupport(int support) {
        return post("/peer/support", json("support", support));
    }

    /**
     * Asks for the newest version of this build; the answer's data (the version's JSON) is written
     * to the file. Code 1 means there is no newer version.
     */
    public int checkUpdate(short vendorType, int versionCode, String deviceId, int updateType, String file) {
        int result = post("/peer/update/check", json("vendorType", (int) vendorType, "versionCode", versionCode,
                "deviceId", deviceId, "updateType", updateType));
        if (ResponseUtils.isSuccess(result) && lastData instanceof JSONObject) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(lastData.toString().getBytes(StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                return ResponseUtils.BAD_ANSWER;
            }
        }
        return result;
    }
}
