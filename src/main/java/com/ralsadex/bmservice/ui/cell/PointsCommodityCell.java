/*
 * Renders a points-exchange product. onParseJson fills one image and five text contents from their
 * JSON sub-objects, then copies their values into a PointsCommodityEntity and reads the divider
 * flag and the click service. onBindViewOnce binds each content to its child view, hands over the
 * entity and wires the button. A button tap reports to the ICellClick service when present, then
 * jumps to a URL. Parsing must come first, because binding and the tap handler use what it stored.
 */
package com.ralsadex.bmservice.ui.cell;

import android.view.View;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.ImageCellContent;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellClick;
import com.ralsadex.bmservice.ui.view.PointsCommodityView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class PointsCommodityCell extends BaseCardCell<PointsCommodityView> {

    private ImageCellContent image = new ImageCellContent();
    private TextCellContent title = new TextCellContent();
    private TextCellContent price = new TextCellContent();
    private TextCellContent points = new TextCellContent();
    private TextCellContent button = new TextCellContent();
    private TextCellContent buttonDesc = new TextCellContent();

    private ICellClick cellClick;
    private boolean isShowDivider;

    private JSONObject buttonParams;

    private PointsCommodityEntity pointCommodityEntity;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        buttonParams = params.optJSONObject("buttonParams");

        image.setServiceManager(serviceManager);
        image.onParseJson(params.optJSONObject("imgParams"), helper);
        // Sets the image ratio to 1:1 after the image params are parsed.
        image.setImgRadio(1, 1);

        // Each sub-object is passed as optJSONObject returns it, which is null when the key is
        // absent.
        title.onParseJson(params.optJSONObject("titleParams"), helper);
        price.onParseJson(params.optJSONObject("priceParams"), helper);
        points.onParseJson(params.optJSONObject("pointsParams"), helper);
        button.onParseJson(buttonParams, helper);
        buttonDesc.onParseJson(params.optJSONObject("buttonDescParams"), helper);

        // The entity is filled from the parsed contents, so it must be built after every
        // onParseJson above.
        pointCommodityEntity = new PointsCommodityEntity();
        pointCommodityEntity.setImgUrl(image.getImgUrl());
        pointCommodityEntity.setTitle(title.getTextContent());
        pointCommodityEntity.setPrice(price.getTextContent());
        pointCommodityEntity.setPointValues(points.getTextContent());
        pointCommodityEntity.setButton(button.getTextContent());
        pointCommodityEntity.setLimit(buttonDesc.getTextContent());

        // The divider shows unless bottomLineHidden is true; a missing key defaults to false,
        // which shows it.
        isShowDivider = !params.optBoolean("bottomLineHidden", false);
        // Looked up without a null check, so serviceManager must be set before parsing.
        cellClick = serviceManager.getService(ICellClick.class);
    }

    @Override
    public void onBindViewOnce(PointsCommodityView view) {
        super.onBindViewOnce(view);
        image.onBindView(view.getImage());
        // Data binding is switched on for each text content before it is bound; the image content
        // is bound without it.
        title.setUseDataBinding(true);
        title.onBindView(view.getTitle());
        price.setUseDataBinding(true);
        price.onBindView(view.getPrice());
        points.setUseDataBinding(true);
        points.onBindView(view.getPoints());
        button.setUseDataBinding(true);
        button.onBindView(view.getButton());
        buttonDesc.setUseDataBinding(true);
        buttonDesc.onBindView(view.getLimit());
        view.initData(pointCommodityEntity);
        view.setDivider(isShowDivider);

        // Style padding is read as top, right, bottom, left and passed to setPadding as left, top,
        // right, bottom. Example: [8,4,8,12] gives left 12, top 8, right 4, bottom 8. Any other
        // array length leaves the view's padding untouched.
        if (style != null && style.padding.length == 4){
            view.setPadding(style.padding[3], style.padding[0], style.padding[1], style.padding[2]);
        }

        view.getButton().setOnClickListener(this::goExchangeDetail);
    }

    private void goExchangeDetail(View view){
        if (cellClick != null){
            cellClick.onCellClick(view, stringType, extras);
        }
        // A URL from the button's own actionParams wins, and the return skips the fallback.
        // Otherwise the cell's inherited actionParams is used, which must then be non-null.
        if (buttonParams != null){
            JSONObject actionParams = buttonParams.optJSONObject("actionParams");
            if (actionParams != null){
                TangramCellClickSupport.jumpByUrl(view, actionParams.optString("actionUrl"));
                return;
            }
        }
        TangramCellClickSupport.jumpByUrl(view, this.actionParams.optString("actionUrl"));
    }

    @Override
    public void postBindView(PointsCommodityView view) {
        super.postBindView(view);
        image.onPostBindView(view.getImage());
    }

    @Override
    public void unbindView(PointsCommodityView view) {
        super.unbindView(view);
        image.onUnbindView(view.getImage());
    }
}
