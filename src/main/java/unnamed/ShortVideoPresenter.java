/*
 * Works like the base video presenter but loads a short-video selection instead of a plain list.
 * It overrides the three request hooks to call fetchShortVideoSelection with its own callbacks.
 * Results move the same refreshVid and loadMoreVid cursors as the base class and send videos to
 * the view given to attachView. Initial and refresh results also rebuild the selection rows
 * through convertSelections. The push and history methods are inherited unchanged.
 */
package unnamed;

import com.ralsadex.tcast.main.shortvideo.ShortVideoSelectionListAdapter;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPresenter extends BaseVideoPresenter implements ShortVideoSelectContract.Presenter {

    /**
     * Set only by attachView. The constructor passes its view to the base class but not here, so
     * attachView must run before refresh or load results arrive, because those use this field
     * without a null check.
     */
    private ShortVideoSelectContract.ShortVideoSelectView view;

    /**
     * Initial load (type 0). Both cursors take the first video's vid, and selections are shown
     * even when the video list is empty. Only a null response shows the error state.
     */
    private RequestUtil.ResultCallback<SelectionResponse> initCallback = new RequestUtil.ResultCallback<SelectionResponse>() {
        @Override
        public void onSuccessResponse(SelectionResponse selectionResponse) {
            if (isDestroyed()) {
                return;
            }
            if (selectionResponse != null) {
                SelectionVideoData data = selectionResponse.getData();
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean item = videos.get(0);
                        refreshVid = item.vid;
                        loadMoreVid = refreshVid;
                        if (view != null) {
                            view.refeshData(videos);
                        }
                    }
                    updateSelections(data);
                }
            } else {
                view.showError();
            }
            reset();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            view.showError();
            reset();
        }
    };

    /**
     * Refresh (type 1). Moves refreshVid only, replaces the list when videos are present, and
     * rebuilds the selections; refreshComplete then releases the refresh guard.
     */
    private RequestUtil.ResultCallback<SelectionResponse> refreshCallback = new RequestUtil.ResultCallback<SelectionResponse>() {
        @Override
        public void onSuccessResponse(SelectionResponse selectionResponse) {
            if (isDestroyed()) {
                return;
            }
            if (selectionResponse != null) {
                SelectionVideoData data = selectionResponse.data;
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean item = videos.get(0);
                        refreshVid = item.vid;
                        view.refeshData(videos);
                    }
                    updateSelections(data);
                }
            } else {
                view.showError();
            }
            refreshComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            view.showError();
            refreshComplete();
        }
    };

    /**
     * Load more (type 2). Appends videos and moves loadMoreVid. A null response shows no-more,
     * while an empty page shows nothing and only releases the loading guard.
     */
    private RequestUtil.ResultCallback<SelectionResponse> loadMoreCallback = new RequestUtil.ResultCallback<SelectionResponse>() {
        @Override
        public void onSuccessResponse(SelectionResponse selectionResponse) {
            if (isDestroyed()) {
                return;
            }
            if (selectionResponse != null) {
                SelectionVideoData data = selectionResponse.getData();
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean item = videos.get(0);
                        loadMoreVid = item.vid;
                        view.moreData(videos);
                    }
                }
            } else {
                view.showNoMore();
            }
            loadComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            view.showLoadError();
            loadComplete();
        }
    };

    public ShortVideoPresenter(ShortVideoSelectContract.ShortVideoSelectView view, String category) {
        super(view, category);
    }

    @Override
    public void attachView(ShortVideoSelectContract.ShortVideoSelectView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Starts the initial load.
        start();
    }

    // request types: 0 = initial load, 1 = refresh, 2 = load more
    @Override
    protected void execute() {
        requestData(initCallback, 0, "");
    }

    @Override
    protected void refreshActal() {
        requestData(refreshCallback, 1, refreshVid);
    }

    @Override
    protected void loadActal() {
        requestData(loadMoreCallback, 2, loadMoreVid);
    }

    /**
     * A separate method from the base class's private requestData; it takes SelectionResponse
     * callbacks and sends the construction-time category with every request.
     */
    protected void requestData(RequestUtil.ResultCallback<SelectionResponse> callback, int type, String vid) {
        RequestUtil.getInstance().fetchShortVideoSelection(callback, category, type, vid);
    }

    /**
     * Rows are sent only when a view is attached and the response has a selections list; an empty
     * list still reaches showSelections as an empty list.
     */
    private void updateSelections(SelectionVideoData data) {
        List<VideoChannelGroup> selectionList = data.getSelections();
        if (view != null && selectionList != null) {
            List<ShortVideoSelectionListAdapter.Data> convertList = convertSelections(selectionList);
            view.showSelections(convertList);
        }
    }

    /**
     * Turns groups into adapter rows. Styles other than 18 and 0 are dropped, and a null list
     * gives an empty result.
     */
    private List<ShortVideoSelectionListAdapter.Data> convertSelections(List<VideoChannelGroup> list) {
        List<ShortVideoSelectionListAdapter.Data> convertList = new ArrayList<ShortVideoSelectionListAdapter.Data>();
        if (list != null) {
            int size = list.size();
            // Example: groups with styles 18 (three videos), 0 and 5 give four rows: three video
            // rows tagged 18, then one group row tagged 0.
            for (int i = 0; i < size; i++) {
                VideoChannelGroup group = list.get(i);
                int style = group.style;
                // style 18 expands the group's videos into single items, style 0 keeps the group as one item
                if (18 == style) {
                    List<CommonBean> videoBeans = group.list;
                    if (videoBeans != null) {
                        int subSize = videoBeans.size();
                        for (int m = 0; m < subSize; m++) {
                            convertList.add(ShortVideoSelectionListAdapter.Data.createData(style, videoBeans.get(m)));
                        }
                    }
                } else if (style == 0) {
                    convertList.add(ShortVideoSelectionListAdapter.Data.createData(style, group));
                }
            }
        }
        return convertList;
    }

}
