package com.ralsadex.bmcomm.room.entitys;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A device of the account (table tb_device), as the device list of the server gives it.
 */
public class Device {
    @NonNull public String deviceId;
    public String parentId;
    public String productKey;
    public String category;
    public String platform;
    public String deviceName;
    public String nickName;
    public String headUrl;
    public String type;
    public String masterId;
    public String locationId;
    public String locationName;
    public String isOnline;
    public String ssid;
    public String bindTime;
    public String deviceType;
    public String firmwareVersion;
    public String newFirmwareVersionAvailable;
    public String openDisturb;
    public String display;
    public String nodeType;
    public int protocol;
    public String showName;
    public String otaFirmwareVersion;
    public int musicType;
    public int mainControl;
    public List<String> shortcutColunms;
    private List<String> shortcuts;
    private List<String> identifiers;
    private String sn;

    public String getDeviceId() {
        return deviceId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(List<String> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public List<String> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(List<String> identifiers) {
        this.identifiers = identifiers;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /** ShortcutColumnConverter as a JSON column. */
    public static class ShortcutColumnConverter {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public String objectToString(List<String> value) {
            return value == null ? null : GSON.toJson(value);
        }

        @TypeConverter
        public List<String> stringToObject(String value) {
            if (value == null) {
                return null;
            }
            return GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
        }
    }

    /** ShortcutsConverter as a JSON column. */
    public static class ShortcutsConverter {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public String objectToString(List<String> value) {
            return value == null ? null : GSON.toJson(value);
        }

        @TypeConverter
        public List<String> stringToObject(String value) {
            if (value == null) {
                return null;
            }
            return GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
        }
    }

    /** IdentifiersConverter as a JSON column. */
    public static class IdentifiersConverter {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public String objectToString(List<String> value) {
            return value == null ? null : GSON.toJson(value);
        }

        @TypeConverter
        public List<String> stringToObject(String value) {
            if (value == null) {
                return null;
            }
            return GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
        }
    }
}
