/*
 * Keeps drama playback history in the local DramaHistoryRepository and reports it to the server
 * through ApiExecutor. Each record call builds a DramaHistoryRecord from a VideoBean and stores it
 * locally. When the user is logged in, it also sends a report for that single episode, either at
 * once or once the shared counter reaches 10. A successful response, with errorcode CODE_SUCCESS,
 * resets that counter and deletes the reported local history: one album's history for a single
 * report, all of it for a list report. The counter lives in the one shared instance returned by
 * getInstance.
 */
package com.ralsadex.tcast.shortplay.manager;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.shortplay.data.api.RecordReportApi;
import com.ralsadex.tcast.shortplay.data.api.RecordsReportApi;
import com.ralsadex.tcast.shortplay.data.resp.BaseResp;
import com.ralsadex.tcast.shortplay.util.ShortPlayConst;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.List;

public class ShortPlayRecordManager {

  private static final String TAG = ShortPlayRecordManager.class.getSimpleName();

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile ShortPlayRecordManager sInstance = null;

  /**
   * Number of history saves since the last successful report; recordDramaPlayHistory raises it and
   * both success callbacks set it back to 0.
   */
  private int mReportCount = 0;

  public static ShortPlayRecordManager getInstance() {
    if (sInstance == null) {
      synchronized (ShortPlayRecordManager.class) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (sInstance == null) {
          sInstance = new ShortPlayRecordManager();
        }
      }
    }
    return sInstance;
  }

  private ShortPlayRecordManager() {

  }

  public int getReportCount() {
    return mReportCount;
  }

  public void setReportCount(final int reportCount) {
    this.mReportCount = reportCount;
  }

  /**
   * 记录播放历史，累计 10 次后上报
   *
   * @param videoBean
   * @param currentPosition
   */
  public void recordDramaPlayHistory(VideoBean videoBean, long currentPosition) {
    DramaHistoryRecord record = new DramaHistoryRecord();
    record.setTitle(videoBean.getTitle());
    record.setSourceId(ShortPlayConst.DRAMA_SOURCE_ID);
    record.setPictureUrl(videoBean.getPoster());
    record.setAlbumId(videoBean.getAid());
    record.setVideoId(videoBean.getVid());
    record.setIndexNum(String.valueOf(videoBean.getIndex()));
    record.setPayMode(videoBean.getPayMode());
    record.setDuration(videoBean.getDuration());
    // Milliseconds are truncated to whole seconds, e.g. 95500 ms becomes 95; that seconds value is
    // both stored locally and reported.
    int playTime = (int) (currentPosition / 1000L);
    record.setPlayPosition(playTime);
    record.setWatchTime(System.currentTimeMillis());

    // The local save happens on every call, before any login check, so logged-out playback is
    // still recorded.
    DramaHistoryRepository.getInstance().updateOrInsertDramaHistory(
        record, null);

    mReportCount++;
    LogUtils.d(TAG,
        "recordDramaPlayHistory index: " + videoBean.getIndex() + ", currentPosition: " + currentPosition
            + ", reportCount: " + mReportCount);
    // Only a successful report resets the counter, so once it reaches 10 every later call sends a
    // report until one succeeds; while logged out it keeps rising. Only the current episode is
    // reported, not the saved ones.
    if (CA.of(TclSdkApi.class).isLogin() && mReportCount >= 10) {
      // 上报播放记录
      reportPlayRecord(videoBean.getAid(), videoBean.getVid(), videoBean.getIndex(), playTime);
    }
  }

  /**
   * 记录播放历史，登录时立即上报
   *
   * @param videoBean
   * @param currentPosition
   */
  public void recordDramaPlayHistoryInRealTime(VideoBean videoBean, long currentPosition) {
    LogUtils.d(TAG, "recordDramaPlayHistoryInRealTime index: " + videoBean.getIndex() + " currentPosition: " + currentPosition);
    DramaHistoryRecord record = new DramaHistoryRecord();
    record.setTitle(videoBean.getTitle());
    record.setSourceId(ShortPlayConst.DRAMA_SOURCE_ID);
    record.setPictureUrl(videoBean.getPoster());
    record.setAlbumId(videoBean.getAid());
    record.setVideoId(videoBean.getVid());
    record.setIndexNum(String.valueOf(videoBean.getIndex()));
    record.setPayMode(videoBean.getPayMode());
    record.setDuration(videoBean.getDuration());
    int playTime = (int) (currentPosition / 1000L);
    record.setPlayPosition(playTime);
    record.setWatchTime(System.currentTimeMillis());

    // Unlike recordDramaPlayHistory, this path leaves the counter alone and reports on every call
    // when logged in.
    DramaHistoryRepository.getInstance().updateOrInsertDramaHistory(record, null);

    if (CA.of(TclSdkApi.class).isLogin()) {
      // 上报播放记录
      reportPlayRecord(videoBean.getAid(), videoBean.getVid(), videoBean.getIndex(), playTime);
    }
  }

  /**
   * Sends one episode's progress asynchronously; the outcome arrives in the subscriber callbacks,
   * not as a return value.
   */
  public void reportPlayRecord(String aid, String vid, int index, int playTime) {
    ApiSubscriber<BaseResp> subscriber = new ApiSubscriber<BaseResp>() {
      @Override
      public void onNext(final BaseResp baseResp) {
        LogUtils.d(TAG, "reportPlayRecord onSuccess");
        // A null response or any errorcode other than CODE_SUCCESS leaves both the counter and the
        // local history untouched.
        if (baseResp != null && baseResp.getErrorcode().equals(ShortPlayConst.CODE_SUCCESS)) {
          setReportCount(0);
          // Only this drama's record was sent; the other dramas' records stay for the list report.
          DramaHistoryRepository.getInstance().removeDramaHistoryByAlbumId(aid, null);
        }
      }

      @Override
      public void onError(final Throwable e) {
        // Failures are only logged, so the counter keeps its value and the next call that
        // qualifies sends again.
        LogUtils.e(TAG, "reportPlayRecord onError = " + e.getMessage());
      }
    };

    ApiExecutor.execute(new RecordReportApi(aid, vid, index, playTime).build(), subscriber);
  }

  /**
   * Sends a batch of records; on success every local drama history record is cleared, not only the
   * ones in the list.
   */
  public void reportPlayRecordList(List<DramaHistoryRecord> records) {
    ApiSubscriber<BaseResp> subscriber = new ApiSubscriber<BaseResp>() {
      @Override
      public void onError(final Throwable e) {
        LogUtils.e(TAG, "reportPlayRecordList onError = " + e.getMessage());
      }

      @Override
      public void onNext(final BaseResp t) {
        LogUtils.d(TAG, "reportPlayRecordList onNext = " + t);
        if (t != null && t.getErrorcode().equals(ShortPlayConst.CODE_SUCCESS)) {
          setReportCount(0);
          DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
        }
      }
    };

    ApiExecutor.execute(new RecordsReportApi(records).build(), subscriber);
  }

}
