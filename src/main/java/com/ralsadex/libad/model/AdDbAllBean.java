/*
 * Holds two string-keyed maps, one of plain resource entities and one of timed config entities,
 * and both start empty.
 */
package com.ralsadex.libad.model;

import java.util.HashMap;

public class AdDbAllBean {

    private HashMap<String,AdResourceEntity> defaultEntities = new HashMap<String, AdResourceEntity>();

    private HashMap<String, AdConfigEntity> configEntities = new HashMap<String, AdConfigEntity>();

    public HashMap<String, AdResourceEntity> getDefaultEntities() {
        return defaultEntities;
    }

    /**
     * Replaces the whole map and keeps the caller's instance, so a null argument leaves
     * getDefaultEntities returning null.
     */
    public void setDefaultEntities(HashMap<String, AdResourceEntity> defaultEntities) {
        this.defaultEntities = defaultEntities;
    }

    public HashMap<String, AdConfigEntity> getConfigEntities() {
        return configEntities;
    }

    public void setConfigEntities(HashMap<String, AdConfigEntity> configEntities) {
        this.configEntities = configEntities;
    }
}
