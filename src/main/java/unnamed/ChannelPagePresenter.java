/*
 * Turns paged server lists of channel groups into the flat row list a list view shows, and swaps
 * blocks of rows on demand. A refresh or load-more request goes through RequestUtil. Its groups
 * then pass through AdBatchLoader, and translate flattens them into Data rows that the view either
 * replaces or appends. The presenter keeps page, timestamp, a running group counter and a refresh
 * stamp across calls. A swap answer is applied only while the refresh stamp it was sent with is
 * still current.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelPagePresenter extends ListContract.ListPresenter {

    /**
     * Style codes of a group; translate switches on them, and several also serve as view types for
     * the rows it emits.
     */
    public static final int TYPE_CAROUSEL = 0;//轮播剧
    public static final int TYPE_SELECTION = 1;//主推栏位
    public static final int TYPE_SELECTION_V2 = 2;//严选栏位
    public static final int TYPE_GUIDELINE = 3;//引导标签
    public static final int TYPE_TOPIC = 4;//焦点图
    public static final int TYPE_SLIDE = 5;//严选长图列表
    public static final int TYPE_GAME_CENTER = 9;  //游戏中心
    public static final int TYPE_AD = 10;    //内嵌广告
    public static final int TYPE_APP_HORIZONTAL = 11;    //横版app展示
    public static final int TYPE_APP_VERTICAL = 12;    //竖版app展示
    public static final int TYPE_REPLACABLE_SELECTION = 13;//主推栏位(可替换)
    public static final int TYPE_TEMPLATE_FUNCTION_ENTRANCE = 14;     // 模块入口
    /**
     * Index of the next group, used in the analytics position strings; it is zeroed on each
     * successful refresh and keeps running across load-more pages so numbering continues.
     */
    private int columCount = 0;
    /**
     * Server timestamp from the last refresh, sent back unchanged with every load-more page; it is
     * set to -1 before a refresh request.
     */
    private long timestamp;
    private int page;
    private String id;
    /**
     * Stamp of the current refresh, copied into each replace request so that an answer from before
     * a newer refresh is ignored.
     */
    private long refreshTime;
    /**
     * Prefix of every analytics position string; e.g. with title Home, group 2 titled Hot and item
     * X, a guideline gets Home-2|Hot-0|X.
     */
    private String BIIndexTitle;
    /**
     * Handles the answer to a block swap started by replace; the request object carries the row
     * range to overwrite.
     */
    private RequestUtil.PairCallback<SingleSelectionResponse, BottomReplaceData> replaceRequestCallBack = new RequestUtil.PairCallback<SingleSelectionResponse
            , BottomReplaceData>() {

        @Override
        public void onSuccessResponse(SingleSelectionResponse result, BottomReplaceData request) {
            if (isDestroyed()) return;
            // Rows may have moved since the request was sent, so an answer from before the latest
            // refresh is dropped.
            if (request.refreshTime != refreshTime) {
                return;
            }
            request.requesting = false;
            // The answer must hold exactly as many items as the block, otherwise no row is
            // touched.
            if (result.data == null || result.data.list == null || result.data.list.size() != request.size) {
                return;
            }
            List<Data> list = mView.getData();
            // Overwrites each row in the block with the new item, keeping the old item's position
            // so numbering stays the same; e.g. first 5, size 3 replaces rows 5, 6 and 7. A row
            // whose data is not a CommonBean is left in place and its new item is skipped.
            for (int i = 0; i < request.size; i++) {
                Data holder = list.get(request.first + i);
                if (holder.data != null && holder.data instanceof CommonBean) {
                    CommonBean bean = result.data.list.get(i);
                    CommonBean src = (CommonBean) holder.data;
                    bean.position = src.position;
                    holder.data = bean;
                }
            }
            // The row right after the block is the footer built by createBottomReplaceItem; it
            // takes the renewal count from the answer.
            Data holder = list.get(request.first + request.size);
            if (holder.data instanceof BottomReplaceData) {
                ((BottomReplaceData) holder.data).renewalCount = result.data.renewalCount;
                ((BottomReplaceData) holder.data).requesting = false;//有数据时
            }
            // Only views that support partial updates are told which range changed.
            if (mView instanceof ReplaceableDataView) {
                ((ReplaceableDataView<?>)mView).notifyDataReplaced(request.first,request.size);
            }
        }

        @Override
        public void onErrorResponse(BottomReplaceData request) {
            //没数据时
            request.requesting = false;
            // Clearing the flag above lets a later replace call send a new request; the user sees
            // a failure toast.
            ToastUtil.showToastResId(mView.getContext(),R.string.request_fail);
        }
    };

    /**
     * Handles the first page: on success it resets the group counter and keeps the server
     * timestamp for later pages. AdBatchLoader then fills the ad slots before the rows replace the
     * view's list.
     */
    private RequestUtil.ResultCallback<SelectionListResponse> refreshCallBack = new RequestUtil.ResultCallback<SelectionListResponse>() {
        @Override
        public void onSuccessResponse(SelectionListResponse result) {
            if (isDestroyed()) return;
            columCount = 0;
            timestamp = result.timestamp;
            final List<VideoChannelGroup> lists = result.data;
            // An empty first page is shown as an error.
            if (lists == null || lists.size() <= 0) {
                mView.showError();
                refreshComplete();
                return;
            }
            // Rows are built only after the ad slots are loaded; the callback checks again for
            // destruction because the view may be gone by then.
            new AdBatchLoader(mView.getContext(), lists, new AdBatchLoader.AdLoadCallback() {
                @Override
                public void onResult(final List<VideoChannelGroup> lists) {
                    if (isDestroyed()) return;
                    final List<Data> datas = translate(lists, false);
                    mView.refeshData(datas);
                    refreshComplete();
                }
            }).loadAdsForSlots();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) return;
            mView.showError();
            refreshComplete();
        }
    };
    /**
     * Same flow as the refresh handler, but rows are appended and an empty page means the end of
     * the list.
     */
    private RequestUtil.ResultCallback<SelectionListResponse> loadMoreCallBack = new RequestUtil.ResultCallback<SelectionListResponse>() {
        @Override
        public void onSuccessResponse(SelectionListResponse result) {
            if (isDestroyed()) return;
            final List<VideoChannelGroup> lists = result.data;
            if (lists == null || lists.size() <= 0) {
                mView.showNoMore();
                loadComplete();
                return;
            }
            new AdBatchLoader(mView.getContext(), lists, new AdBatchLoader.AdLoadCallback() {
                @Override
                public void onResult(final List<VideoChannelGroup> lists) {
                    if (isDestroyed()) return;
                    List<Data> datas = translate(lists, true);
                    mView.moreData(datas);
                    loadComplete();
                }
            }).loadAdsForSlots();
        }

        @Override
        public void onErrorResponse() {
            // Rolls back the page counter before the destroyed check so the next load-more asks
            // for the same page again.
            page--;
            if (isDestroyed()) return;
            mView.showLoadError();
            loadComplete();
        }
    };

    public ChannelPagePresenter(ListContract.ListView2 view, String title, String id) {
        super(view);
        BIIndexTitle = title;
        this.id = id;
    }

    /**
     * Flattens groups in order into rows, one switch case per group style; every group, even one
     * of unknown style, advances columCount. isLoadingMore means the rows will be appended after
     * what the view already holds.
     */
    private List<Data> translate(List<VideoChannelGroup> lists, boolean isLoadingMore) {
        List<Data> arr = new ArrayList<Data>();
        VideoChannelGroup group = null;
        for (int i = 0; i < lists.size(); i++) {
            group = lists.get(i);
            switch (group.style) {
                case TYPE_GUIDELINE:
                    // Guideline and topic groups show only their first item, tagged with the group
                    // title.
                    CommonBean guideline = group.list.get(0);
                    guideline.channel = group.title;
                    guideline.setBIPostion(BIIndexTitle + "-" + columCount + "|" + guideline.channel + "-"
                            + "0|" + guideline.title);
                    arr.add(Data.createData(TYPE_GUIDELINE, guideline));
                    break;
                case TYPE_TOPIC:
                    CommonBean topic = group.list.get(0);
                    topic.channel = group.title;
                    topic.setBIPostion(BIIndexTitle + "-" + columCount + "|" + topic.channel + "-"
                            + "0|" + topic.title);
                    arr.add(Data.createData(TYPE_TOPIC, topic));
                    break;
                // Selection groups become a header row, one row per video and, if the group has
                // one, a footer row.
                case TYPE_SELECTION:
                case TYPE_SELECTION_V2:
                    createChannelItem(arr, group, columCount);
                    addVideoColumn(arr, group, columCount);
                    if (group.hasBottom()) {
                        createBottomItem(arr, group, columCount);
                    }
                    break;
                case TYPE_GAME_CENTER:
                    createChannelItem(arr, group, columCount);
                    addVideoColumn(arr, group, columCount);
                    break;
                case TYPE_REPLACABLE_SELECTION:
                    createChannelItem(arr, group, columCount);
                    // first and size mark this group's video rows within the batch; e.g. if arr
                    // held 4 rows and the header makes 5, first is 5, and six videos give size 6.
                    int first = arr.size();
                    addVideoColumn(arr, group, columCount);
                    int size = arr.size() - first;

                    if (!group.hasBottom()) break;
                    // Appended rows sit after the rows already shown, so the range is shifted by
                    // the current list size; with 20 rows shown, first 5 becomes 25. On refresh
                    // the batch replaces the list, so no shift is needed.
                    if (isLoadingMore&&mView!=null){
                        List list = mView.getData();
                        if (list!=null){
                            first+=list.size();
                        }
                    }
                    createBottomReplaceItem(arr, group, columCount,first,size);
                    break;
                case TYPE_SLIDE:
                    createChannelItem(arr, group, columCount);
                    addSlideItem(arr, group, columCount);
                    break;
                // The whole carousel becomes one row; each banner gets its own position string.
                case TYPE_CAROUSEL:
                    List<CommonBean> carousel = group.list;
                    for (int j = 0; j < carousel.size(); j++) {
                        CommonBean banner = carousel.get(j);
                        banner.setBIPostion(BIIndexTitle + "-" + columCount + "|" + "banner-" + j + "|" + banner.title);
                    }
                    arr.add(Data.createData(TYPE_CAROUSEL, carousel));
                    break;
                // Only the first ad item is shown, with its own style as the row type.
                case TYPE_AD:
                    if (group.list != null && group.list.size() > 0) {
                        List<CommonBean> adList = group.list;
                        CommonBean firstAd = adList.get(0);
                        arr.add(Data.createData(firstAd.style, firstAd));
                    }
                    break;
                case TYPE_TEMPLATE_FUNCTION_ENTRANCE:
                    addTemplateFunctionEntranceItem(arr, group);
                    break;
                default:
                    break;
            }
            columCount++;
        }
        return arr;
    }

    /**
     * Adds one row per item; a null group or null list adds nothing.
     */
    private void addTemplateFunctionEntranceItem(List<Data> arr, VideoChannelGroup item) {
        if (item == null || item.list == null) {
            return;
        }
        List<CommonBean> list = item.list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arr.add(Data.createData(TYPE_TEMPLATE_FUNCTION_ENTRANCE, list.get(i)));
        }
    }
    /**
     * Starts a block swap unless one is already running for this footer, stamping it with the
     * current refresh; the answer goes to replaceRequestCallBack.
     */
    public void replace(BottomReplaceData request){
        if (!request.requesting){
            request.requesting = true;
            request.refreshTime = refreshTime;
            RequestUtil.getInstance().requestRenewal(replaceRequestCallBack,request);
        }
    }
    /**
     * All items of a slide group go into one row; their analytics slots are numbered from 1.
     */
    private void addSlideItem(List<Data> arr, VideoChannelGroup item, int i) {
        List<CommonBean> commonBeanList = item.list;
        for (int j = 0; j < commonBeanList.size(); j++) {
            CommonBean bean = commonBeanList.get(j);
            bean.setBIPostion(BIIndexTitle + "-" + i + "|" + item.title + "-"
                    + (j + 1) + "|" + bean.title);
        }
        arr.add(Data.createData(TYPE_SLIDE, commonBeanList));
    }

    /**
     * Header row for a group, with view type TYPE_SELECTION and slot 0 in its position string.
     */
    private void createChannelItem(List<Data> arr, VideoChannelGroup item, int i) {
        ChannelItem header = item.getChannelData();
        header.setBIPostion(BIIndexTitle + "-" + i + "|" + item.title + "-" + 0 + "|" + header.rt);
        arr.add(Data.createData(ChannelPagePresenter.TYPE_SELECTION, header));
    }

    /**
     * Footer row with view type TYPE_SELECTION_V2; its slot follows the last video, e.g. 4 for
     * three videos.
     */
    private void createBottomItem(List<Data> arr, VideoChannelGroup item, int i) {
        ChannelItem bottomItem = item.getChannelData();
        bottomItem.setBIPostion(BIIndexTitle + "-" + i + "|" + item.title + "-" + (item.list.size() + 1) + "|" + bottomItem.bottom);
        arr.add(Data.createData(ChannelPagePresenter.TYPE_SELECTION_V2, bottomItem));
    }
    /**
     * Builds the footer that drives block swaps: it copies the group's bottom, param, type,
     * renewal and title fields, and records the rows first to first+size-1 that an answer will
     * overwrite.
     */
    private void createBottomReplaceItem(List<Data> arr, VideoChannelGroup item, int i,int first,int size) {
        BottomReplaceData data = new BottomReplaceData();
        data.bottom = item.bottom;
        data.param = item.param;
        data.type = item.type;
        data.first = first;
        data.size = size;
        data.renewalCount = item.renewalCount;
        data.renewalTemplateId = item.renewalTemplateId;
        data.title = item.title;
        data.setBIPostion(BIIndexTitle + "-" + i + "|" + item.title + "-");
        arr.add(Data.createData(44, data));
    }

    /**
     * Adds one row per item, using the item's own style as view type; analytics slots start at 1,
     * while position starts at 0 or 1. A null or empty list adds nothing.
     */
    private void addVideoColumn(List<Data> arr, VideoChannelGroup item, int i) {
        int plusPosition = 0;
        if (item.list != null && item.list.size() > 0) {
            CommonBean bb = item.list.get(0);
            // these item styles shift the stored position by one
            switch (bb.style) {
                // E.g. three items whose first has style 21 get positions 1, 2 and 3; otherwise
                // they get 0, 1 and 2.
                case 21:
                case 24:
                case 43:
                    plusPosition = 1;
                    break;
                default:
                    break;
            }
            Iterator<CommonBean> it = item.list.iterator();
            int index = 0;
            while (it.hasNext()) {
                CommonBean commonBean = it.next();
                commonBean.setBIPostion(BIIndexTitle + "-" + i + "|" + item.title + "-" + (index + 1));
                commonBean.position = index + plusPosition;
                arr.add(Data.createData(commonBean.style, commonBean));
                index++;
            }
        }
    }

    @Override
    protected void refreshActal() {
        // A refresh restarts at page 0 with timestamp -1 and a new stamp, which voids any swap
        // answer still pending.
        page = 0;
        timestamp = -1;
        refreshTime = System.currentTimeMillis();
        RequestUtil.getInstance().fetchVideoSelect(refreshCallBack, id, timestamp, page);
    }

    @Override
    protected void loadActal() {
        // Asks for the next page with the timestamp from the last refresh; a failure undoes this
        // increment.
        page++;
        RequestUtil.getInstance().fetchVideoSelect(loadMoreCallBack, id, timestamp, page);
    }
}
