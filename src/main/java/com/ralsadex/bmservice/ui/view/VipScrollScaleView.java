/*
 * Item view for the scroller: it exposes its image and text to the scaling layout through
 * ScrollScaleAble, and it dims or brightens both when highlight is called. setContent and setImage
 * fill it, with setImage loading the URL through Glide using rounded corners and a fixed
 * placeholder.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.scrollerlayout.ScrollScaleAble;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VipScrollScaleView extends RelativeLayout implements ScrollScaleAble {

    private TextView mContent;

    private ImageView mImg;
    public VipScrollScaleView(Context context) {
        this(context,null);
    }

    public VipScrollScaleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipScrollScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_image_text_scroll,this);
        mContent = findViewById(R.id.tv_item);
        mImg = findViewById(R.id.iv_vip_level);
    }
    @Override
    public ImageView scaleView() {
        return mImg;
    }

    @Override
    public TextView scaleView2() {
        return mContent;
    }

    /**
     * When selected, the text is opaque white and the image is at full alpha 255. Otherwise the
     * text uses alpha byte 0x80 (128 of 255) on white, and the image alpha is also 128, so both
     * fade by about half.
     */
    @Override
    public void highlight(boolean b) {
        if (b){
            mContent.setTextColor(Color.parseColor("#ffffffff"));
            mImg.setImageAlpha(255);
        }else{
            mContent.setTextColor(Color.parseColor("#80ffffff"));
            mImg.setImageAlpha(128);
        }
    }

    public void setContent(String s) {
        mContent.setText(s);
    }

    public void setImage(String imageUrl) {
        // The 20dp corner radius is converted to pixels for the current screen. The same mipmap is
        // used for both error and placeholder, so a failed load looks the same as a load still in
        // progress.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 20)));
        Glide.with(getContext()).load(imageUrl).error(R.mipmap.ic_vip_holder).placeholder(R.mipmap.ic_vip_holder).apply(options).into(mImg);
    }

    /**
     * Changes only the image alpha and leaves the text colour as it is; the dimmed value here is
     * 127, not the 128 that highlight uses.
     */
    public void setMasking(boolean b) {
        if (b){
            mImg.setImageAlpha(255);
        }else{
            mImg.setImageAlpha(127);
        }
    }
}
