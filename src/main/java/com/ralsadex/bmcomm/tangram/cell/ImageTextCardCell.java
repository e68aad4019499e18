/*
 * Turns a card's JSON into image and text sub-contents, four-value margins for each part and a
 * text gravity, and applies them to the card view when it binds. onParseJson runs first and fills
 * every field. onBindViewOnce then reads those fields, hands the image and text views to their
 * contents, sets margins and position, and calls refreshData last. postBindView and unbindView
 * pass the later lifecycle steps on to the contents. The image corner radii come from the card's
 * own corners.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.Gravity;

import androidx.annotation.NonNull;

import com.ralsadex.bmcomm.ui.view.ImageTextCardView;
import com.tmall.wireless.tangram.MVHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文卡片
 */
public class ImageTextCardCell extends BaseCardCell<ImageTextCardView> {

    /**
     * Both contents are created with the field, so getImageCellContent returns a non-null object
     * even before any JSON is parsed.
     */
    private ImageCellContent imageCellContent = new ImageCellContent();
    private TextCellContent textCellContent = new TextCellContent();

    /**
     * Margins are kept as top, right, bottom, left. The list is null when the JSON array is
     * missing or empty.
     */
    private List<Integer>imgEdgeInsets;
    private List<Integer>textEdgeInsets;
    /**
     * Holds a Gravity constant. It stays 0 when textParams is absent, because setTextPosition is
     * then never called.
     */
    private int textPosition;


    public ImageCellContent getImageCellContent() {
        return imageCellContent;
    }


    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        // The image content gets the card's service manager before it parses its own JSON.
        imageCellContent.setServiceManager(serviceManager);
        JSONObject jsonobject= data.optJSONObject("imgParams");
        if(jsonobject!=null){
            imageCellContent.onParseJson(jsonobject,helper);
            setImgEdgeInsets(jsonobject.optJSONArray("imgEdgeInsets"));
        }
        // This runs even without imgParams. The first two card radii are kept and the other two
        // are set to 0, so card corners {8,8,8,8} give the image {8,8,0,0}.
        if (corners != null && corners.length == 4){
            int[] cornersImg = new int[4];
            cornersImg[0] = corners[0];
            cornersImg[1] = corners[1];
            cornersImg[2] = 0;
            cornersImg[3] = 0;
            imageCellContent.setCorners(cornersImg);
        }
        jsonobject = data.optJSONObject("textParams");
        if(jsonobject!=null){
            textCellContent.onParseJson(jsonobject,helper);
            // optString returns "" for a missing key, so that case falls to the default BOTTOM
            // branch.
            setTextPosition(jsonobject.optString("textPosition"));
            setTextEdgeInsets(jsonobject.optJSONArray("textEdgeInsets"));
        }
    }

    @Override
    public void onBindViewOnce(@NonNull ImageTextCardView view) {
        super.onBindViewOnce(view);

        imageCellContent.onBindView(view.getImageView());
        textCellContent.onBindView(view.getTextView());

        // Fewer than four values are ignored as a whole, and any values past the fourth are never
        // read.
        if (imgEdgeInsets!=null&&imgEdgeInsets.size()>=4){
            view.setImgMarginTop(imgEdgeInsets.get(0));
            view.setImgMarginRight(imgEdgeInsets.get(1));
            view.setImgMarginBottom(imgEdgeInsets.get(2));
            view.setImgMarginLeft(imgEdgeInsets.get(3));
        }
        if (textEdgeInsets!=null&&textEdgeInsets.size()>=4){
            view.setTxtMarginTop(textEdgeInsets.get(0));
            view.setTxtMarginRight(textEdgeInsets.get(1));
            view.setTxtMarginBottom(textEdgeInsets.get(2));
            view.setTxtMarginLeft(textEdgeInsets.get(3));
        }
        view.setTextPosition(textPosition);
        // Called after every setter, so the view refreshes with the full margin and position
        // state.
        view.refreshData();
    }

    @Override
    public void postBindView(@NonNull ImageTextCardView view) {
        super.postBindView(view);
        imageCellContent.onPostBindView(view.getImageView());
        textCellContent.onPostBindView(view.getTextView());
    }

    @Override
    public void unbindView(@NonNull ImageTextCardView view) {
        super.unbindView(view);
        // Only the image content gets an unbind call.
        imageCellContent.onUnbindView(view.getImageView());
    }

    /**
     * The input must not be null, because a switch on a null String throws. "center" and
     * "center_vertical" both map to CENTER_VERTICAL, while "left" or "" falls through to BOTTOM.
     */
    public void setTextPosition(String textPosition) {
        switch (textPosition) {
            case "top":
                this.textPosition = Gravity.TOP;
                break;
            case "center":
            case "center_vertical":
                this.textPosition = Gravity.CENTER_VERTICAL;
                break;
            default:
                this.textPosition = Gravity.BOTTOM;
                break;
        }
    }

    public void setImgEdgeInsets(JSONArray margins) {
        this.imgEdgeInsets = getMargins(margins);
    }

    public void setTextEdgeInsets(JSONArray margins) {
        this.textEdgeInsets = getMargins(margins);
    }

    /**
     * optInt turns non-numeric entries into 0, so [4,"x",4] becomes [4,0,4]. A null result lets
     * the bind code skip the margins.
     */
    private List<Integer> getMargins(JSONArray margins){
        if(margins==null||margins.length()==0){
            return null;
        }
        List<Integer>data=new ArrayList<>();
        for (int i=0;i<margins.length();i++){
            data.add(margins.optInt(i));
        }
        return data;
    }

}
