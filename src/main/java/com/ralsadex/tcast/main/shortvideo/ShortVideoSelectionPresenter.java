/*
 * Loads the short-video selection feed and passes videos and section rows to the view. The
 * initial, refresh and load-more requests all go through fetchData with direction 0, 1 or 2. Each
 * request has its own callback. The callbacks keep forwardScrollId and backScrollId as paging
 * cursors for the next request, and each call ends with the matching complete method. Initial and
 * refresh responses also rebuild the section rows from the response's selections.
 */
package com.ralsadex.tcast.main.shortvideo;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.main.contract.ShortVideoSelectionContract;
import com.ralsadex.tcast.main.shortvideo.data.api.ShortVideoSelectionApi;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonCollection;
import com.ralsadex.tcast.main.video.ShortVideoSelection;
import com.ralsadex.tcast.main.video.ShortVideoSelectionResult;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoSelectionPresenter extends VideoListPresenter implements ShortVideoSelectionContract.Presenter {

    /**
     * Set in onInit and cleared in onRelease. The callbacks check isDestroyed before touching the
     * view.
     */
    private ShortVideoSelectionContract.View mView;

    public ShortVideoSelectionPresenter(ShortVideoSelectionContract.View view, String functionId) {
        super(view, functionId);
    }

    @Override
    public void onInit(ShortVideoSelectionContract.View view) {
        mView = view;
    }

    @Override
    public void onRelease() {
        mView = null;
    }

    @Override
    protected void initActal() {
        // The first load sends an empty cursor because no video ids are known yet.
        fetchData(initCallBack, 0, "");
    }

    @Override
    protected void refreshActal() {
        // Refresh pages forward from forwardScrollId, and load-more pages backward from
        // backScrollId.
        fetchData(refreshCallBack, 1, forwardScrollId);
    }

    @Override
    protected void loadActal() {
        fetchData(loadMoreCallBack, 2, backScrollId);
    }

    protected void fetchData(final RequestUtil.RequestDataCallback<ShortVideoSelectionResult> callback, int direction, String scrollId) {
        // The last connected client type is read again on every request, so each request carries
        // the current value.
        String lastConnectClientType = LingxiHelper.getInstance().getLastConnectClientType();
        ShortVideoSelectionApi api = new ShortVideoSelectionApi(id, direction, scrollId, lastConnectClientType);
        ApiExecutor.execute(api.build(), new ApiSubscriber<ShortVideoSelectionResult>() {
            @Override
            public void onNext(ShortVideoSelectionResult o) {
                if (callback != null) {
                    // A response whose resultOk is false is routed to the error path, the same as
                    // a network failure.
                    if (o.resultOk()) {
                        callback.onSuccessResponse(o);
                    } else {
                        callback.onErrorResponse();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }

    private RequestUtil.RequestDataCallback<ShortVideoSelectionResult> initCallBack = new RequestUtil.RequestDataCallback<ShortVideoSelectionResult>() {
        @Override
        public void onSuccessResponse(ShortVideoSelectionResult response) {
            if (isDestroyed()) {
                return;
            }
            if (response != null) {
                ShortVideoSelection data = response.getData();
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean firstData = videos.get(0);
                        // Both cursors start from the first video's vid, so later refresh and
                        // load-more requests begin from the same anchor.
                        forwardScrollId = firstData.vid;
                        backScrollId = forwardScrollId;
                        if (mView != null) {
                            mView.refeshData(videos);
                        }
                    }

                    // Sections are updated even when the response has no videos.
                    tryToUpdateSectionList(data);
                }
            } else {
                mView.showError();
            }
            // Called on success, empty and null responses alike, so the initial-load state always
            // ends.
            initComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mView.showError();
            initComplete();
        }
    };

    private RequestUtil.RequestDataCallback<ShortVideoSelectionResult> refreshCallBack = new RequestUtil.RequestDataCallback<ShortVideoSelectionResult>() {
        @Override
        public void onSuccessResponse(ShortVideoSelectionResult response) {
            if (isDestroyed()) {
                return;
            }
            if (response != null) {
                ShortVideoSelection data = response.data;
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean firstData = videos.get(0);
                        // Only the forward cursor moves on refresh. The load-more cursor keeps its
                        // earlier value.
                        forwardScrollId = firstData.vid;
                        mView.refeshData(videos);
                    }
                    // Refresh replaces the section rows too, whenever the data carries selections.
                    tryToUpdateSectionList(data);
                }
            } else {
                mView.showError();
            }
            refreshComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mView.showError();
            refreshComplete();
        }
    };


    private RequestUtil.RequestDataCallback<ShortVideoSelectionResult> loadMoreCallBack = new RequestUtil.RequestDataCallback<ShortVideoSelectionResult>() {
        @Override
        public void onSuccessResponse(ShortVideoSelectionResult response) {
            if (isDestroyed()) {
                return;
            }
            if (response != null) {
                ShortVideoSelection data = response.getData();
                if (data != null) {
                    List<CommonBean> videos = data.getVideos();
                    if (videos != null && videos.size() > 0) {
                        CommonBean lastData = videos.get(0);
                        backScrollId = lastData.vid;
                        // Load-more appends videos and never updates the section rows.
                        mView.moreData(videos);
                    }
                }
            } else {
                // A null response is shown as the end of the list, not as an error.
                mView.showNoMore();
            }
            loadComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mView.showLoadError();
            loadComplete();
        }
    };


    private void tryToUpdateSectionList(ShortVideoSelection data) {
        List<CommonCollection> shortVideoCategoryCollectionList = data.getSelections();
        // A null selections list leaves the current section rows as they are, rather than clearing
        // them.
        if (mView != null && shortVideoCategoryCollectionList != null) {
            List<ShortVideoSelectionListAdapter.Data> shortVideoSectionDataList = wrapShortVideoSectionDataList(shortVideoCategoryCollectionList);
            mView.updateSectionList(shortVideoSectionDataList);
        }
    }

    /**
     * 将ShortVideoCategoryCollection包裹的数据转换成VideoList的section数据
     */
    private List<ShortVideoSelectionListAdapter.Data> wrapShortVideoSectionDataList(List<CommonCollection> shortVideoCategoryCollectionList) {
        // Category collections are flattened into one row per bean, banner collections become a
        // single row each, and all other styles are dropped. Example: a banner collection followed
        // by a 4-item category collection gives 5 rows, banner first.
        List<ShortVideoSelectionListAdapter.Data> shortVideoSectionDataList = new ArrayList<>();
        if (shortVideoCategoryCollectionList != null) {
            int count = shortVideoCategoryCollectionList.size();
            for (int i = 0; i < count; i++) {
                CommonCollection collection = shortVideoCategoryCollectionList.get(i);
                int style = collection.style;
                if (ShortVideoSelectionListAdapter.VIEW_TYPE_SHORT_VIDEO_CATEGORY == style) {
                    List<CommonBean> shortVideoCategoryList = collection.list;
                    if (shortVideoCategoryList != null) {
                        int categoryCount = shortVideoCategoryList.size();
                        for (int j = 0; j < categoryCount; j++) {
                            CommonBean shortVideoCategroy = shortVideoCategoryList.get(j);
                            // The collection style is stored directly as the row type, so it must
                            // match the adapter's category type.
                            shortVideoSectionDataList.add(ShortVideoSelectionListAdapter.Data.createData(style, shortVideoCategroy));
                        }
                    }
                } else if (style == ShortVideoSelectionListAdapter.VIEW_TYPE_BANNER) {
                    shortVideoSectionDataList.add(ShortVideoSelectionListAdapter.Data.createData(style, collection));
                }
            }
        }
        return shortVideoSectionDataList;
    }
}
