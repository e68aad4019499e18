/*
 * Button cell whose look is configured from JSON. onParseJson reads the text, stroke, corner
 * radius (default 23), margin, background colour, width and height (default 40), and asks any
 * IVideoCtrl service to set a 0 to 100 dp clip. onBindViewOnce pushes these values to
 * ButtonCardView and binds the text to its button. A tap goes to the IButtonClick service when
 * actionRefer is valid, and to the base onClick otherwise.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.servicemanager.IButtonClick;
import com.ralsadex.bmcomm.tangram.servicemanager.IVideoCtrl;
import com.ralsadex.bmcomm.ui.view.ButtonCardView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.card.FixCard;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ButtonCardCell extends BaseCardCell<ButtonCardView> {
    public static final String TEXT_PARAMS = "textParams";
    public static final String STROKE_PARAMS = "strokeParams";

    public static final String STROKE_WIDTH = "strokeWidth";
    public static final String STROKE_COLOR = "strokeColor";
    public static final String RADIUS = "buttonCorner";
    public static final String BG_COLOR = "buttonBgColor";
    public static final String MARGIN = "buttonMargin";
    public static final String WIDTH = "buttonWidth";
    public static final String HEIGHT = "buttonHeight";

    private int strokeWidth;
    private String strokeColor;
    private int radius;
    private String bgColor;

    private TextCellContent textCell = new TextCellContent();
    private JSONArray margin;
    private int width;
    private int height;
    private IButtonClick buttonClick;
    private JSONObject textParams;
    private JSONObject strokeParams;


    @Override
    public void onParseJson(JSONObject data, MVHelper resolver) {
        super.onParseJson(data, resolver);

        textParams = data.optJSONObject(TEXT_PARAMS);
        if(textParams != null) {
            textCell.onParseJson(textParams, resolver);
            // Called after parsing, so centre alignment overrides any alignment in textParams.
            textCell.setTextAlignment("center");
        }

        strokeParams = data.optJSONObject(STROKE_PARAMS);
        if(strokeParams != null) {
            strokeWidth = strokeParams.optInt(STROKE_WIDTH);
            strokeColor = strokeParams.optString(STROKE_COLOR);
        }

        // The radius is kept in dp here and converted to px on bind.
        radius = data.optInt(RADIUS, 23);
        margin = data.optJSONArray(MARGIN);
        bgColor = data.optString(BG_COLOR);
        width = data.optInt(WIDTH);
        height = data.optInt(HEIGHT, 40);

        IVideoCtrl iVideoCtrl = serviceManager.getService(IVideoCtrl.class);
        if(iVideoCtrl != null) {
            // The clip runs from 0 to 100 dp converted to px.
            iVideoCtrl.setClip(0, Style.dp2px(100.0));
        }
    }

    @Override
    public void onBindViewOnce(ButtonCardView view) {
        super.onBindViewOnce(view);

        // Turns sketch measuring back on for a fixed parent, because
        // FixScreenCard.convertLayoutHelper switches it off; the cast requires the parent's helper
        // to be a FixLayoutHelper.
        if(parent instanceof FixCard) {
            FixLayoutHelper layoutHelper = (FixLayoutHelper) ((FixCard)parent).getLayoutHelper();
            layoutHelper.setSketchMeasure(true);
        }

        view.setStrokeWidth(strokeWidth);
        view.setStrokeColor(strokeColor);

        view.setRadius(AutoSizeUtils.dp2px(view.getContext(), radius));

        view.setMargin(formatMargin(margin));

        view.setBgColor(bgColor);

        view.setWidth(width);

        view.setHeight(height);

        view.initData();

        textCell.onBindView(view.getButton());

       // Looked up at bind time, so a service registered after the first bind is not seen.
       buttonClick = serviceManager.getService(IButtonClick.class);

        // Replaces the listener that BaseBindCell.bindView set, so history is reported only
        // through the else branch, which calls onClick.
        view.setOnClickListener(v -> {
            if(ValidUtils.isValidData(actionRefer) && buttonClick != null) {
                // The bundle is built from the action url's parsed Uri, and the raw url is added
                // under "actionUrl".
                Bundle bundle = TangramCellClickSupport.getBundle(TangramCellClickSupport.getUri(actionUrl));
                bundle.putString("actionUrl", actionUrl);
                buttonClick.buttonClick(view, bundle);
            } else {
                ButtonCardCell.this.onClick(view);
            }
        });
    }

    /**
     * Reorders a JSON [top, right, bottom, left] array in dp into [left, top, right, bottom] in
     * px: [4, 8, 12, 16] becomes the px values of [16, 4, 8, 12]; a missing array, or one of any
     * other length, gives all zeros.
     */
    private int[] formatMargin(JSONArray margin) {
        int[] ints = {0, 0, 0, 0};
        if(ValidUtils.isValidData(margin) && margin.length() == 4) {
            ints[0] = Style.dp2px(margin.optInt(3));
            ints[1] = Style.dp2px(margin.optInt(0));
            ints[2] = Style.dp2px(margin.optInt(1));
            ints[3] = Style.dp2px(margin.optInt(2));
        }

        return ints;
    }


}
