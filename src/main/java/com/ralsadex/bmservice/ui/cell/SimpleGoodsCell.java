/*
 * Shows an article card with an image, a title, a view count, a video flag and an optional corner
 * badge. Parsing collects these from JSON, and takes the section and article ids from the query of
 * the card's actionUrl. Binding reports an exposure once per article and section key through a
 * static map shared by all cells. A click records its time under the article id before reporting
 * and the base click handling. The badge is a coloured label when an icon and text are given,
 * otherwise a "新" badge for new articles. onRefresh clears it once neither applies, and ad titles
 * are shortened and prefixed with an ad image.
 */
package com.ralsadex.bmservice.ui.cell;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.base.TangramExposureSupport;
import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.ImageCellContent;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmcomm.tangram.view.AdDrawable;
import com.ralsadex.bmcomm.tangram.view.SmallIconDrawable;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.report.ArticleReport;
import com.ralsadex.bmservice.ui.view.SimpleGoodsView;
import com.ralsadex.bmservice.utils.VipFormatUtils;
import com.ralsadex.bmservice.utils.VipMMKVUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 文章 -- 文章(視頻/左圖/無封面/廣告)
 *
 */
public class SimpleGoodsCell extends BaseCardCell<SimpleGoodsView> {

    /**
     * Field name suffixes aside, these three hold the cover image, title and read-count contents,
     * each parsed from its own JSON section.
     */
    private ImageCellContent imageCellContentGoods = new ImageCellContent();
    private TextCellContent titleCellContext = new TextCellContent();
    private TextCellContent watchCellContext = new TextCellContent();
    private boolean hasVideo;
    private boolean hasAd;
    private String articleId,sectionId;

    private String smallIcon,labelIcon,labelContent;
    /**
     * Kept from binding so that setIconBg and onRefresh can change the badge later; both depend on
     * onBindViewOnce having run first.
     */
    private ImageView smallIconView;

    @Override
    public void onParseJson(JSONObject cardData, MVHelper helper) {
        super.onParseJson(cardData, helper);
        imageCellContentGoods.setServiceManager(serviceManager);
        JSONObject imgParams = cardData.optJSONObject("imgParams");
        if(imgParams != null){
            // smallIcon is only read when imgParams exists; imgParams itself, possibly null, is
            // still handed to the image content.
            smallIcon = imgParams.optString("smallIcon");
        }
        imageCellContentGoods.onParseJson(imgParams, helper);

        JSONObject labelParams = cardData.optJSONObject("labelParams");
        if(labelParams != null){
            labelIcon = labelParams.optString("icon");
            labelContent =labelParams.optString("content");
        }

        titleCellContext.onParseJson(cardData.optJSONObject("titleParams"),helper);
        watchCellContext.onParseJson(cardData.optJSONObject("readCount"),helper);
        hasVideo = cardData.optBoolean("hasVideo");
        // optString returns an empty string for a missing key, so this equals check cannot hit
        // null.
        hasAd = cardData.optString("tips").equals("ad");

        // Only the first two corner values are kept and the last two are zeroed; e.g. {8,8,8,8}
        // becomes {8,8,0,0} for the image.
        if (corners != null && corners.length == 4){
            int[] corner = {corners[0],corners[1],0,0};
            imageCellContentGoods.setCorners(corner);
        }
        // The ids are read from the parsed actionUrl and later form the exposure key and the
        // new-article key.
        Bundle bundle = TangramCellClickSupport.getBundle( TangramCellClickSupport.getUri(actionUrl));
        sectionId = bundle.getString("sectionId");
        articleId = bundle.getString("articleId");

    }

    @Override
    public void onBindViewOnce(SimpleGoodsView pureCell) {
        super.onBindViewOnce(pureCell);

        // The key is articleId followed by sectionId, e.g. "12" and "7" give "127"; a present key
        // means this article was already reported, so scrolling back does not report again.
        if(serviceManager != null && !TangramExposureSupport.exposureMap.containsKey(articleId + sectionId)){
            TangramExposureSupport.exposureMap.put(articleId + sectionId,true);
            ArticleReport.sendArticleShow(trackParams,pos,serviceManager.getService(RecyclerView.class));
        }

        pureCell.setOnClickListener((v)->{
            // The click time is stored first, then the click report is sent, and only then does
            // the base class handle the click.
            AppMmkv.get("isArticleNew", false).setLong(articleId,System.currentTimeMillis());
            ArticleReport.sendArticleClick(trackParams,v,pos);
            super.onClick(v);
        });

        // Data binding is turned off before binding the title, because the title text is set by
        // hand just below.
        titleCellContext.setUseDataBinding(false);
        imageCellContentGoods.onBindView(pureCell.getImageView());
        titleCellContext.onBindView(pureCell.getTitleView());
        // The raw read-count text is passed through formatViewNum before it is shown.
        pureCell.setWatchNum(VipFormatUtils.formatViewNum(watchCellContext.getTextContent()));
        // For ads, the shortened title with the ad icon replaces the plain title text.
        if(hasAd) pureCell.getTitleView().setText(getAdSpannableString(pureCell.getContext(),pureCell.getTitleView().getPaint())); //增加广告icon
        else pureCell.getTitleView().setText(titleCellContext.getTextContent());

        pureCell.setHasVideo(hasVideo);

        smallIconView = pureCell.getFlagImg();
        // A label takes priority; the "新" badge is considered only when there is no label.
        if(isLabel()){
            if(labelIcon.equals("small_icon_blue")){
                // Each label colour gets its own start and end gradient with a 6 dp interval; any
                // other icon name leaves the badge background as it was.
                setIconBg(6,labelContent,0xff4669ee,0xff5e95ff);
            }else if(labelIcon.equals("small_icon_yellow")){
                setIconBg(6,labelContent,0xfff89739,0xfff0b22c);
            }else if(labelIcon.equals("small_icon_red")){
                setIconBg(6,labelContent,0xffe64c3d,0xffff686f);
            }
        }else {
            // All three must hold: a valid smallIcon, the value small_icon_new, and the article
            // still counting as new.
            if(ValidUtils.isValidData(smallIcon) && smallIcon.equals("small_icon_new") && VipMMKVUtils.isNewArticle(articleId)) {
                smallIconView.setBackground(new SmallIconDrawable.Builder()
                        .setTextContent("新").setStartColor(0xffe64c3d).setEndColor(0xffff686f)
                        .build(pureCell.getContext()));
            } else {
                // Clearing to resource 0 removes a badge left on a reused view by an earlier item.
                smallIconView.setBackgroundResource(0);
            }
        }

    }

    /**
     * True only when both the label icon and the label text pass isValidData.
     */
    public boolean isLabel(){
        return ValidUtils.isValidData(labelIcon) && ValidUtils.isValidData(labelContent);
    }

    /**
     * The interval is given in dp and converted to pixels; smallIconView must already be set by
     * binding.
     */
    public void setIconBg(int interval,String content,int startColor,int endColor){
        smallIconView.setBackground(new SmallIconDrawable.Builder()
                .setTextContent(content).setStartColor(startColor).setEndColor(endColor).setInterval(Style.dp2px(interval))
                .build(smallIconView.getContext()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The badge is cleared only when there is no label and the article is no longer new;
        // otherwise it is left as bound.
        if(!(isLabel() || VipMMKVUtils.isNewArticle(articleId)) && smallIconView!=null){
            smallIconView.setBackgroundResource(0);
        }
    }

    @Override
    public void postBindView(SimpleGoodsView pureView) {
        super.postBindView(pureView);
        imageCellContentGoods.onPostBindView(pureView.getImageView());
    }

    @Override
    public void unbindView(SimpleGoodsView pureView) {
        super.unbindView(pureView);
        imageCellContentGoods.onUnbindView(pureView.getImageView());
    }

    /**
     * Scans growing prefixes of the title and stops at the first one wider than 240 dp. That
     * prefix, already just over the limit, is kept with "..." appended. The full title is never
     * measured, and a title under two characters skips the loop.
     */
    private SpannableString getAdSpannableString(Context context, Paint paint){
        String title = titleCellContext.getTextContent();

        int maxWidth = AutoSizeUtils.dp2px(context,240);

        for (int i = 1; i < title.length(); i++) {
            if (paint.measureText(title.substring(0,i)) > maxWidth){
                title = title.substring(0,i) + "...";
                break;
            }
        }

        // Two spaces are added: the span below replaces the first with the ad drawable, and the
        // second keeps a gap before the text.
        title = "  " + title;
        SpannableString spannableString = new SpannableString(title);
        // The image span covers only index 0, so the ad icon takes the place of exactly one
        // character.
        spannableString.setSpan(new ImageSpan(new AdDrawable(context), ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
