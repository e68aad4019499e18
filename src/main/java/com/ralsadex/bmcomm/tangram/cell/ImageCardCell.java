/*
 * Shows a single image card by delegating parsing, binding and cleanup to an ImageCellContent, and
 * reports the image URL as its content id.
 */
package com.ralsadex.bmcomm.tangram.cell;

import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.bmcomm.ui.view.ImageCardView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class ImageCardCell extends BaseCardCell<ImageCardView> {
    private ImageCellContent imageCellContent =new ImageCellContent();

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        super.onParseJson(jsonObject, resolver);

        imageCellContent.setServiceManager(serviceManager);
        imageCellContent.onParseJson(jsonObject, resolver);
        // Shares the base card's corners array with the image part, which applies it in
        // onPostBindView.
        imageCellContent.setCorners(corners);
        // Encodes the image size as width*1000+height, so 750 by 300 gives "750300"; keys stay
        // distinct only while the height is below 1000.
        typeKey = String.valueOf(jsonObject.optInt("imgWidth") * 1000 + jsonObject.optInt("imgHeight"));
    }

    @Override
    public void onBindViewOnce(ImageCardView view) {
        super.onBindViewOnce(view);
        FixedRatioImageView imageView = view.getImageView();
        // Banner containers also pass the cell style, so the image part applies its margins and
        // padding to the image view.
        if("container-banner".equals(parent.stringType)){
            imageCellContent.setBannerStyle(style);
        }
        imageCellContent.onBindView(imageView);
    }

    @Override
    public void postBindView(ImageCardView view) {
        super.postBindView(view);
        FixedRatioImageView imageView = view.getImageView();
        view.getImageView().setOnClickListener(this);
        imageCellContent.onPostBindView(imageView);
    }

    @Override
    public void unbindView(ImageCardView view) {
        super.unbindView(view);
        FixedRatioImageView imageView = view.getImageView();
        imageCellContent.onUnbindView(imageView);
    }

    @Override
    public String getContentId() {
        return imageCellContent.getImgUrl();
    }
}
