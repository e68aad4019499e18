package com.ralsadex.bmcomm.room.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A device of the account (table tb_device), as the device list of the server gives it.
 */
public class Device implements Parcelable {
    @NonNull public String deviceId = "";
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

    public String getProductKey() {
        return productKey;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getShowName() {
        return showName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getIsOnline() {
        return isOnline;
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

    public Device() {
    }

    protected Device(Parcel in) {
        deviceId = in.readString();
        parentId = in.readString();
        productKey = in.readString();
        category = in.readString();
        platform = in.readString();
        deviceName = in.readString();
        nickName = in.readString();
        headUrl = in.readString();
        type = in.readString();
        masterId = in.readString();
        locationId = in.readString();
        locationName = in.readString();
        isOnline = in.readString();
        ssid = in.readString();
        bindTime = in.readString();
        deviceType = in.readString();
        firmwareVersion = in.readString();
        newFirmwareVersionAvailable = in.readString();
        openDisturb = in.readString();
        display = in.readString();
        nodeType = in.readString();
        protocol = in.readInt();
        showName = in.readString();
        otaFirmwareVersion = in.readString();
        musicType = in.readInt();
        mainControl = in.readInt();
        shortcutColunms = in.createStringArrayList();
        shortcuts = in.createStringArrayList();
        identifiers = in.createStringArrayList();
        sn = in.readString();
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(parentId);
        dest.writeString(productKey);
        dest.writeString(category);
        dest.writeString(platform);
        dest.writeString(deviceName);
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeString(type);
        dest.writeString(masterId);
        dest.writeString(locationId);
        dest.writeString(locationName);
        dest.writeString(isOnline);
        dest.writeString(ssid);
        dest.writeString(bindTime);
        dest.writeString(deviceType);
        dest.writeString(firmwareVersion);
        dest.writeString(newFirmwareVersionAvailable);
        dest.writeString(openDisturb);
        dest.writeString(display);
        dest.writeString(nodeType);
        dest.writeInt(protocol);
        dest.writeString(showName);
        dest.writeString(otaFirmwareVersion);
        dest.writeInt(musicType);
        dest.writeInt(mainControl);
        dest.writeStringList(shortcutColunms);
        dest.writeStringList(shortcuts);
        dest.writeStringList(identifiers);
        dest.writeString(sn);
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
