/*
 * List variant of the commodity card cell: it uses the grid variant's default rounding and no
 * shadow, applies the Tangram style padding directly to the list view, and shows a bottom divider
 * unless the JSON hides it.
 */
package com.ralsadex.bmcomm.tangram.cell;

import com.ralsadex.bmcomm.ui.view.CommodityListCardView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class CommodityListCardCell extends CommodityCardCell<CommodityListCardView> {
    private boolean isShowDivider;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        super.onParseJson(jsonObject, resolver);
        if(useDefaultStyle){
            corners = new int[]{Style.dp2px(8), Style.dp2px(8), Style.dp2px(8), Style.dp2px(8)};
            hasShadow = false;
        }

        // The divider shows by default; only bottomLineHidden set to true hides it.
        isShowDivider = !jsonObject.optBoolean("bottomLineHidden", false);
    }

    @Override
    public void onBindViewOnce(CommodityListCardView view) {
        super.onBindViewOnce(view);
        if (style != null) {
            if (style.padding.length == 4) {
                // Tangram stores padding as top, right, bottom, left, so the indices are reordered
                // into Android's left, top, right, bottom; any other array length leaves the
                // padding untouched.
                view.setPadding(style.padding[3], style.padding[0], style.padding[1], style.padding[2]);
            }
        }
        view.setDivider(isShowDivider);
    }
}
