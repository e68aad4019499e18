/*
 * Adds a text badge to an image-text cell. Parse, bind, post-bind and unbind each run the
 * superclass step first and then the same step on a wrapped ImageTextCardCell. The badge text from
 * "actBadgeParams.content" is set on the view at bind time.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.ImageTextCardCell;
import com.ralsadex.bmservice.ui.view.LabelImageTextView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class LabelImageTextCell extends BaseCardCell<LabelImageTextView> {

    private ImageTextCardCell imageTextCardCell = new ImageTextCardCell();
    private String labelContent;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        imageTextCardCell.onParseJson(params, helper);
        JSONObject labelParams = params.optJSONObject("actBadgeParams");
        if (labelParams != null) {
            // Without actBadgeParams, labelContent keeps its earlier value (null on a fresh cell),
            // and setLabel receives that value.
            labelContent = labelParams.optString("content");
        }
        // The wrapped cell's image content gets this cell's service manager after the wrapped
        // parse.
        imageTextCardCell.getImageCellContent().setServiceManager(serviceManager);
    }

    @Override
    public void onBindViewOnce(LabelImageTextView view) {
        super.onBindViewOnce(view);
        imageTextCardCell.onBindViewOnce(view);
        view.setLabel(labelContent);
    }

    @Override
    public void postBindView(LabelImageTextView view) {
        super.postBindView(view);
        imageTextCardCell.postBindView(view);
    }

    @Override
    public void unbindView(LabelImageTextView view) {
        super.unbindView(view);
        imageTextCardCell.unbindView(view);
    }
}
