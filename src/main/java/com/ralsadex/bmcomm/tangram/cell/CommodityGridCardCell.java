/*
 * Grid variant of the commodity card cell: after the shared parsing, a default-styled card gets
 * 8dp rounded corners on all four sides and no shadow.
 */
package com.ralsadex.bmcomm.tangram.cell;

import com.ralsadex.bmcomm.ui.view.CommodityGridCardView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class CommodityGridCardCell extends CommodityCardCell<CommodityGridCardView> {
    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        super.onParseJson(jsonObject, resolver);
        if(useDefaultStyle){
            corners = new int[]{Style.dp2px(8), Style.dp2px(8), Style.dp2px(8), Style.dp2px(8)};
            hasShadow = false;
        }
    }
}
