/*
 * Holds one image's parsed settings (size ratio, URL, placeholder and small icon) and applies them
 * to an ImageView during the cell lifecycle. Parsing only stores values and onBindView does
 * nothing. All view work happens in onPostBindView, which applies optional banner margins, the
 * fixed aspect ratio and the corners, then loads the URL with Glide or shows the placeholder.
 * onUnbindView clears the Glide request and undoes the banner margins. setServiceManager must be
 * called before binding, because both Glide and the placeholder color come from that service
 * manager.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.tangram.servicemanager.IPlaceHolderColor;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.bmcomm.utils.MapperUtils;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class ImageCellContent extends BaseCellContent<ImageView> {
    private int imgWidth, imgHeight;
    private String imgUrl, imgPlaceHolder, imgErrorHolder, smallIconUrl;
    private int placeHolderRes, errorHolderRes;
    /**
     * Height divided by width; 750 by 300 gives 0.4.
     */
    private float imgRadio;
    private int[] corners;
    private ServiceManager serviceManager;
    private Style bannerStyle;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        // A null object leaves every field at its default, so owners can pass an absent
        // optJSONObject result directly.
        if (jsonObject == null) {
            return;
        }
        imgWidth = jsonObject.optInt("imgWidth");
        imgHeight = jsonObject.optInt("imgHeight");
        imgRadio = ((float) imgHeight) / imgWidth;
        imgUrl = jsonObject.optString("imgUrl");
        imgPlaceHolder = jsonObject.optString("imgPlaceHolder");
        imgErrorHolder = jsonObject.optString("imgError");
        // MapperUtils turns the placeholder names into drawable resource ids;
        // getPlaceHolderDrawble compares the result with ic_placeholder.
        placeHolderRes = MapperUtils.getDrawableByString(imgPlaceHolder);
        errorHolderRes = MapperUtils.getDrawableByString(imgErrorHolder);
        smallIconUrl = jsonObject.optString("smallIcon");
    }

    public void  setBannerStyle(Style style){
        this.bannerStyle = style;
    }

    public void setServiceManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Override
    public void onBindView(ImageView view) {

    }

    @Override
    public void onPostBindView(ImageView view) {

        // Tangram margin and padding arrays are top, right, bottom, left, and are reordered here
        // into Android's left, top, right, bottom.
        if(bannerStyle != null){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = bannerStyle.margin[3];
            lp.topMargin = bannerStyle.margin[0];
            lp.rightMargin = bannerStyle.margin[1];
            lp.bottomMargin = bannerStyle.margin[2];
            view.setLayoutParams(lp);
            view.setPadding(bannerStyle.padding[3], bannerStyle.padding[0], bannerStyle.padding[1], bannerStyle.padding[2]);
            view.requestLayout();
        }

        // Only a FixedRatioImageView takes the aspect ratio and corners; a plain ImageView skips
        // both.
        if(view instanceof FixedRatioImageView){
            FixedRatioImageView imageView = (FixedRatioImageView) view;
            imageView.setAspectRatio(imgRadio);
            view.requestLayout();
            if(corners != null){
                imageView.setCorners(corners);
                view.invalidate();
            }
        }

        Drawable placeHolderDrawable = getPlaceHolderDrawble(view.getContext());

        // A blank or missing URL shows the placeholder directly and skips Glide.
        if (imgUrl == null || imgUrl.trim().length() < 1) {
            view.setImageDrawable(placeHolderDrawable);
            return;
        }
        // Glide is bound to the Fragment from the service manager, so requests follow that
        // fragment's lifecycle; the placeholder also serves as the error image.
        Glide.with(serviceManager.getService(Fragment.class)).asDrawable().load(imgUrl)
                .placeholder(placeHolderDrawable).error(placeHolderDrawable).into(view);
    }

    private Drawable getPlaceHolderDrawble(Context context) {
        IPlaceHolderColor service = serviceManager.getService(IPlaceHolderColor.class);
        Drawable placeHolderDrawble;

        // The default placeholder is drawn as a PlaceHolderDrawable, tinted with the host color
        // when the service gives a non-zero one; any other resource id is loaded as is.
        if(placeHolderRes == R.drawable.ic_placeholder){

            if(service != null && service.getColor() != 0){
                placeHolderDrawble = new PlaceHolderDrawable(context,service.getColor());
            }else {
                placeHolderDrawble = new PlaceHolderDrawable(context);
            }
        }else {
            placeHolderDrawble = ContextCompat.getDrawable(context, placeHolderRes);
        }

        return placeHolderDrawble;
    }

    @Override
    public void onUnbindView(ImageView view) {
        Context context = view.getContext();
        // Once the hosting activity is destroyed, the view keeps its image, margins and padding,
        // because every cleanup step below is skipped.
        if(context instanceof Activity){
            if(((Activity) context).isDestroyed()){
                return;
            }
        }
        Glide.with(serviceManager.getService(Fragment.class)).clear(view);
        // Banner margins and padding are reset to zero and the placeholder is restored, so a
        // recycled view does not carry them into a non-banner bind.
        if(bannerStyle != null){
            view.setImageDrawable(getPlaceHolderDrawble(view.getContext()));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            view.setLayoutParams(lp);
            view.setPadding(0,0,0,0);
        }
    }

    private void resetImageWidth(ImageView imageView, int width) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public float getImgRadio() {
        return imgRadio;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Overrides the parsed size; setImgRadio(1, 1) gives a ratio of 1.0, a square image.
     */
    public void setImgRadio(int imgWidth, int imgHeight) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        imgRadio = ((float) imgHeight) / imgWidth;
    }

    public void setCorners(int[] corners) {
        this.corners = corners;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public int getPlaceHolderRes() {
        return placeHolderRes;
    }

    /**
     * Reports the placeholder resource id, not the placeholder name.
     */
    @Override
    public String toString() {
        return "ImageCell{" +
                "imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", imgRadio=" + imgRadio +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgPlaceHolder=" + placeHolderRes + '}';
    }
}
