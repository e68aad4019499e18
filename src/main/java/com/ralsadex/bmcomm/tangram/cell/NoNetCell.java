/*
 * Parses exactly as TextCell does and then overwrites typeKey with "notNet", after the parent has
 * set its own value.
 */
package com.ralsadex.bmcomm.tangram.cell;

import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class NoNetCell extends TextCell {

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        typeKey = "notNet";
    }
}
