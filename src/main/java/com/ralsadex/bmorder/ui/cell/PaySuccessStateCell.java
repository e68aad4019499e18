/*
 * Shows a pay-result header cell: the JSON's "titleParams" object drives the text, and "iconName"
 * picks the icon. Parsing stores both, and binding applies them to the view's text and icon.
 */
package com.ralsadex.bmorder.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmorder.ui.view.PaySuccessStateView;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 支付状态
 */
public class PaySuccessStateCell extends BaseBindCell<PaySuccessStateView> {

    /**
     * Holds the parsed title content until binding applies it to the view's text view.
     */
    private final TextCellContent textCellContent = new TextCellContent();

    /**
     * Defaults to an empty string when the key is absent, because optString never returns null
     * here, so the equals check during binding cannot fail on missing data.
     */
    private String iconName;

    @Override
    public void onParseJson(JSONObject data, MVHelper resolver) {
        textCellContent.onParseJson(data.optJSONObject("titleParams"), resolver);
        iconName = data.optString("iconName");
    }

    @Override
    public void onBindViewOnce(PaySuccessStateView view) {
        textCellContent.onBindView(view.getTextView());
        // Only the value "paySuccess" sets an icon; any other value leaves the icon view's
        // background as the layout defines it.
        if (iconName.equals("paySuccess")) {
            view.getIconView().setBackgroundResource(R.mipmap.ic_order_pay_success);
        }
    }
}
