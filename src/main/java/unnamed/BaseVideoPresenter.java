/*
 * Drives a paged video list for one category. execute, refreshActal and loadActal each call
 * fetchVideoList with a request type and a cursor vid, and a matching callback sends the items to
 * the view and clears the pending state. The callbacks share two cursors: refreshVid, sent with
 * refreshes, and loadMoreVid, sent with load-more requests. Each is taken from the first item of
 * the latest matching page. It can also push a chosen video to a connected TV and, when the push
 * succeeds, store it as a push record.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ixralor.main.R;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;

public class BaseVideoPresenter extends OnceTask {

    /**
     * Cursor sent with type 1 requests; set to the vid of the first item of the initial page and
     * of each non-empty refresh.
     */
    protected String refreshVid;
    /**
     * Cursor sent with type 2 requests; set from the initial page and then from the first item of
     * each non-empty load-more page.
     */
    protected String loadMoreVid;
    /**
     * Created on first use by pushVideoToTv, only when no device is connected, and reused
     * afterwards.
     */
    private DialogManager pushHelper;
    protected String category;

    public BaseVideoPresenter(ListContract.ListView2 view, String category) {
        super(view);
        this.category = category;
    }

    /**
     * Handles refresh results (type 1, from refreshActal). A non-empty page replaces the list and
     * moves refreshVid; an empty page or an error shows the error state. refreshComplete releases
     * the refresh guard in both cases.
     */
    private RequestUtil.ResultCallback<VideoListResponse> initCallback = new RequestUtil.ResultCallback<VideoListResponse>() {
        @Override
        public void onSuccessResponse(VideoListResponse commonResp) {
            // After destroy() mView is null, so a late response stops here before touching it.
            if (isDestroyed()) {
                return;
            }
            if (commonResp.data != null && commonResp.data.size() > 0) {
                CommonBean item = commonResp.data.get(0);
                refreshVid = item.vid;
                mView.refeshData(commonResp.data);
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

    /**
     * Handles load-more results (type 2, from loadActal). Items are appended via moreData and
     * loadMoreVid moves; an empty page shows no-more, and loadComplete releases the loading guard.
     */
    private RequestUtil.ResultCallback<VideoListResponse> refreshCallback = new RequestUtil.ResultCallback<VideoListResponse>() {
        @Override
        public void onSuccessResponse(VideoListResponse data) {
            if (isDestroyed()) {
                return;
            }
            if (data.data != null && data.data.size() > 0) {
                CommonBean item = data.data.get(0);
                loadMoreVid = item.vid;
                mView.moreData(data.data);
            } else {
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

    /**
     * Handles the initial load (type 0, from execute). Both cursors start at the first item's vid,
     * so a first item with vid "v1" makes the next refresh and the next load-more both send "v1".
     * Completion goes to reset() rather than to the refresh or load guards.
     */
    private RequestUtil.ResultCallback<VideoListResponse> loadMoreCallback = new RequestUtil.ResultCallback<VideoListResponse>() {
        @Override
        public void onSuccessResponse(VideoListResponse data) {
            if (isDestroyed()) {
                return;
            }
            if (data.data != null && data.data.size() > 0) {
                CommonBean item = data.data.get(0);
                refreshVid = item.vid;
                loadMoreVid = refreshVid;
                mView.refeshData(data.data);
            } else {
                mView.showError();
            }
            reset();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()) {
                return;
            }
            mView.showError();
            reset();
        }
    };

    // request types: 0 = initial load, 1 = refresh, 2 = load more
    @Override
    protected void refreshActal() {
        requestData(initCallback, 1, refreshVid);
    }

    @Override
    protected void loadActal() {
        requestData(refreshCallback, 2, loadMoreVid);
    }


    /**
     * Every request goes through here, carrying the category given at construction.
     */
    private void requestData(RequestUtil.ResultCallback<VideoListResponse> callback, int type, String vid) {
        RequestUtil.getInstance().fetchVideoList(callback, category, type, vid);
    }

    @Override
    protected void execute() {
        requestData(loadMoreCallback, 0, "");
    }

    /**
     * Sends the like flag keyed by title, as 1 for true and 0 for false.
     */
    public void saveFlag(String title, boolean like) {
        RequestUtil.getInstance().likeVideo(title, like ? 1 : 0);
    }

    /**
     * Returns true only when playback was handed to the TV player. A missing connection shows the
     * connect dialog and an unready SDK shows a toast; both return false.
     */
    public boolean pushVideoToTv(final String title, final String url, final String categoryName, boolean longClick) {
        // The cover player is stopped unless its state is already 6.
        if(PlayerCoverController.getInstance().getState()!=6) {
            PlayerCoverController.getInstance().stop();
        }
        if (!DeviceManager.getInstance().isConnected()) {
            if (pushHelper == null) {
                pushHelper = new DialogManager(mView.getContext(), new Handler(Looper.getMainLooper()));
            }
            pushHelper.showConnectDialog(longClick);
            return false;
        } else {
            if (PlaybackProxy.getInstance().isSdkReady()) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setUrl(url);
                videoInfo.setTitle(title);
                TCLVideoPlayerProxy.getInstance().play(videoInfo);
                new CommonUtil().reportTitleCategory(title, categoryName);
                ToastUtil.showToast(mView.getContext(), mView.getContext().getString(R.string.video_detail_push_success));
            } else {
                ToastUtil.showToast(mView.getContext(), mView.getContext().getString(R.string.unsupportfunction));
                return false;
            }
            return true;
        }
    }

    public void saveHistory(CommonBean itemData, String categoryName, boolean isClick) {
        // Nothing is recorded unless the push returned true.
        if (pushVideoToTv(itemData.title, itemData.url, categoryName, isClick)) {
            // Fields of itemData are copied as the setters below pair them, for example vid into
            // category and url into playing.
            OnlineShortVideoPushRecord record = new OnlineShortVideoPushRecord();
            record.setDataId(itemData.id);
            record.setTitle(itemData.title);
            record.setType(itemData.type);
            record.setSort(itemData.style);
            record.setIcon(itemData.pictureUrl);
            record.setCp(itemData.source);
            record.setThumb(itemData.sourceId);
            record.setCategory(itemData.vid);
            record.setPlaying(itemData.url);
            record.setCast(itemData.rate);
            record.setOperateStatus(itemData.upCount);
            record.setNext(itemData.duration);
            record.setPushTimeStamp(System.currentTimeMillis());
            HistoryRepository.getInstance().addFavorite(record, null);
        }
    }

}
