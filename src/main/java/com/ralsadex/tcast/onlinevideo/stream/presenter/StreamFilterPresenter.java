/*
 * Drives the stream filter screen. onInit stores the view and channel id, fetches the filter
 * categories, marks the first item of each selected, pushes them to the view and searches page
 * one. The category list is kept and its selection flags are changed in place. Item taps, pull to
 * refresh, load more and the retry buttons each rebuild a key-to-value map from the current
 * selections and run a search. mPageNo is reset to 1 for every fresh search, incremented before a
 * load more, and rolled back when that load more fails.
 */
package com.ralsadex.tcast.onlinevideo.stream.presenter;

import com.ralsadex.tcast.onlinevideo.stream.contract.StreamFilterContract;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionCategory;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;
import com.ralsadex.tcast.onlinevideo.stream.model.StreamFilterRepository;

import java.util.HashMap;
import java.util.List;

public class StreamFilterPresenter implements StreamFilterContract.Presenter {
    /**
     * Paging starts at 1 and every request asks for 18 items.
     */
    public final static int DEFAULT_PAGE_NO = 1;
    public final static int DEFAULT_PAGE_SIZE = 18;
    private String mChannelId;
    private StreamFilterContract.View mView;
    private StreamFilterRepository mStreamFilterRepository;
    /**
     * Null until the first fetch that returns a non-empty list. Until then, searches send an empty
     * condition map, because getSelectedFilterConditions returns an empty map for null.
     */
    private List<FilterConditionCategory> mWrappedFilterConditionCategoryList;

    /**
     * Page number of the most recent request; fresh searches use DEFAULT_PAGE_NO and load more
     * uses the value after incrementing.
     */
    private int mPageNo = DEFAULT_PAGE_NO;

    public StreamFilterPresenter() {
        this.mStreamFilterRepository = StreamFilterRepository.getInstance();
    }

    @Override
    public void onInit(StreamFilterContract.View view) {
        // The view is stored before fetching because every callback checks mView for null and
        // calls back into it.
        mView = view;
        mChannelId = mView.getChannelId();
        fetchFilterCondition();
    }

    /**
     * Shows the filter loading state, then replaces the category list on success, or shows the net
     * error state on failure.
     */
    private void fetchFilterCondition() {
        if (null != mView) {
            mView.showFilterConditionLoading();
        }
        mStreamFilterRepository.getFilterCondition(mChannelId, new StreamFilterRepository.OnGetListDataCallback<FilterConditionCategory>() {
            @Override
            public void onSuccess(List<FilterConditionCategory> filterConditionCategoryList) {
                if (null != mView) {
                    mView.hideFilterConditionLoading();
                    // On an empty or null result no search runs, and the category list keeps its
                    // previous value.
                    if (null != filterConditionCategoryList && filterConditionCategoryList.size() > 0) {
                        mWrappedFilterConditionCategoryList = wrapFilterData(filterConditionCategoryList);
                        mView.updateFilterCondition(mWrappedFilterConditionCategoryList, true);
                        // A new condition list always restarts paging, so a retry after an error
                        // also begins at page 1.
                        mPageNo = DEFAULT_PAGE_NO;
                        doSearchVideoListByConditions(mChannelId, mWrappedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, true, false);
                    } else {
                        mView.showFilerConditionEmpty();
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.hideFilterConditionLoading();
                    mView.showFilerConditionNetError();
                }
            }
        });
    }

    /**
     * Marks the first item of each non-empty category selected and leaves the other items' flags
     * as they are.
     */
    private void autoSelectFilterCondition(List<FilterConditionCategory> filterConditionCategoryList) {
        if (null != filterConditionCategoryList && filterConditionCategoryList.size() > 0) {
            int count = filterConditionCategoryList.size();
            for (int i = 0; i < count; i++) {
                List<FilterConditionItem> items = filterConditionCategoryList.get(i).getList();
                if (null != items && items.size() > 0) {
                    items.get(0).setSeleted(true);
                }
            }
        }
    }

    /**
     * isNeedToShowLoading controls the full video list loading view. isLoadMoreAction chooses
     * append over replace, shows the bottom marker instead of the empty state, and suppresses the
     * net error state.
     */
    private void doSearchVideoListByConditions(String channelId,
                                               List<FilterConditionCategory> filterConditionCategoryList,
                                               int pageNo,
                                               int pageSize,
                                               boolean isNeedToShowLoading,
                                               boolean isLoadMoreAction) {
        // The conditions are captured when the request starts, so a selection change made while it
        // is in flight does not alter this request's parameters.
        final HashMap filterConditionsHashMap = getSelectedFilterConditions(filterConditionCategoryList);
        StreamFilterRepository.OnGetListDataCallback callback = new StreamFilterRepository.OnGetListDataCallback() {
            @Override
            public void onSuccess(List videoBeanList) {
                if (null != mView) {
                    // Both completion calls and hideBottom run on every success, whichever gesture
                    // started the request, so no indicator is left running and a stale bottom
                    // marker is cleared.
                    mView.refreshComplete();
                    mView.loadMoreComplete();
                    mView.hideBottom();
                    if (isNeedToShowLoading) {
                        mView.hideVideoListLoading();
                    }

                    if (isLoadMoreAction) {
                        if (null != videoBeanList && videoBeanList.size() > 0) {
                            mView.addVideoList(videoBeanList);
                        } else {
                            // An empty page is treated as the end of the list. mPageNo is not
                            // rolled back here, so after page 3 comes back empty the next pull up
                            // asks for page 4.
                            mView.showBottom();
                        }
                    } else {
                        if (null != videoBeanList && videoBeanList.size() > 0) {
                            mView.updateVideoList(videoBeanList);
                        } else {
                            mView.showVideoListEmpty();
                        }
                    }

                }
            }

            @Override
            public void onFail() {
                // Rolls back only if no newer reset or load more has moved mPageNo. Example: a
                // load more of page 2 fails while mPageNo is still 2, so it returns to 1 and the
                // next pull up retries page 2. If a refresh has meanwhile set mPageNo to 1, it is
                // left alone.
                if (isLoadMoreAction && mPageNo == pageNo) {
                    mPageNo = pageNo - 1;
                }
                if (null != mView) {
                    mView.refreshComplete();
                    mView.loadMoreComplete();
                    if (isNeedToShowLoading) {
                        mView.hideVideoListLoading();
                    }
                    // Load more failures only end the indicators; the already loaded videos stay
                    // on screen.
                    if (!isLoadMoreAction) {
                        mView.showVideoListNetError();
                    }
                }
            }
        };
        if (isNeedToShowLoading && null != mView) {
            mView.showVideoListLoading();
        }
        mStreamFilterRepository.searchVideoListByFilterConditions(channelId, filterConditionsHashMap, pageNo, pageSize, callback);
    }

    /**
     * Marks index 0 selected in each non-empty category and returns the same list. Because
     * getSelectedFilterConditions takes the first selected item in list order, index 0 is the
     * value sent for each category until a tap changes it.
     */
    private List<FilterConditionCategory> wrapFilterData(List<FilterConditionCategory> filterConditionCategoryList) {
        if (null != filterConditionCategoryList) {
            int count = filterConditionCategoryList.size();
            for (int i = 0; i < count; i++) {
                FilterConditionCategory category = filterConditionCategoryList.get(i);
                List<FilterConditionItem> items = category.getList();
                if (null != items && items.size() > 0) {
                    items.get(0).setSeleted(true);
                }
            }
        }
        return filterConditionCategoryList;
    }

    @Override
    public void onFilterRefresh(int categoryIndex, int itemIndex, FilterConditionItem filterConditionItem) {
        List<FilterConditionCategory> updatedFilterConditionCategoryList = mWrappedFilterConditionCategoryList;
        if (null != updatedFilterConditionCategoryList
                && categoryIndex < updatedFilterConditionCategoryList.size()) {
            List<FilterConditionItem> itemList = updatedFilterConditionCategoryList.get(categoryIndex).getList();
            if (null != itemList
                    && itemIndex < itemList.size()) {
                FilterConditionItem selectedFilterConditionItem = itemList.get(itemIndex);
                if (null != selectedFilterConditionItem) {
                    // Leaves exactly one selected item in the tapped category. Example: tapping
                    // itemIndex 2 of four items sets item 2 and clears items 0, 1 and 3; other
                    // categories keep their flags.
                    selectedFilterConditionItem.setSeleted(true);
                    int count = itemList.size();
                    for (int i = 0; i < count; i++) {
                        if (itemIndex != i) {
                            FilterConditionItem item = itemList.get(i);
                            if (null != item) {
                                item.setSeleted(false);
                            }
                        }
                    }
                }
                // Even if the tapped item is null, the view is refreshed and a new page-1 search
                // runs with the flags unchanged.
                if (null != mView) {
                    mView.updateFilterCondition(updatedFilterConditionCategoryList, false);
                    mView.clearVideoList();
                    mPageNo = DEFAULT_PAGE_NO;
                    doSearchVideoListByConditions(mChannelId, updatedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, true, false);
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh() {
        if (null != mView) {
            mView.clearVideoList();
            mPageNo = DEFAULT_PAGE_NO;
            // Passes false for loading so that only the pull gesture's own indicator is used;
            // refreshComplete in either callback ends it.
            doSearchVideoListByConditions(mChannelId, mWrappedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, false, false);
        }
    }

    @Override
    public void onPullUpToLoadMore() {
        if (null != mView) {
            // Incremented before the request so onFail can compare against this page and roll
            // back.
            mPageNo = mPageNo + 1;
            doSearchVideoListByConditions(mChannelId, mWrappedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, false, true);
        }

    }

    @Override
    public void onVideoListEmptyButtonClicked() {
        // A null list stays null, and the search still runs, with no conditions.
        mWrappedFilterConditionCategoryList = resetFilterConditionCategoryList(mWrappedFilterConditionCategoryList);
        if (null != mView) {
            mView.updateFilterCondition(mWrappedFilterConditionCategoryList, false);
        }
        mPageNo = DEFAULT_PAGE_NO;
        doSearchVideoListByConditions(mChannelId, mWrappedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, true, false);
    }

    /**
     * Unlike wrapFilterData, this also clears every item after index 0, restoring the default
     * selection in every category.
     */
    private List<FilterConditionCategory> resetFilterConditionCategoryList(List<FilterConditionCategory> filterConditionCategoryList) {
        if (null != filterConditionCategoryList) {
            int count = filterConditionCategoryList.size();
            for (int i = 0; i < count; i++) {
                FilterConditionCategory category = filterConditionCategoryList.get(i);
                List<FilterConditionItem> items = category.getList();
                if (null != items && items.size() > 0) {
                    int itemCount = items.size();
                    for (int j = 0; j < itemCount; j++) {
                        if (j == 0) {
                            items.get(j).setSeleted(true);
                        } else {
                            items.get(j).setSeleted(false);
                        }
                    }
                }
            }
        }
        return filterConditionCategoryList;
    }

    @Override
    public void onVideoListNetErrorButtonClicked() {
        // Retries from page 1 with the current selections and the full loading view.
        mPageNo = DEFAULT_PAGE_NO;
        doSearchVideoListByConditions(mChannelId, mWrappedFilterConditionCategoryList, mPageNo, DEFAULT_PAGE_SIZE, true, false);
    }

    @Override
    public void onFilerConditionNetErrorButtonClicked() {
        // Re-fetches the categories; on success the returned list replaces the current selections
        // and a page-1 search follows.
        fetchFilterCondition();
    }

    /**
     * For each category, puts its key mapped to the value of its first selected item. Categories
     * with no selected item are left out, and if two categories share a key, the later category's
     * value wins. Example: selections a in category A and b in category B give A.key→a and
     * B.key→b.
     */
    private HashMap getSelectedFilterConditions(List<FilterConditionCategory> filterConditionCategoryList) {
        HashMap selectedFilterConditionsHashMap = new HashMap();
        if (null != filterConditionCategoryList) {
            int count = filterConditionCategoryList.size();
            for (int i = 0; i < count; i++) {
                FilterConditionCategory category = filterConditionCategoryList.get(i);
                List<FilterConditionItem> items = category.getList();
                if (null != items && items.size() > 0) {
                    int c = items.size();
                    for (int j = 0; j < c; j++) {
                        FilterConditionItem item = items.get(j);
                        if (item.isSeleted()) {
                            selectedFilterConditionsHashMap.put(category.getKey(), item.getValue());
                            break;
                        }
                    }
                }
            }
        }
        return selectedFilterConditionsHashMap;
    }
}
