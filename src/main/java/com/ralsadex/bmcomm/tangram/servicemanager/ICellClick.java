package com.ralsadex.bmcomm.tangram.servicemanager;

import android.view.View;

import org.json.JSONObject;

/**
 * cell点击
 */
public interface ICellClick {

    /**
     * @param type ctrl中的ctl_type
     * @param data ctrl中的objectId
     */
    void onCellClick(View view, String type, JSONObject data);
}
