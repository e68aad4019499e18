/*
 * Shows a full-width divider. Its height comes from the line's JSON or, if that is 0, from the
 * style, and its margins come from the style.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class LineCell extends BaseBindCell<View> {

    private int height;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        height = Style.dp2px(data.optInt("height")); // 先按照整数取值
        // A missing key gives 0 from both reads, which leaves the style value as the fallback.
        if (height == 0) {  // 若转为整数后为 0，转为浮点数后再处理
            height = Style.dp2px(data.optDouble("height"));
        }
    }

    @Override
    public void parseStyle(JSONObject jsonObject) {
        super.parseStyle(jsonObject);
        // style.height is used as it is, with no dp conversion, unlike the JSON path above.
        if (height == 0 && style != null) { // 线本身的数据模型未设置或为 0，且样式模型已设置时，取模型值为高度
            this.height = style.height;
        }
    }

    @Override
    public void onBindViewOnce(@NonNull View view) {
        // Margins come from style in top, right, bottom, left order, so style must be set by now.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.topMargin = style.margin[0];
        layoutParams.rightMargin = style.margin[1];
        layoutParams.bottomMargin = style.margin[2];
        layoutParams.leftMargin = style.margin[3];
        view.setLayoutParams(layoutParams);
    }
}
