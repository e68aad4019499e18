/*
 * Card cell with two buttons, filled from a "buttonContents" JSON array whose first entry drives
 * the left button and whose second drives the right. Each parse fills two TextCellContent holders,
 * which binding then applies to the two button views after the base card behaviour.
 */
package com.ralsadex.bmorder.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmorder.ui.view.TwoBtnView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 两个按钮布局
 */
public class TwoBtnCell extends BaseCardCell<TwoBtnView> {

    private final TextCellContent left = new TextCellContent();
    private final TextCellContent right = new TextCellContent();

    @Override
    public void onParseJson(JSONObject data, MVHelper resolver) {
        // Base card parsing runs first so shared card fields are set before the button contents.
        super.onParseJson(data, resolver);
        JSONArray buttonContents = data.optJSONArray("buttonContents");
        // Without the array neither holder is parsed, so both buttons bind with whatever content
        // the holders already carry.
        if (buttonContents != null) {
            // Array order is the contract: index 0 is the left button and index 1 the right; a
            // missing index yields null from optJSONObject.
            JSONObject leftContent = buttonContents.optJSONObject(0);
            left.onParseJson(leftContent, resolver);
            JSONObject rightContent = buttonContents.optJSONObject(1);
            right.onParseJson(rightContent, resolver);
        }
    }

    @Override
    public void onBindViewOnce(TwoBtnView view) {
        super.onBindViewOnce(view);
        left.onBindView(view.getBtnLeft());
        right.onBindView(view.getBtnRight());
    }
}
