/*
 * Binds a TextView by handing all parsing and binding to a TextCellContent. The cell's style is
 * passed to the content before binding so its padding is applied; postBindView and unbindView run
 * the base behaviour first and then the content's hooks.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.widget.TextView;

import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class TextCell extends BaseBindCell<TextView> {
    protected TextCellContent textCellContent = new TextCellContent();

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        textCellContent.onParseJson(data, helper);
    }

    @Override
    public void onBindViewOnce(TextView view) {
        textCellContent.setStyle(style);
        textCellContent.onBindView(view);
    }

    @Override
    public void postBindView(TextView view) {
        super.postBindView(view);
        textCellContent.onPostBindView(view);
    }

    @Override
    public void unbindView(TextView view) {
        super.unbindView(view);
        textCellContent.onUnbindView(view);
    }


}
