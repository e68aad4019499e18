/*
 * Turns a list of CMS collections into a flat list of typed Data rows for a RecyclerView, and
 * builds the grid layout manager and item decoration that size and space those rows by their type.
 * translate walks each collection in order, stamps its beans with channel title, column index,
 * content position and a BI position string, and appends header, item, bottom or single wrapper
 * rows by style. The column counter lives on the singleton and keeps rising across translate calls
 * until resetColumnCount is called. The span lookup and decoration index the exact list they are
 * given by adapter position, so they must get the same list the adapter shows. destroyOldAd
 * releases ad views held by rows of an old list.
 */
package com.ralsadex.tcast.main.video;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.ad.CSJAdData;
import com.ralsadex.tcast.ad.GDTAdData;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒资布局中的 转换类
 */
public class CommonMediaHelper {
    private static final String TAG = CommonMediaHelper.class.getSimpleName();
    /**
     * Style codes shared by CommonCollection.style and Data.type; some codes in the switches below
     * appear only as raw numbers such as 15, 20, 42, 44, 46 and 47.
     */
    public static final int TYPE_CAROUSEL = 0;
    private static final int TYPE_SELECTION = 1;
    private static final int TYPE_SELECTION_V2 = 2;
    private static final int TYPE_GUIDELINE = 3;
    private static final int TYPE_TOPIC = 4;
    private static final int TYPE_SLIDE = 5;
    private static final int TYPE_AD = 10;

    private static final int TYPE_GAME_CENTER = 9;
    private static final int TYPE_REPLACEABLE_SELECTION = 13;

    public static final int TYPE_TEMPLATE_FUNCTION_ENTRANCE = 14;

    public static final int TYPE_TEMPLATE_FUNCTION_ENTRANCE_IMMERSION = 22;
    public static final int TYPE_CAROUSEL_IMMERSION = 21;
    //横版海报模板
    public static final int TYPE_APP_HORIZONTAL = 11;

    //豎版海报模板
    public static final int TYPE_APP_VERTICAL = 12;

    public static final int TYPE_TOOLS_ENTRANCE = 23;

    public static final int TYPE_TABS = 24;


    /**
     * Column index stamped into beans and BI strings; it grows by one per collection across
     * translate calls and is only zeroed by resetColumnCount.
     */
    private int columnCount;

    private CommonMediaHelper() {
    }

    /**
     * Holder idiom: the instance is created when the holder class is first initialized, on the
     * first getInstance call, and JVM class initialization makes that creation happen once.
     */
    private static class SingleHolder {
        private final static CommonMediaHelper instance = new CommonMediaHelper();
    }

    public static CommonMediaHelper getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean interceptBottomConnect = false;

    public boolean isInterceptBottomConnect() {
        return interceptBottomConnect;
    }

    public void setInterceptBottomConnect(boolean interceptBottomConnect) {
        this.interceptBottomConnect = interceptBottomConnect;
    }

    /**
     * The grid has 60 spans so it divides evenly into 2, 3, 4 and 5 columns; rows of any type not
     * listed take the full width.
     */
    public GridLayoutManager getLayoutManager(Context context, List<Data> dataList) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 60);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads dataList live, so the list must stay in step with the adapter's
                // items or positions will map to the wrong type.
                int type = dataList.get(position).type;
                int span = layoutManager.getSpanCount();
                switch (type) {
                    case 20:
                    case TYPE_TOOLS_ENTRANCE:
                    case 42:
                        // Types 20, 23 and 42 get 60 / 2 = 30 spans, two per row.
                        span = span / 2;
                        break;
                    case 15:
                        // Type 15 gets 60 / 4 = 15 spans, four per row; translate emits this type
                        // for immersion function entrance items.
                        span = span / 4;
                        break;
                    case TYPE_AD:
                        // Ad rows get 60 / 3 = 20 spans, three per row, which matches the
                        // three-way padding in portraitRect.
                        span = span / 3;
                        break;
                    case TYPE_TEMPLATE_FUNCTION_ENTRANCE:
                        // Function entrance rows get 60 / 5 = 12 spans, five per row.
                        span = span / 5;
                        break;
                }
                return span;
            }
        });

        return layoutManager;
    }

    /**
     * Horizontal insets depend on the row type and, for multi-column rows, on the bean's position
     * field that addVideoColumn sets; unlisted types get no horizontal inset from this decoration.
     */
    public RecyclerView.ItemDecoration getItemOffsetDecoration(List<Data> dataList) {

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Looks up the row in dataList by adapter position, so the position must be a
                // valid index into that list.
                int position = parent.getChildAdapterPosition(view);
                int type = dataList.get(position).type;

                switch (type) {
                    case TYPE_SLIDE:
                        outRect.left = ConvertUtils.dp2px(0);
                        break;

                    // Type 44 is the replaceable bottom row built by createBottomReplaceItem.
                    case 44:
                        outRect.right = ConvertUtils.dp2px(16);
                        outRect.left = ConvertUtils.dp2px(16);
                        break;
                    case TYPE_CAROUSEL_IMMERSION: {
                        outRect.right = ConvertUtils.dp2px(16);
                        outRect.left = ConvertUtils.dp2px(16);
                    }
                    break;
                    // Two-per-row cells alternate outer and inner margins by the bean's position
                    // parity.
                    case 42: {
                        CommonBean topicCollection = (CommonBean) dataList.get(position).data;
                        landscapeRect(outRect, topicCollection.position);
                    }
                    break;
                    case 20: {
                        CommonBean topicCollection = (CommonBean) dataList.get(position).data;
                        landscapeRect(outRect, topicCollection.position);
                    }
                    break;
                    // Types 46 and 47 wrap a whole list in one row, for slide tabs and tools
                    // entrance respectively.
                    case 46:
                    case 47: {
                        outRect.left = ConvertUtils.dp2px(0);
                    }
                    break;
                    case TYPE_TOOLS_ENTRANCE: {
                        CommonBean commonBean = (CommonBean) dataList.get(position).data;
                        landscapeRect(outRect, commonBean.position);
                    }
                    break;
                    // Ad cells need a CommonBean payload; the cast fails for any other payload.
                    case TYPE_AD: {
                        CommonBean topicCollection = (CommonBean) dataList.get(position).data;
                        portraitRect(outRect, topicCollection.position);
                    }
                    break;
                    case 30:
                        outRect.right = ConvertUtils.dp2px(16);
                        outRect.left = ConvertUtils.dp2px(16);
                        break;
                    // Four-per-row cells use the position modulo 4 so the first and last columns
                    // get the wider outer margin.
                    case 15: {
                        CommonBean topicCollection = (CommonBean) dataList.get(position).data;
                        immersionRect(outRect, topicCollection.position);
                    }
                    break;
                    case TYPE_TEMPLATE_FUNCTION_ENTRANCE:
                        outRect.right = ConvertUtils.dp2px(12);
                        outRect.left = ConvertUtils.dp2px(12);
                        break;
                    case TYPE_SELECTION:
                    case TYPE_SELECTION_V2:
                    case TYPE_GUIDELINE:
                    case TYPE_TOPIC:
                        outRect.right = ConvertUtils.dp2px(16);
                        outRect.left = ConvertUtils.dp2px(16);
                        break;
                    case TYPE_TABS:
                        outRect.right = ConvertUtils.dp2px(16);
                        outRect.left = ConvertUtils.dp2px(16);
                        break;
                }
                // Only the last row gets bottom spacing; it is added on top of whatever horizontal
                // insets the switch chose.
                if (position == dataList.size() - 1) {
                    outRect.bottom = ConvertUtils.dp2px(16);
                }
            }
        };
    }

    /**
     * Position 0, 2, 4 gets 16dp outside and 4dp inside on the left column; 1, 3, 5 mirror it on
     * the right. A negative position gives a negative remainder, matches no case and leaves the
     * rect unchanged.
     */
    private void landscapeRect(@NonNull Rect outRect, int position) {
        switch (position % 2) {
            case 0:
                outRect.left = ConvertUtils.dp2px(16);
                outRect.right = ConvertUtils.dp2px(4);
                break;
            case 1:
                outRect.left = ConvertUtils.dp2px(4);
                outRect.right = ConvertUtils.dp2px(16);
                break;
        }
    }

    /**
     * Three columns: remainder 0 hugs the left edge with 16dp, 1 is centered with 8dp each side, 2
     * hugs the right edge. Position 4 gives 4 % 3 = 1, the middle column.
     */
    private void portraitRect(@NonNull Rect outRect, int position) {
        switch (position % 3) {
            case 0:
                outRect.left = ConvertUtils.dp2px(16);
                outRect.right = 0;
                break;
            case 1:
                outRect.left = ConvertUtils.dp2px(8);
                outRect.right = ConvertUtils.dp2px(8);
                break;
            case 2:
                outRect.left = 0;
                outRect.right = ConvertUtils.dp2px(16);
                break;
        }
    }

    /**
     * Four columns: remainder 0 gets 21dp left and 15dp right, 1 and 2 get 15dp both sides, 3 gets
     * 15dp left and 20dp right. Position 7 gives 7 % 4 = 3, the right column.
     */
    private void immersionRect(@NonNull Rect outRect, int position) {
        switch (position % 4) {
            case 0:
                outRect.left = ConvertUtils.dp2px(21);
                outRect.right = ConvertUtils.dp2px(15);
                break;
            case 1:
            case 2:
                outRect.left = ConvertUtils.dp2px(15);
                outRect.right = ConvertUtils.dp2px(15);
                break;
            case 3:
                outRect.left = ConvertUtils.dp2px(15);
                outRect.right = ConvertUtils.dp2px(20);
                break;
        }
    }

    /**
     * Rows whose payload is neither ad type, or whose ad has no view, are skipped.
     */
    public void destroyOldAd(List<Data> list) {

        for (Data data : list) {

            // Destroys the ad object and clears the bean's view reference before the list is
            // dropped.
            if (data.data instanceof GDTAdData) {
                if (((GDTAdData) data.data).hasView()) {
                    ((GDTAdData) data.data).getAd().destroy();
                    ((GDTAdData) data.data).setAdView(null);

                }
            } else if (data.data instanceof CSJAdData) {
                // The view is handed to TCastAdScheduler for release instead of being destroyed
                // here.
                if (((CSJAdData) data.data).hasView()) {
                    View oldView = ((CSJAdData) data.data).getAdView();
                    TCastAdScheduler.getInstance().releaseVideoAd(oldView);
                }
            }
        }
    }

    /**
     * Call before translating a fresh page so column indices and BI strings start again from 0.
     */
    public void resetColumnCount() {
        columnCount = 0;
    }

    /**
     * 媒资循环
     *
     * @param media
     * @param originBannerList 其条数计入可替换底部项的起始位置
     */
    public List<Data> translate(List<CommonCollection> media, List<Data> originBannerList, long cmsTemplateIds, String url) {
        // Each collection maps to zero or more rows; a collection whose style is unknown or whose
        // bit in cmsTemplateIds is set adds no rows but still consumes a column index.
        List<Data> list = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            CommonCollection collection = media.get(i);
            switch (collection.style) {
                case TYPE_CAROUSEL_IMMERSION:
                    // A set bit in cmsTemplateIds suppresses the matching style; here the
                    // immersion carousel list becomes a single row of type 16.
                    if ((cmsTemplateIds & 0x200000L) != 0x200000L) {
                        list.add(Data.createData(16, collection.list));
                    }
                    break;
                case TYPE_REPLACEABLE_SELECTION:
                    list.add(createChannelItem(collection, url, columnCount));
                    // length is the index the first video row will get, right after the header row
                    // just added.
                    int length = list.size();
                    addVideoColumn(list, collection, url, columnCount);
                    // subLength counts the video rows added for this collection, for example 4
                    // beans give 4.
                    int subLength = list.size() - length;
                    if (collection.hasBottom()) {
                        // first shifts past the banner rows, treated as preceding this list. If
                        // the header sits at index 5, length is 6 and with 2 banners first is 8.
                        int first = length;
                        if (originBannerList != null) {
                            first += originBannerList.size();
                        }
                        list.add(createBottomReplaceItem(collection, first, subLength, url, columnCount));
                    }
                    break;
                case TYPE_AD:
                    // Only the first bean is used and its own style becomes the row type, so an ad
                    // row takes its type from the bean rather than from TYPE_AD.
                    if (collection.list != null && collection.list.size() > 0) {
                        CommonBean bean = collection.list.get(0);
                        list.add(Data.createData(bean.style, bean));
                    }
                    break;

                case TYPE_SLIDE:
                    list.add(createChannelItem(collection, url, columnCount));
                    addSlideItem(list, collection, url, columnCount);
                    break;
                case TYPE_TABS:
                    list.add(createChannelItem(collection, url, columnCount));
                    addSlideTabsItem(list, collection, url, columnCount);
                    break;
                case TYPE_CAROUSEL:
                    // All banners go into one carousel row; BI positions use a zero-based index,
                    // for example u-0|banner-0|T for the first banner of column 0.
                    if ((cmsTemplateIds & 1L) != 1L) {
                        List<CommonBean> banner = collection.list;
                        for (int bannerIndex = 0; bannerIndex < banner.size(); bannerIndex++) {
                            CommonBean bannerBean = banner.get(bannerIndex);
                            bannerBean.channel = collection.title;
                            bannerBean.columnIndex = columnCount;
                            bannerBean.contentPosition = bannerIndex;
                            bannerBean.setBIPostion(url + "-" + columnCount + "|banner-" + (bannerIndex) + "|" + bannerBean.title);

                        }
                        list.add(Data.createData(TYPE_CAROUSEL, banner));
                    }
                    break;
                case TYPE_SELECTION_V2:
                case TYPE_SELECTION:
                    list.add(createChannelItem(collection, url, columnCount));
                    addVideoColumn(list, collection, url, columnCount);
                    if (collection.hasBottom()) {
                        list.add(createBottomItem(collection, url, columnCount));
                    }
                    break;
                case TYPE_GUIDELINE:
                    // Guideline and topic read only the first bean and expect a non-empty list; an
                    // empty list throws IndexOutOfBoundsException.
                    CommonBean guideline = collection.list.get(0);
                    guideline.channel = collection.title;
                    guideline.columnIndex = columnCount;
                    guideline.contentPosition = 0;
                    guideline.setBIPostion(url + "-" + columnCount + "|" + guideline.channel + "-" + 0 + "|" + guideline.title);
                    list.add(Data.createData(TYPE_GUIDELINE, guideline));
                    break;
                case TYPE_TOPIC:
                    CommonBean topic = collection.list.get(0);
                    topic.channel = collection.title;
                    topic.columnIndex = columnCount;
                    topic.contentPosition = 0;
                    topic.setBIPostion(url + "-" + columnCount + "|" + topic.channel + "-" + 0 + "|" + topic.title);
                    list.add(Data.createData(TYPE_TOPIC, topic));
                    break;
                // Game center rows get a header and item rows but no bottom row, even when the
                // collection has one.
                case TYPE_GAME_CENTER:
                    list.add(createChannelItem(collection, url, columnCount));
                    addVideoColumn(list, collection, url, columnCount);
                    break;
                case TYPE_TEMPLATE_FUNCTION_ENTRANCE_IMMERSION:
                    if ((cmsTemplateIds & 0x400000L) != 0x400000L) {
                        // 22 - 7 = 15, so immersion entrances produce type 15 rows, which the
                        // layout sizes four per row and pads with immersionRect.
                        addTemplateFunctionEntranceItem(list, collection, TYPE_TEMPLATE_FUNCTION_ENTRANCE_IMMERSION - 7);
                    }
                    break;
                case TYPE_TEMPLATE_FUNCTION_ENTRANCE:
                    if ((cmsTemplateIds & 0x4000L) != 0x4000L) {
                        addTemplateFunctionEntranceItem(list, collection, TYPE_TEMPLATE_FUNCTION_ENTRANCE);
                    }
                    break;
                case TYPE_TOOLS_ENTRANCE:
                    if ((cmsTemplateIds & 0x800000L) != 0x800000L) {
                        list.add(createChannelItem(collection, url, columnCount));
                        addToolsEntranceItem(list, collection, url, columnCount);
                    }
                    break;
                default:
                    break;
            }

            // Incremented after every collection, including skipped ones, so column indices match
            // positions in the media list plus any earlier calls.
            columnCount++;
        }
        return list;
    }

    /**
     * The header row's BI string ends with -0, for example u-2|T-0|rt, putting it before item
     * numbers 1 to n.
     */
    private Data createChannelItem(CommonCollection collection, String url, int index) {
        CommonChannel channelData = collection.getChannelData();
        channelData.setBIPostion(url + "-" + index + "|" + collection.title + "-0|" + channelData.rt);
        return Data.createData(TYPE_SELECTION, channelData);
    }

    private Data createBottomItem(CommonCollection collection, String url, int index) {
        CommonChannel channelData = collection.getChannelData();
        // The bottom row is numbered one past the last item: with 6 items it becomes u-2|T-7
        // followed by the bottom text.
        channelData.setBIPostion(url + "-" + index + "|" + collection.title + "-" + (collection.list.size() + 1) + "|" + channelData.bottom);
        return Data.createData(TYPE_SELECTION_V2, channelData);
    }


    /**
     * lastIndex is stored as size, the count of rows the replaceable bottom row covers, and
     * firstIndex as first, the row where they start.
     */
    private Data createBottomReplaceItem(CommonCollection collection, int firstIndex, int lastIndex, String url, int index) {
        ReplacableChannel replacableChannel = new ReplacableChannel();
        replacableChannel.bottom = collection.bottom;
        replacableChannel.param = collection.param;
        replacableChannel.type = collection.type;
        replacableChannel.first = firstIndex;
        replacableChannel.size = lastIndex;
        replacableChannel.renewalCount = collection.renewalCount;
        replacableChannel.renewalTemplateId = collection.renewalTemplateId;
        replacableChannel.title = collection.title;
        replacableChannel.setBIPostion(url + "-" + index + "|" + collection.title + "-");
        return Data.createData(44, replacableChannel);
    }

    /**
     * Adds one row per bean, typed by the bean's own style; a null or empty list adds nothing.
     */
    private void addVideoColumn(List<Data> list, CommonCollection collection, String url, int index) {

        if (collection.list != null && collection.list.size() > 0) {
            int offset = 0;
            CommonBean commonBean = collection.list.get(0);
            // When the first bean is one of these styles, positions start at 1 so the two-per-row
            // parity in landscapeRect flips: three beans get positions 1, 2, 3.
            if (commonBean.style == 21
                    || commonBean.style == 24
                    || commonBean.style == 43) {
                offset = 1;
            }
            for (int idx = 0; idx < collection.list.size(); idx++) {
                CommonBean itemBean = collection.list.get(idx);
                itemBean.channel = collection.title;
                itemBean.columnIndex = index;
                // contentPosition and the BI number are 1-based, so the first bean is 1 after the
                // header's 0.
                itemBean.contentPosition = idx + 1;
                itemBean.setBIPostion(url + "-" + index + "|" + collection.title + "-" + (idx + 1));
                // position feeds the decoration's column choice, unlike contentPosition, which
                // only counts items.
                itemBean.position = idx + offset;
                list.add(Data.createData(itemBean.style, itemBean));
            }
        }
    }

    /**
     * Unlike addVideoColumn, all beans go into one slide row; the list is assumed non-null.
     */
    private void addSlideItem(List<Data> list, CommonCollection collection, String url, int index) {
        for (int listIndex = 0; listIndex < collection.list.size(); listIndex++) {
            CommonBean itemBean = collection.list.get(listIndex);
            itemBean.channel = collection.title;
            itemBean.columnIndex = index;
            itemBean.contentPosition = listIndex + 1;
            itemBean.setBIPostion(url + "-" + index + "|" + collection.title + "-" + (listIndex + 1) + "|" + itemBean.title);
        }
        list.add(Data.createData(TYPE_SLIDE, collection.list));
    }

    /**
     * Same stamping as addSlideItem, but the list is wrapped as one row of type 46.
     */
    private void addSlideTabsItem(List<Data> list, CommonCollection collection, String url, int index) {
        for (int listIndex = 0; listIndex < collection.list.size(); listIndex++) {
            CommonBean itemBean = collection.list.get(listIndex);
            itemBean.channel = collection.title;
            itemBean.columnIndex = index;
            itemBean.contentPosition = listIndex + 1;
            itemBean.setBIPostion(url + "-" + index + "|" + collection.title + "-" + (listIndex + 1) + "|" + itemBean.title);
        }

        list.add(Data.createData(46, collection.list));
    }

    /**
     * Unlike the slide helpers, it leaves each bean's channel untouched and wraps the list as one
     * row of type 47.
     */
    private void addToolsEntranceItem(List<Data> list, CommonCollection collection, String url, int index) {

        for (int listIndex = 0; listIndex < collection.list.size(); listIndex++) {
            CommonBean itemBean = collection.list.get(listIndex);
            itemBean.columnIndex = index;
            itemBean.contentPosition = listIndex + 1;
            itemBean.setBIPostion(url + "-" + index + "|" + collection.title + "-" + (listIndex + 1) + "|" + itemBean.title);
        }


        list.add(Data.createData(47, collection.list));
    }


    /**
     * Adds one row per bean with the given type instead of wrapping the list; a null collection or
     * list adds nothing, and no BI positions are set.
     */
    private void addTemplateFunctionEntranceItem(List<Data> list, CommonCollection collection, int type) {
        if (collection == null) {
            return;
        }

        List<CommonBean> commonBeans = collection.list;
        if (commonBeans == null) {
            return;
        }

        int size = commonBeans.size();
        for (int i = 0; i < size; i++) {
            list.add(Data.createData(type, commonBeans.get(i)));
        }
    }
}
