package com.ralsadex.tcast.home.model;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.tcast.middleware.tcast.ad.BaseResult;

import java.util.List;

/** Answer of v1/preset: the preset words, one per position. */
public class PresetResponse extends BaseResult {
    @SerializedName("data")
    private List<Preset> presetList;

    public List<Preset> getPresetList() {
        return presetList;
    }
}
