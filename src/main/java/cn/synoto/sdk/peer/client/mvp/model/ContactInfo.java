package cn.synoto.sdk.peer.client.mvp.model;

import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A contact (friend) of the signed-in user (written for this project from its callers): a row of
 * the contact provider's friends table, or an item of the server's friend list.
 */
public class ContactInfo implements Serializable {

    private String uid = "";
    private String nickname = "";
    private String remarks;
    private String telephone;
    private String portraitUrl;
    private int deviceType;
    private int version;
    private int capabilities;

    public static ContactInfo fromJson(JSONObject json) {
        ContactInfo c = new ContactInfo();
        c.uid = json.optString("uid");
        c.nickname = json.optString("nickname");
        c.remarks = json.optString("remarks", null);
        c.telephone = json.optString("tel", null);
        c.portraitUrl = json.optString("portrait", null);
        c.deviceType = json.optInt("deviceType");
        c.version = json.optInt("version");
        c.capabilities = json.optInt("capabilities");
        return c;
    }

    /** A row of the friends table; connection_state holds the capabilities. */
    public static ContactInfo fromCursor(Cursor cursor) {
        ContactInfo c = new ContactInfo();
        c.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
        c.nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        c.remarks = cursor.getString(cursor.getColumnIndexOrThrow("remarks"));
        c.telephone = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
        c.portraitUrl = cursor.getString(cursor.getColumnIndexOrThrow("portrait_url"));
        c.deviceType = cursor.getInt(cursor.getColumnIndexOrThrow("device_type"));
        c.version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
        String caps = cursor.getString(cursor.getColumnIndexOrThrow("connection_state"));
        c.capabilities = TextUtils.isEmpty(caps) ? 0 : Integer.parseInt(caps);
        return c;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** The remark when there is one, else the nickname. */
    public String getDisplayName() {
        return TextUtils.isEmpty(remarks) ? nickname : remarks;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getVersion() {
        return version;
    }

    public int getCapabilities() {
        return capabilities;
    }

    @Override
    public String toString() {
        return "ContactInfo{" + uid + ", " + getDisplayName() + "}";
    }
}
