/*
 * Holds the state and actions behind the online video detail screen. The selected video and its
 * fetched detail sit in static observable fields, so every instance and any bound layout share the
 * same selection, while the favourite flag and the two LiveData streams belong to each instance.
 * fetchRecommendedData loads the detail and recommendations for the selected video and reports
 * through the LiveData. castToTV plays the selection on a TV and records it in history, and
 * changeFavorState and checkFavorStatus keep the favourite flag in step with a local favourites
 * table.
 */
package com.ralsadex.tcast.onlinevideo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.settings.entity.Detail;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;

public class OnLineViewModel extends ViewModel {
    private static final String TAG = "VideoDetailViewModel";
    private Context mContext;
    /**
     * Static, so once any favourite check sets it true it stays true for later instances; nothing
     * in this class resets it.
     */
    public static ObservableField<Boolean> isCheck = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> isFavor = new ObservableField<>(false);
    public static ObservableField<String> videoTitle = new ObservableField<>("");
    public static ObservableField<VideoDataBean> dataBean = new ObservableField<>();
    public MutableLiveData<VideoDetailBean> mFetchRecommendUpdateUI;
    public MutableLiveData<Boolean> mFetchRecommendErrorUpdateUI;
    private RequestUtil mRequestUtil;
    public static ObservableField<Detail> detailBean = new ObservableField<>();



    /**
     * Takes a context instead of going through a ViewModel factory; onBack casts it to an
     * Activity, so callers pass an activity.
     */
    public OnLineViewModel(Context context) {
        mContext = context;
        mRequestUtil = RequestUtil.getInstance(context);
    }

    /**
     * Lazily creates the stream; it must be called before fetchRecommendedData, whose callbacks
     * set this field without a null check.
     */
    public MutableLiveData<VideoDetailBean> isFetchRecommendUpdateUI() {
        if (mFetchRecommendUpdateUI == null)
            mFetchRecommendUpdateUI = new MutableLiveData<>();
        return mFetchRecommendUpdateUI;
    }

    /**
     * Same lazy creation and ordering rule as the success stream.
     */
    public MutableLiveData<Boolean> isFetchRecommendErrorUpdateUI() {
        if (mFetchRecommendErrorUpdateUI == null)
            mFetchRecommendErrorUpdateUI = new MutableLiveData<>();
        return mFetchRecommendErrorUpdateUI;
    }

    /**
     * Plays the selected video on a TV through VideoCommonFun, using the play info configured for
     * its source id; with an empty source id nothing is attempted. Only a successful start writes
     * a history entry and a BI report.
     */
    public void castToTV(View view) {
        Log.d(TAG, "castToTV: ");
        TempPlayListBean item = new TempPlayListBean();
        item.setIndex("1");
        item.setName(dataBean.get().getTitle());
        item.setLink(dataBean.get().getLink());

        boolean isPlaySuccessful = false;
        if (!TextUtils.isEmpty(dataBean.get().getSourceId())) {
            isPlaySuccessful = VideoCommonFun.getInstance().
                    playOnTV(item, mContext, SourceConfigUtil.getPlayinfo(mContext, dataBean.get().getSourceId()),
                            dataBean.get().getSourceId());
        }

        if (isPlaySuccessful) {
            HisDateItemBean hisDateItemBean = new HisDateItemBean();
            hisDateItemBean.setFrom(dataBean.get().getSourceId());
            // Type starts empty and is replaced by the vid below when one exists.
            hisDateItemBean.setType("");
            hisDateItemBean.setPic(dataBean.get().getPictureUrl());
            hisDateItemBean.setVid(dataBean.get().getVid());
            hisDateItemBean.setItemname(dataBean.get().getTitle());
            hisDateItemBean.setPosition(dataBean.get().getChannelId());
            hisDateItemBean.setIndex("1");
            // isHasPart true is stored as "0" and false as "1".
            hisDateItemBean.setHasPart(dataBean.get().isHasPart() ? "0" : "1");
            hisDateItemBean.setLink(dataBean.get().getLink());
            hisDateItemBean.setPublishTime(dataBean.get().getPublishTime());
            if (dataBean.get() != null) {
                if (dataBean.get().getVid() != null) {
                    hisDateItemBean.setType(dataBean.get().getVid());
                }
                BIReportUtil.BIReport_Movie_Push(dataBean.get().getChannelId(), dataBean.get().getTitle(), dataBean.get().getVid());
            }
            VideoCommonFun.getInstance().saveHisData(hisDateItemBean, mContext.getApplicationContext());
        }
    }


    /**
     * Toggles the favourite for the current selection and does nothing until a detail has been
     * fetched. Adding builds the row from the fetched detail, with vid and source taken from the
     * selection; removing deletes by vid. isFavor is flipped locally rather than read back from
     * the table.
     */
    public void changeFavorState(View view) {
        Log.d(TAG, "changeFavorState: detailBean = " + detailBean);
        if (detailBean.get() == null)return;

        if (!isFavor.get()) {
            HisDateItemBean itemDetailBean = new HisDateItemBean();
            itemDetailBean.setFrom(dataBean.get().getSourceId());
            itemDetailBean.setType("");
            itemDetailBean.setPic(detailBean.get().getPictureurl());
            itemDetailBean.setVid(dataBean.get().getVid());

            itemDetailBean.setItemname(detailBean.get().getTitle());
            itemDetailBean.setPosition(detailBean.get().getChannelid());
            itemDetailBean.setLink(detailBean.get().getParams());
            itemDetailBean.setHasPart("0");
            itemDetailBean.setPublishTime(detailBean.get().getPublishtime());
            OnlineVideoSQLiteUtil.insertDBTableList(mContext, "MyFavoriteTableName", itemDetailBean);
            isFavor.set(true);
        } else {
            OnlineVideoSQLiteUtil.deleteDBTable(mContext, "MyFavoriteTableName",
                    dataBean.get().getVid());
            isFavor.set(false);
        }


    }

    public void fetchRecommendedData() {
        // The selection is captured so each callback can compare it by identity and drop a reply
        // that belongs to an earlier selection. For example, tap A then B: when A's reply arrives
        // late, dataBean already holds B, so the UI is left alone.
        final VideoDataBean requested = dataBean.get();
        mRequestUtil.getVideoDetail(requested.getVid(), requested.getSourceId(),
                new RequestUtil.RequestDataCallback<VideoDetailBean>() {
                    @Override
                    public void onSuccessResponse(VideoDetailBean o) {
                        if (dataBean.get() != requested) return;
                        mFetchRecommendUpdateUI.setValue(o);
                    }

                    @Override
                    public void onErrorResponse() {
                        if (dataBean.get() != requested) return;
                        mFetchRecommendErrorUpdateUI.setValue(true);
                    }
                });
    }

    /**
     * Closes the hosting screen; the context must be an Activity or the cast fails.
     */
    public void onBack(View view) {
        Log.d(TAG, "onBack: ");
        if (mContext != null) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Reports a package as installed when the package manager can look it up, and maps
     * NameNotFoundException to false.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Queries the favourites table by the selection's vid and publishes the result; isCheck marks
     * that a check has completed.
     */
    public void checkFavorStatus() {
        boolean isFavors = OnlineVideoSQLiteUtil.queryListIsExist(mContext, "MyFavoriteTableName",
                dataBean.get().getVid());
        isCheck.set(true);
        isFavor.set(isFavors);
    }
}
