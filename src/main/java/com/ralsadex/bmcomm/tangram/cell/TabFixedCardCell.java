/*
 * Builds a fixed tab strip from the tabContents array and shows it in the card view. Tapping a tab
 * refreshes the parent card with that tab's actionParams and notifies an optional ITabSelected
 * service. When the parent uses a sticky layout helper, stick and unstick events go to an optional
 * IStick service. onParseJson must run before binding because it builds the item list and looks up
 * both services. postBindView reapplies the background and items on each bind.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.ralsadex.bmcomm.tangram.servicemanager.IStick;
import com.ralsadex.bmcomm.tangram.servicemanager.ITabSelected;
import com.ralsadex.bmcomm.ui.view.TabFixedCardView;
import com.ralsadex.bmcomm.ui.view.TabFixedCardViewItem;
import com.tmall.wireless.tangram.MVHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * tab + 数据页 卡片
 */
public class TabFixedCardCell extends BaseCardCell<TabFixedCardView> {

    public final static String TAB_CONTENTS = "tabContents";
    public final static String POSITION = "position";
    public final static String SELECTED_INDEX = "selectedIndex";

    private JSONArray tabContents;
    private String position;
    /**
     * Starts as the parsed value and is overwritten by each tab tap.
     */
    private int selectedIndex;

    private List<TabFixedCardViewItem.TabFixedItemEntity> list;

    private ITabSelected tabSelected;

    private IStick stick;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        selectedIndex = data.optInt(SELECTED_INDEX);
        position = data.optString(POSITION);

        tabContents = data.optJSONArray(TAB_CONTENTS);
        // An empty array replaces a missing one, so the parsing below and the later
        // optJSONObject(index) calls never see null.
        if (tabContents == null) {
            tabContents = new JSONArray();
        }
        list = TabContent.parseJson(tabContents);

        // Either service may be absent. Each one is null-checked before use.
        tabSelected = serviceManager.getService(ITabSelected.class);
        stick = serviceManager.getService(IStick.class);
    }

    @Override
    public void onBindViewOnce(@NonNull TabFixedCardView view) {
        super.onBindViewOnce(view);
        view.setSelectedIndex(selectedIndex);
        view.setPosition(position);
        // elementHeight is treated as dp and converted to pixels here.
        view.setElementHeight(AutoSizeUtils.dp2px(view.getContext(), elementHeight));
        view.setItemEntities(list);
        // Margin index 3 is left and index 1 is right, in top, right, bottom, left order.
        view.setMarginLeft(style.margin[3]);
        view.setMarginRight(style.margin[1]);
        view.initData();

        view.setOnTabSelectListener(index -> {
            selectedIndex = index;
            view.setSelectedIndex(index);
            // An index with no object entry skips the refresh, but tabSelected is still notified.
            // A tab without actionParams passes null to refreshCard.
            JSONObject data = tabContents.optJSONObject(index);
            if (data != null) {
                refreshCard(parentId, data.optJSONObject("actionParams"));
            }
            if (tabSelected != null) {
                tabSelected.onTabSelected(selectedIndex,"");
            }
        });

        // Only a StickyLayoutHelper gets a listener. Other layouts produce no IStick calls.
        LayoutHelper helper = parent.getExistLayoutHelper();
        if (helper instanceof StickyLayoutHelper) {
            ((StickyLayoutHelper) helper).setStickyListener(new StickyLayoutHelper.StickyListener() {
                @Override
                public void onSticky(int position, View view) {
                    if (stick != null) {
                        stick.celling(true);
                    }
                }

                @Override
                public void onUnSticky(int position, View view) {
                    if (stick != null) {
                        stick.celling(false);
                    }
                }
            });
        }
    }

    @Override
    public void postBindView(@NonNull TabFixedCardView view) {
        super.postBindView(view);
        // A style color of 0 counts as unset and falls back to the parent's color, so 0 (fully
        // transparent) can't be set on this card itself.
        int bgColor = style.bgColor;
        view.setBackgroundColor(bgColor != 0 ? bgColor : parent.style.bgColor);
        // Items and initData run again on every bind, on top of the setup in onBindViewOnce.
        view.setItemEntities(list);
        view.initData();
    }

    // 页签单个元素数据解析内部实体类
    static class TabContent {

        /**
         * These are the JSON keys read for each tab. Spellings such as "subtitleDefaulltFontSize"
         * must match the incoming data exactly.
         */
        public final static String SUBTITLE_CONTENT = "subtitleContent";
        public final static String TITLE_CONTENT = "titleContent";
        public final static String DIVIDER_COLOR = "dividerColor";
        public final static String DIVIDER_HEIGHT = "dividerHeight";
        public static final String SUBTITLE_DEFAULT_COLOR = "subtitleDefaultColor";
        public static final String SUBTITLE_SELECTED_COLOR = "subtitleSelectedColor";
        public static final String SUBTITLE_DEFAULLT_FONT_SIZE = "subtitleDefaulltFontSize";
        public static final String SUBTITLE_SELECTED_FONT_SIZE = "subtitleSelectedFontSize";
        public static final String TITLE_DEFAULT_FONT_SIZE = "titleDefaultFontSize";
        public static final String TITLE_DEFAULT_COLOR = "defaultColor";
        public static final String TITLE_SELECTED_FONT_SIZE = "titleSelectedFontSize";
        public static final String TITLE_SELECTED_COLOR = "selectedColor";
        public static final String RED_POINT_STATUS = "redPointStatus";
        public static final String SUBTITLE_DEFAULT_BG_COLOR = "subtitleDefaultBgColor";
        public static final String SUBTITLE_SELECTED_BG_COLOR = "subtitleSelectedBgColor";

        // 解析每个元素的属性
        public static List<TabFixedCardViewItem.TabFixedItemEntity> parseJson(JSONArray dataArr) {
            // The result has the same length and order as dataArr, and an empty array gives an
            // empty list.
            List<TabFixedCardViewItem.TabFixedItemEntity> list = new ArrayList<>();

            for (int i = 0; i < dataArr.length(); i++) {
                // Each array entry must be a JSON object, because item is read without a null
                // check.
                JSONObject item = dataArr.optJSONObject(i);
                TabFixedCardViewItem.TabFixedItemEntity tabFixedItemEntity = new TabFixedCardViewItem.TabFixedItemEntity();
                // Missing strings become "", missing ints 0 and a missing redPointStatus false.
                tabFixedItemEntity.setTitleContent(item.optString(TITLE_CONTENT));
                tabFixedItemEntity.setSubtitleContent(item.optString(SUBTITLE_CONTENT));
                //默认标题文字大小
                tabFixedItemEntity.setTitleDefaultFontSize(item.optInt(TITLE_DEFAULT_FONT_SIZE));
                //默认标题颜色
                tabFixedItemEntity.setTitleDefaultColor(item.optString(TITLE_DEFAULT_COLOR));
                //副标题默认文字大小
                tabFixedItemEntity.setSubtitleDefaulltFontSize(item.optInt(SUBTITLE_DEFAULLT_FONT_SIZE));
                //副标题默认文字颜色
                tabFixedItemEntity.setSubtitleDefaultColor(item.optString(SUBTITLE_DEFAULT_COLOR));
                //副标题默认背景色
                tabFixedItemEntity.setSubtitleDefaultBgColor(item.optString(SUBTITLE_DEFAULT_BG_COLOR));
                //选中标题文字大小
                tabFixedItemEntity.setTitleSelectedFontSize(item.optInt(TITLE_SELECTED_FONT_SIZE));
                //选中标题颜色
                tabFixedItemEntity.setTitleSelectedColor(item.optString(TITLE_SELECTED_COLOR));
                //选中副标题文字大小
                tabFixedItemEntity.setSubtitleSelectedFontSize(item.optInt(SUBTITLE_SELECTED_FONT_SIZE));
                //选中副标题文字颜色
                tabFixedItemEntity.setSubtitleSelectedColor(item.optString(SUBTITLE_SELECTED_COLOR));
                //选中副标题背景色
                tabFixedItemEntity.setSubtitleSelectedBgColor(item.optString(SUBTITLE_SELECTED_BG_COLOR));
                //分隔条高度
                tabFixedItemEntity.setDividerHeight(item.optInt(DIVIDER_HEIGHT));
                //分隔条颜色
                tabFixedItemEntity.setDividerColor(item.optString(DIVIDER_COLOR));
                //是否显示红点
                tabFixedItemEntity.setRedPointStatus(item.optBoolean(RED_POINT_STATUS));

                list.add(tabFixedItemEntity);
            }
            return list;
        }
    }
}
