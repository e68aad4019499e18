/*
 * Shows a line of text next to a fixed arrow image, styled from JSON. Parsing reads several style
 * fields as strings or ints. Binding applies the alignment and text only when they are non-empty,
 * parses the colour with a fallback to black, and applies the font size.
 */
package com.ralsadex.bmservice.ui.cell;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmservice.ui.view.TextArrowView;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 上划权益 -- 文字箭头
 *
 */
public class TextArrowCell extends BaseBindCell<TextArrowView> {

    private String textContent,textColor,bgImgColor,localImg,textAlignment,elementHeight;
    private int imageHeight,fontSize;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper helper) {
        // Logs the full cell JSON at debug level on every parse.
        Log.d(TextArrowCell.class.getSimpleName(),jsonObject.toString());
        try {
            textContent = jsonObject.optString("textContent");
            textColor = jsonObject.optString("textColor");
            bgImgColor = jsonObject.optString("bgImgColor");
            localImg = jsonObject.optString("localImg");
            textAlignment = jsonObject.optString("textAlignment");
            elementHeight = jsonObject.optString("elementHeight");
            imageHeight = jsonObject.optInt("imageHeight");
            // optInt yields 0 when fontSize or imageHeight is absent or not numeric.
            fontSize = jsonObject.optInt("fontSize");

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewOnce(TextArrowView pureCell) {
        // An empty alignment leaves the view's current alignment in place.
        if(!TextUtils.isEmpty(textAlignment)){
            pureCell.setTextAlignment(textAlignment);
        }
        if(!TextUtils.isEmpty(textContent))
            pureCell.getTextView().setText(textContent);
        // The colour is always applied, so a missing or bad value shows as black rather than
        // leaving the earlier colour.
        pureCell.getTextView().setTextColor(initTextColor(textColor));
        // setTextSize with a plain number uses sp, e.g. fontSize 14 gives 14 sp text.
        pureCell.getTextView().setTextSize(fontSize);
        pureCell.getImageView().setImageResource(R.mipmap.ic_coupon_arrow);
    }

    private int initTextColor(String textColor){
        int color;
        try {
            // parseColor accepts forms such as "#FF0000", giving red; any string it rejects throws
            // and is mapped to black.
            color = Color.parseColor(textColor);
        }catch (Exception e){
            color = Color.BLACK;
        }
        return color;
    }
}
