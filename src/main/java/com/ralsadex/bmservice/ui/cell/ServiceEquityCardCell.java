/*
 * Shows a card with a title, a subtitle and a rounded icon. The title and subtitle are each
 * delegated to a TextCellContent, which is driven through the same parse, bind, post-bind and
 * unbind steps as the cell itself. The icon URL is kept as a string and loaded with Glide when the
 * view is bound.
 */
package com.ralsadex.bmservice.ui.cell;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmservice.ui.view.ServiceEquityCardView;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 上划权益 -- 权益卡
 *
 */
public class ServiceEquityCardCell extends BaseCardCell<ServiceEquityCardView> {

    /**
     * One TextCellContent per text slot, created with the cell and reused for every parse and
     * bind.
     */
    private TextCellContent titleCellContent = new TextCellContent();
    private TextCellContent subtitleCellContent = new TextCellContent();
    private String imgUrl;

    @Override
    public void onParseJson(JSONObject cardData, MVHelper helper) {
        super.onParseJson(cardData, helper);
        try {
            JSONObject titleParams = cardData.optJSONObject("titleParams");
            // optJSONObject gives null when the key is missing, and that null is handed on to the
            // content parser as is.
            titleCellContent.onParseJson(titleParams, helper);
            JSONObject subtitleParams = cardData.optJSONObject("subtitleParams");
            subtitleCellContent.onParseJson(subtitleParams,helper);
            JSONObject imgParams = cardData.optJSONObject("imgParams");
            // The image is parsed last, so a missing imgParams throws only after both texts are
            // parsed; the catch then leaves imgUrl at its earlier value.
            imgUrl = imgParams.optString("imgUrl");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewOnce(ServiceEquityCardView pureCell) {
        super.onBindViewOnce(pureCell);
        titleCellContent.onBindView(pureCell.getTitle());
        subtitleCellContent.onBindView(pureCell.getSubtitle());
        // The 30 dp corner radius is converted to pixels for the current screen before being given
        // to RoundedCorners.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(pureCell.getContext(),30)));
        // The same holder image is shown while loading and when the load fails.
        Glide.with(pureCell.getContext()).load(imgUrl).error(R.mipmap.ic_vip_holder)
                .placeholder(R.mipmap.ic_vip_holder).apply(requestOptions).into(pureCell.getIvIcon());
    }

    @Override
    public void postBindView(ServiceEquityCardView pureView) {
        super.postBindView(pureView);
        // Post-bind is forwarded to each text content with its own TextView, after the base class
        // step.
        titleCellContent.onPostBindView(pureView.getTitle());
        subtitleCellContent.onPostBindView(pureView.getSubtitle());
    }

    @Override
    public void unbindView(ServiceEquityCardView pureView) {
        super.unbindView(pureView);
        // Unbind is forwarded the same way, so each text content releases the view it was bound
        // to.
        titleCellContent.onUnbindView(pureView.getTitle());
        subtitleCellContent.onUnbindView(pureView.getSubtitle());
    }
}
