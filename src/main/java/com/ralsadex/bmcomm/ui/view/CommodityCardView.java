/*
 * Base card that shows one commodity. A subclass supplies a layout id, and the constructor
 * inflates that layout into this card through data binding. The subclass's initView then passes
 * the inflated child views to the setters here. Each subclass's initData binds an entity and calls
 * addTip, which rebuilds the tips row with one styled TextView per tip. Image loading, aspect
 * ratio, corner radius and element height all act on the views registered in initView, so initView
 * must have run before any of them is called.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Binding is the generated binding class for the layout that getLayoutId returns.
 */
public abstract class CommodityCardView<Binding extends ViewDataBinding> extends BaseCardView {

    /**
     * Assigned in initDataBinding before initView runs, so subclasses can read their child views
     * from it inside initView.
     */
    protected Binding binding;
    private TextView title, currentPrice, originalPrice;
    private ViewGroup tips;
    /**
     * Container whose height setElementHeight changes; subclasses register it with setLayout.
     */
    private ViewGroup layout_2;
    protected FixedRatioImageView image;
    protected ImageView smallIcon;
    private TextView subtitle;
    private CardView cardLayout;

    //tag 默认左右间距 单位:dp
    public static final int TIP_HORIZONTAL_PADDING = 4;
    //tag 默认tip之间间距 单位:dp
    public static final int TIP_MARGIN_END = 5;

    public CommodityCardView(Context context) {
        super(context);
        // initDataBinding must come first, because subclass initView implementations read binding,
        // which stays null until the layout is inflated.
        initDataBinding(context);
        initView();
    }

    public CommodityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataBinding(context);
        initView();
    }

    private void initDataBinding(Context context) {
        //获取布局填充器，用于加载布局，不用findViewById
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int layoutID = getLayoutId();
        // true:说明布局会被加入到当前ViewGroup中去
        binding = DataBindingUtil.inflate(inflater, layoutID, this, true);
    }

    public abstract void initData(CommodityEntity commodityEntity);

    protected abstract void initView();

    protected abstract int getLayoutId();

    public void removeAllTips(){
        tips.removeAllViews();
    }

    /**
     * Member tips take precedence: when getMemberTip is non-null they are shown in outline style,
     * otherwise getTip is shown filled. With neither, the row is emptied so tips from a previously
     * bound entity do not remain.
     */
    public void addTip(CommodityEntity commodityEntity){
        if (commodityEntity.getMemberTip() != null){
            addTip(commodityEntity.getMemberTip(), CommodityEntity.TYPE.MEMBER_TIP);
        }else if (commodityEntity.getTip() != null){
            addTip(commodityEntity.getTip(), CommodityEntity.TYPE.TIP);
        }else {
            removeAllTips();
        }
    }

    public void addTip(List<CommodityEntity.Tip> tipList, CommodityEntity.TYPE type) {
        // Any tips already shown are replaced by the new ones.
        removeAllTips();
        // isAdded is true for a null or empty list, so in that case the row is left empty after
        // the clear above.
        if (isAdded(tipList))
            return;
        for (CommodityEntity.Tip tip : tipList){
            addTipView(tip,type);
        }
    }

    public void addTip(CommodityEntity.Tip tip, CommodityEntity.TYPE type) {
        removeAllTips();
        if (isAdded(tip))
            return;
        addTipView(tip,type);
    }

    /**
     * True when there is nothing to add (null or empty list) or the tips row already has children;
     * callers stop early on true.
     */
    public boolean isAdded(List<CommodityEntity.Tip> tipList) {
        return tipList == null || tipList.size() == 0 || tips.getChildCount() > 0;
    }

    public boolean isAdded(CommodityEntity.Tip tip) {
        return tip == null || tips.getChildCount() > 0;
    }

    /**
     * Appends one tip and gives it an end margin of TIP_MARGIN_END dp before the next tip. The
     * cast requires the tips container to give its children MarginLayoutParams.
     */
    public void addTipView(CommodityEntity.Tip tip, CommodityEntity.TYPE type) {
        tips.addView(newTip(tip.getTextContent(),tip.getTipColor(),tip.getTextSize(), type));
        ((ViewGroup.MarginLayoutParams)tips.getChildAt(
                tips.getChildCount() - 1).getLayoutParams()).setMarginEnd(dp2px(TIP_MARGIN_END));
    }

    /**
     * Builds a tip label with a 2 dp rounded background and a 0.5 dp border in the tip color.
     */
    private TextView newTip(String s, int color, int textSize, CommodityEntity.TYPE type){
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setText(s);
        GradientDrawable sd = new GradientDrawable();
        sd.setCornerRadius(dp2px(2));
        sd.setStroke(dp2px(0.5f),color);
        // MEMBER_TIP gets an outline look (transparent fill, text in the tip color); every other
        // type gets a solid fill in the tip color with white text.
        if (type == CommodityEntity.TYPE.MEMBER_TIP){
            sd.setColor(Color.TRANSPARENT);
            textView.setTextColor(color);
        }else {
            sd.setColor(color);
            textView.setTextColor(ColorUtils.getColor(R.color.color_white));
        }
        textView.setBackground(sd);
        // A textSize of 0 keeps the TextView's default size; any other value is applied in sp by
        // setTextSize.
        if (textSize != 0)
            textView.setTextSize(textSize);
        int pSpec = dp2px(TIP_HORIZONTAL_PADDING);
        textView.setPadding(pSpec,0,pSpec,0);
        return textView;
    }

    /**
     * 加载图片
     *
     * @param imgUrl   商品图片
     * @param iconUrl  商品小图标
     */
    public void loadImgUrl(String imgUrl, String iconUrl) {
        // Without a valid URL, the view's earlier Glide load is cleared, so an image from a
        // previous call is not left showing; the small icon below follows the same rule.
        if (ValidUtils.isValidData(imgUrl))
            Glide
                    .with(image.getContext())
                    .load(imgUrl)
                    .placeholder(new PlaceHolderDrawable(getContext()))
                    .into(image);
        else
            Glide.with(image).clear(image);
        if (ValidUtils.isValidData(iconUrl))
            Glide.with(smallIcon.getContext())
                    .load(iconUrl)
                    .into(smallIcon);
        else
            Glide.with(smallIcon).clear(smallIcon);
    }

    public FixedRatioImageView getImage() {
        return image;
    }

    public void setImage(FixedRatioImageView image) {
        this.image = image;
    }

    /**
     * Passes height/width as the ratio that FixedRatioImageView multiplies its width by. A 300 by
     * 200 measure gives 0.667, so a 360 px wide image is measured 240 px high.
     */
    public void setImageMeasure(int width, int height){
        image.setAspectRatio((float) height / (float) width);
    }

    public ImageView getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(ImageView smallIcon) {
        this.smallIcon = smallIcon;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(TextView currentPrice) {
        this.currentPrice = currentPrice;
    }

    public TextView getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(TextView originalPrice) {
        this.originalPrice = originalPrice;
        // ORs the strike-through flag into the existing paint flags, so the original price is
        // drawn crossed out and other flags are kept.
        this.originalPrice.getPaint().setFlags(this.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public ViewGroup getTips() {
        return tips;
    }

    public void setTips(ViewGroup tips) {
        this.tips = tips;
    }

    public void setCardLayout(CardView cardLayout) {
        this.cardLayout = cardLayout;
    }

    public void setLayout(ViewGroup layout) {
        this.layout_2 = layout;
    }

    @Override
    public void setCornerRadius(float radius) {
        // Also rounds the inner CardView; cardLayout is set only through setCardLayout, so
        // initView must have run first.
        super.setCornerRadius(radius);
        cardLayout.setRadius(radius);
    }

    /**
     * Sets the registered container's height in pixels, then reassigns the params so the change is
     * laid out again.
     */
    public void setElementHeight(int elementHeight) {
        ViewGroup.LayoutParams layoutParams = layout_2.getLayoutParams();
        layoutParams.height = elementHeight;
        layout_2.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels through AutoSizeUtils with the context's display metrics; at a density
     * of 2, 4 dp becomes 8 px.
     */
    public int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(getContext(), dpValue);
    }
}
