/*
 * Drives a video collection screen through paged loading, in-place channel replacement and a
 * hot-search fetch. refreshActal restarts paging at page 0 with timestamp -1 and stamps
 * refreshTime; the first page's server timestamp is then reused by each loadActal, which asks for
 * the next page. Both paths run results through CommonMediaAdHelper and translate them with
 * CommonMediaHelper before handing rows to the view. replace swaps one channel's items in place
 * and tags the request with refreshTime, so responses from before the latest refresh are dropped.
 * fetchHotSearch stores up to ten ranked titles in ShareData, then tells the view.
 */
package com.ralsadex.tcast.main.video;

import android.app.Activity;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ad.CommonMediaAdHelper;
import com.ralsadex.tcast.databean.TempRankBean;
import com.ralsadex.tcast.databean.TempRankItemBean;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.video.data.api.VideoListApi;
import com.ralsadex.tcast.main.video.data.api.VideoReplaceApi;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchRankApi;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonMediaPresenter extends CommonConstract.BasePresenter {

    /**
     * Cap on stored hot-search titles: with 25 ranked entries, only indices 0 to 9 are kept.
     */
    private static final int HOT_MAX_NUM = 10;
    private String BIIndexTitle;
    private String id;
    private int page;
    /**
     * Set on each refresh and copied into a channel when it requests a replace; a mismatch later
     * marks that response as stale.
     */
    private long refreshTime;
    /**
     * -1 on refresh, then the server's value from the first page; load-more requests send it back
     * with each higher page.
     */
    private long timestamp;

    private boolean mIsFromRemoteCast;

    /**
     * Writes a replace result into the adapter rows: the channel's items sit at rows first to
     * first+size-1, and the row just after them holds the channel itself.
     */
    private RequestUtil.RequestCallback<VideoReplaceResult,ReplacableChannel> replaceRequestCallBack = new RequestUtil.RequestCallback<VideoReplaceResult, ReplacableChannel>() {
        @Override
        public void onSuccessResponse(VideoReplaceResult result, ReplacableChannel replacableChannel) {
            if (isDestroyed()) return;
            // A refresh since the request means these row positions may no longer belong to this
            // channel, so the result is discarded.
            if (replacableChannel.refreshTime != refreshTime) return;
            //一个频道里的异步刷新
            if (result.data == null || result.data.list == null) {
                replacableChannel.requesting = false;
                return;
            }
            // Too few items to fill every slot: nothing is replaced, e.g. size 4 with 3 returned;
            // requesting is cleared so a later replace can run.
            if (result.data.list.size() < replacableChannel.size) {
                replacableChannel.requesting = false;
                return;
            }
            List<Data> adapterData = mView.getData();
            // Example: first=5, size=3 replaces rows 5, 6 and 7 with list items 0, 1 and 2, each
            // keeping the old row's position; a non-CommonBean row is skipped and its list item
            // left unused.
            for (int index = 0; index < replacableChannel.size; index++) {
                Data oldData = adapterData.get(replacableChannel.first + index);
                if (oldData.data == null || !(oldData.data instanceof CommonBean)) continue;
                CommonBean replace = result.data.list.get(index);
                replace.position = ((CommonBean) oldData.data).position;
                oldData.data = replace;
            }
            // Storing the new renewalCount means the next replace sends it; clearing requesting
            // lets that next replace through the guard.
            Data lastData = adapterData.get(replacableChannel.first + replacableChannel.size);
            if (lastData.data instanceof ReplacableChannel) {
                ((ReplacableChannel) lastData.data).renewalCount = result.data.renewalCount;
                ((ReplacableChannel) lastData.data).requesting = false;
            }
            // Only CommonView implementations get the ranged change notice; other views keep the
            // modified data without being told.
            if(mView instanceof CommonView) {
                ((CommonView<Data>)mView).notifyDataReplaced(replacableChannel.first, replacableChannel.size);
            }
        }

        @Override
        public void onErrorResponse(ReplacableChannel replacableChannel) {
            // Cleared so a failed request does not block every later replace of this channel.
            replacableChannel.requesting = false;
            ToastUtils.showShort(R.string.tcast_request_fail);
        }
    };

    private RequestUtil.RequestDataCallback<VideoCommonResult> refreshCallBack = new RequestUtil.RequestDataCallback<VideoCommonResult>() {
        @Override
        public void onSuccessResponse(VideoCommonResult result) {
            if (isDestroyed() || mView == null) return;
            CommonMediaHelper.getInstance().resetColumnCount();
            timestamp = result.timestamp;
            List<CommonCollection> list = result.data;
            if (list != null && list.size() > 0) {
                // No Activity means the ad step can't run, so the refresh ends without new rows.
                Activity activity = mView.getActivity();
                if (activity == null) {
                    refreshComplete();
                    return;
                }
                CommonMediaAdHelper commonMediaAdHelper = new CommonMediaAdHelper(mView.getContext(), list, new CommonMediaAdHelper.Listener() {
                    @Override
                    public void onResult(List<CommonCollection> commonCollections) {
                        if (isDestroyed()) return;
                        // null as the existing data because a refresh rebuilds the whole list;
                        // load-more passes the shown rows instead.
                        mView.refeshData(CommonMediaHelper.getInstance().translate(commonCollections, null, translateFlag(), BIIndexTitle));
                        refreshComplete();
                    }
                });
                commonMediaAdHelper.handleAd(activity);
            } else {
                // An empty or missing first page is shown as an error, not as an empty list.
                mView.showError();
                refreshComplete();
            }
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) return;
            mView.showError();
            refreshComplete();
        }
    };

    public CommonMediaPresenter(CommonView<Data> view, String BIIndexTitle, String id, boolean isFomRemoteCast) {
        super(view);
        this.BIIndexTitle = BIIndexTitle;
        this.id = id;
        mIsFromRemoteCast = isFomRemoteCast;
        CommonMediaHelper.getInstance().resetColumnCount();
    }

    private long translateFlag() {
        // Nonzero flag only when the screen was opened from remote cast; otherwise 0.
        return mIsFromRemoteCast ? 14696449L : 0;
    }

    private RequestUtil.RequestDataCallback<VideoCommonResult> loadMoreCallBack = new RequestUtil.RequestDataCallback<VideoCommonResult>() {
        @Override
        public void onSuccessResponse(VideoCommonResult result) {
            if (isDestroyed()||mView==null) return;
            List<CommonCollection> list = result.data;
            if (list != null && list.size() > 0) {
                Activity activity = mView.getActivity();
                if (activity == null) {
                    loadComplete();
                    return;
                }
                CommonMediaAdHelper commonMediaAdHelper = new CommonMediaAdHelper(mView.getContext(), list, new CommonMediaAdHelper.Listener() {
                    @Override
                    public void onResult(List<CommonCollection> commonCollections) {
                        if (isDestroyed()) return;
                        // Translates against the rows already shown, then appends the result
                        // through moreData.
                        mView.moreData(CommonMediaHelper.getInstance().translate(commonCollections, mView.getData(), translateFlag(), BIIndexTitle));
                        loadComplete();
                    }
                });
                commonMediaAdHelper.handleAd(activity);
            } else {
                // An empty page ends paging.
                mView.showNoMore();
                loadComplete();
            }
        }

        @Override
        public void onErrorResponse() {
            // Undoes the ++page in loadActal before the destroyed check, so a retry asks for the
            // same page: a failed page 2 drops back to 1, and the next load asks for 2 again.
            page--;
            if (isDestroyed()) return;
            mView.showLoadError();
            loadComplete();
        }
    };
    private TempRankItemBean[] rankList;

    public void replace(ReplacableChannel replacableChannel) {
        // One request per channel at a time; repeat taps while one is in flight are ignored.
        if (replacableChannel.requesting) return;
        replacableChannel.requesting = true;
        replacableChannel.refreshTime = refreshTime;

        // The request carries the template id and the current renewal count, which the success
        // path replaces with the server's new count.
        ApiExecutor.execute(new VideoReplaceApi(replacableChannel.renewalTemplateId, replacableChannel.renewalCount).build(),
                new ApiSubscriber<VideoReplaceResult>() {
                    @Override
                    public void onError(Throwable e) {
                        if (replaceRequestCallBack != null)
                            replaceRequestCallBack.onErrorResponse(replacableChannel);
                    }
                    @Override
                    public void onNext(VideoReplaceResult result) {
                        if (replaceRequestCallBack != null){
                            // A response that is not ok takes the same path as a network error.
                            if (result.resultOk()){
                                replaceRequestCallBack.onSuccessResponse(result,replacableChannel);
                            }else {
                                replaceRequestCallBack.onErrorResponse(replacableChannel);
                            }
                        }
                    }
                });
    }

    @Override
    protected void refreshActal() {
        // Restarting at page 0 with timestamp -1 and a new refreshTime also makes any in-flight
        // replace response stale.
        page = 0;
        timestamp = -1;
        refreshTime = System.currentTimeMillis();
        ApiExecutor.execute(new VideoListApi(id, timestamp, page).build(), new ApiSubscriber<VideoCommonResult>() {
            @Override
            public void onError(Throwable e) {
                if (refreshCallBack != null)
                    refreshCallBack.onErrorResponse();
            }
            @Override
            public void onNext(VideoCommonResult result) {
                if (refreshCallBack != null) {
                    // A null or not-ok result is reported as a refresh error.
                    if (result != null && result.resultOk()){
                        refreshCallBack.onSuccessResponse(result);
                    }else {
                        refreshCallBack.onErrorResponse();
                    }
                }

            }
        });
    }

    @Override
    protected void loadActal() {
        // Pre-increment: the first load after a refresh asks for page 1.
        ApiExecutor.execute(new VideoListApi(id, timestamp, ++page).build(),new ApiSubscriber<VideoCommonResult>() {
            @Override
            public void onError(Throwable e) {
                if (loadMoreCallBack != null)
                    loadMoreCallBack.onErrorResponse();
            }
            @Override
            public void onNext(VideoCommonResult result) {
                if (loadMoreCallBack != null){
                    if (result != null && result.resultOk()){
                        loadMoreCallBack.onSuccessResponse(result);
                    }else {
                        loadMoreCallBack.onErrorResponse();
                    }
                }

            }
        });

    }


    public void fetchHotSearch() {
        ApiExecutor.execute(new SearchRankApi().build(), new ApiSubscriber<TempRankBean>() {
            // Errors are ignored, leaving the stored hot list as it was.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TempRankBean rankBean) {
                if (rankBean.resultOk()){
                    ArrayList<String> hotStringList = new ArrayList<>();
                    rankList = rankBean.getData();
                    // rankList is assigned before this check, so a null response still clears the
                    // earlier array.
                    if (rankList == null) return;
                    for (int i = 0; i < rankList.length; i++) {
                        if (i < HOT_MAX_NUM) hotStringList.add(rankList[i].getTitle());
                        else break;
                    }
                    // Saves at most HOT_MAX_NUM titles under a fixed preference key, then asks the
                    // view to read them.
                    ShareData.setShareListData("videoSearchHotRecordPreference", hotStringList);
                    mView.getHotData();
                }
            }
        });
    }
}
