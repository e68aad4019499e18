package com.ralsadex.tcast.onlinedisk.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Baidu netdisk message between the phone and the TV, sent as JSON: a command type and its named,
 * typed extras (command type 1 carries the access token as the extra "token").
 */
public class BaiduEx implements Serializable {
    private int commandType;
    private List<Extra> extraMap;

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public List<Extra> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(List<Extra> extraMap) {
        this.extraMap = extraMap;
    }

    public static class Extra implements Serializable {
        public String key;
        public String value;
        public String type;

        public Extra(String key, String value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }
}
