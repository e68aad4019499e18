/*
 * Turns one commodity card's JSON into an image part, three text parts (title, current price,
 * original price) and a CommodityEntity with its tips, then pushes them into a CommodityCardView
 * across the Tangram cell lifecycle. onParseJson must run first: it fills the parts and only then
 * copies their values into the entity, so the entity reflects parsed data. onBindViewOnce hands
 * the entity and each part to the matching child view. postBindView lets the parts finish binding
 * and loads the small icon with Glide. unbindView releases the image and icon and drops the tips,
 * unless the hosting activity is already destroyed.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.ui.view.CommodityCardView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Generic over the view type so the grid and list subclasses can bind their own CommodityCardView
 * subtypes while sharing this parsing and binding.
 */
public class CommodityCardCell<T extends CommodityCardView> extends BaseCardCell<T> {

    /**
     * Top-level JSON keys read in onParseJson; each *_PARAMS key holds a nested object parsed by
     * the matching content part.
     */
    public static final String USE_DEFAULT_STYLE = "useDefaultStyle";
    public static final String IMG_PARAMS = "imgParams";
    public static final String TITLE_PARAMS = "titleParams";
    public static final String CURRENT_PRICE_PARAMS = "currentPriceParams";
    public static final String ORIGINAL_PRICE_PARAMS = "originalPriceParams";
    public static final String COMMODITY_TYPE ="commodityType";

    public static final String SPECIAL_PRICE ="specialPrice";
    public static final String TIPS ="tips";
    public static final String MEMBER_TIP ="memberTip";


    public static final String TIP_PARAMS_TIP = "tip";
    public static final String TIP_PARAMS_FONT_SIZE = "fontSize";
    public static final String TIP_PARAMS_TIP_COLOR = "tipColor";


    /**
     * 是否应用子卡片样式
     */
    protected boolean useDefaultStyle = true;

    /**
     * 商品卡片样式，基于ImageCellContent，在onParse，onBind，onUnbind时同步
     */
    protected ImageCellContent image = new ImageCellContent();
    private TextCellContent title = new TextCellContent();

    private TextCellContent currentPrice = new TextCellContent();
    private TextCellContent originalPrice = new TextCellContent();

    private String specialPrice;

    private CommodityEntity commodityEntity;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        super.onParseJson(jsonObject, resolver);

        // Set before parsing and binding, because the image part later gets the Glide fragment and
        // the placeholder color from this service manager.
        image.setServiceManager(serviceManager);
        // optBoolean yields false when the key is absent, so the field's initial true is
        // overwritten unless the JSON sets it explicitly; subclasses read this after calling
        // super.
        useDefaultStyle = jsonObject.optBoolean(USE_DEFAULT_STYLE);

        JSONObject imgParamsJson = jsonObject.optJSONObject(IMG_PARAMS);
        image.onParseJson(imgParamsJson, resolver);
        // Forces a square 1:1 ratio, overriding any imgWidth and imgHeight just parsed from
        // imgParams.
        image.setImgRadio(1, 1);

        JSONObject titleParamsJson = jsonObject.optJSONObject(TITLE_PARAMS);
        title.onParseJson(titleParamsJson, resolver);

        JSONObject currentPriceParamsJson = jsonObject.optJSONObject(CURRENT_PRICE_PARAMS);
        currentPrice.onParseJson(currentPriceParamsJson, resolver);
        specialPrice = jsonObject.optString(SPECIAL_PRICE);
        // When specialPrice passes ValidUtils, it replaces whatever text the currentPriceParams
        // object supplied.
        if (ValidUtils.isValidData(specialPrice)) {
            currentPrice.setTextContent(specialPrice);
        }
        currentPrice.setUseDataBinding(true);

        JSONObject originalPriceParamsJson = jsonObject.optJSONObject(ORIGINAL_PRICE_PARAMS);
        originalPrice.onParseJson(originalPriceParamsJson, resolver);
        originalPrice.setUseDataBinding(true);

        // Built after every part is parsed, since initCommodityEntity copies their current values;
        // creating it earlier would give the entity unparsed values.
        commodityEntity = new CommodityEntity();

        initCommodityEntity(commodityEntity);
        JSONArray tipsJsonArray = jsonObject.optJSONArray(TIPS);
        // Only the first object of the tips array becomes the entity's tip; an invalid array
        // yields a null tip.
        commodityEntity.setTip(parseTip(tipsJsonArray));

        JSONObject memberTipObject = jsonObject.optJSONObject(MEMBER_TIP);
        commodityEntity.setMemberTip(parseTip(memberTipObject));
    }

    @Override
    public void onBindViewOnce(T view) {
        super.onBindViewOnce(view);
        view.initData(commodityEntity);
        image.onBindView(view.getImage());
        title.onBindView(view.getTitle());
        currentPrice.onBindView(view.getCurrentPrice());
        originalPrice.onBindView(view.getOriginalPrice());

        // elementHeight is in dp and is applied only when positive; zero or a negative value keeps
        // the view's own height.
        if (elementHeight > 0) {
            view.setElementHeight(Style.dp2px(elementHeight));
        }
    }

    @Override
    public void postBindView(T view) {
        super.postBindView(view);
        image.onPostBindView(view.getImage());
        title.onPostBindView(view.getTitle());
        currentPrice.onPostBindView(view.getCurrentPrice());
        originalPrice.onPostBindView(view.getOriginalPrice());
        // The small icon is loaded with the view's context, while the main image is loaded by the
        // image part through the service manager's Fragment.
        Glide.with(view.getContext()).asBitmap().load(image.getSmallIconUrl()).into(view.getSmallIcon());
    }

    @Override
    public void unbindView(T view) {
        super.unbindView(view);
        Context context = view.getContext();
        // Glide.with throws for a destroyed Activity, so all cleanup is skipped once the hosting
        // activity is destroyed.
        if(context instanceof Activity){
            if(((Activity) context).isDestroyed()){
                return;
            }
        }
        image.onUnbindView(view.getImage());
        Glide.with(view.getSmallIcon().getContext()).clear(view.getSmallIcon());
        view.removeAllTips();
    }

    private void initCommodityEntity(CommodityEntity commodityEntity) {
        commodityEntity.setImgUrl(image.getImgUrl());
        commodityEntity.setSmallIconUrl(image.getSmallIconUrl());
        commodityEntity.setTitleContent(title.getTextContent());
        commodityEntity.setCurrentPriceContent(currentPrice.getTextContent());
        commodityEntity.setOriginalPriceContent(originalPrice.getTextContent());

    }

    private List<CommodityEntity.Tip> parseTips(JSONArray jsonArray){
        if(!ValidUtils.isValidData(jsonArray)){
            return null;
        }
        List<CommodityEntity.Tip> tips =new ArrayList<>();
        for(int index =0 ;index <jsonArray.length(); index ++){
            tips.add(parseTip(jsonArray.optJSONObject(index)));
        }
        return tips;
    }

    /**
     * Reads only the first element; any further tips in the array are ignored.
     */
    private  CommodityEntity.Tip parseTip(JSONArray jsonArray){
        if(!ValidUtils.isValidData(jsonArray)){
            return null;
        }
        return parseTip(jsonArray.optJSONObject(0));
    }
    private  CommodityEntity.Tip parseTip(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        String tipContent = jsonObject.optString(TIP_PARAMS_TIP);
        // fontSize falls back to 0 when the key is absent or not numeric.
        int fontSize = jsonObject.optInt(TIP_PARAMS_FONT_SIZE);
        CommodityEntity.Tip tip = new CommodityEntity.Tip(tipContent);
        // The fallback is used when tipColor is absent or cannot be parsed. Color.parseColor expects
        // "#RRGGBB" or "#AARRGGBB".
        String tipColor = jsonObject.optString(TIP_PARAMS_TIP_COLOR, "#00000000");
        int color;
        try {
            color = Color.parseColor(tipColor);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            color = Color.TRANSPARENT;
        }
        tip.initData(color, fontSize);
        return tip;
    }
}
