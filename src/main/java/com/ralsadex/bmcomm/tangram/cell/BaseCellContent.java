/*
 * Abstract contract for a reusable content piece inside a cell: parse its JSON, then bind,
 * post-bind and unbind against a view.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;

import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public abstract class BaseCellContent<V extends View> {
    abstract public void onParseJson(JSONObject data, MVHelper resolver);
    abstract public void onBindView(V view);
    abstract public void onPostBindView(V view);
    abstract public void onUnbindView(V view);
}
