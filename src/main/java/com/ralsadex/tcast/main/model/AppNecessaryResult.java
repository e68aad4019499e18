/*
 * Gson response whose JSON "data" array is read into list, with BaseResult supplying the status
 * fields.
 */
package com.ralsadex.tcast.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppNecessaryResult extends BaseResult {
    @SerializedName("data")
    public List<AppBean> list;
}
