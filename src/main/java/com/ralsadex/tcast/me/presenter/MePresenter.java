/*
 * Presenter for the "me" screen. It supplies the view with user info, an activity-center title,
 * settings switches, an unread message count, the disk cache size and a merged push-history list,
 * and it turns view clicks into navigation, saved settings or pushes to a connected device. onInit
 * must run first, because it stores the view that every other method reads, subscribes to login
 * events and registers the notification and remote-change listeners. onRelease undoes all of this
 * and nulls the view, which is why the asynchronous callbacks check mView before they use it. Each
 * time the view is shown, three history sources are fetched one after another, wrapped as
 * WrappedVideoHistory objects and sorted newest first. A successful re-push from the history list
 * stamps that record with the current time, so it leads the list on the next refresh.
 */
package com.ralsadex.tcast.me.presenter;

import android.content.Context;

import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.LiveSelection;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPlayData;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.framework.storage.cache.CacheManager;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.me.contrack.MeContract;
import com.ralsadex.tcast.me.data.ActivitiesRepository;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.me.data.WrappedLiveSelectionPushHistory;
import com.ralsadex.tcast.me.data.WrappedOnlineShortVideoPushHistory;
import com.ralsadex.tcast.me.data.WrappedVideoHistory;
import com.ralsadex.tcast.me.model.VipPromotionBean;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorHelper;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayHelperImpl;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.user.data.UserInfoEntity;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.util.permission.TCastPermissionUtils;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MePresenter implements MeContract.Presenter {

    /**
     * Link handed to the share board by onShareClicked, together with the localized title and the
     * shortened description.
     */
    public static final String SHARE_LINK = "https://app.example/h5-tcast/index.html?tvtype=1&channel=tcastShare";

    /**
     * View this presenter drives. onInit sets it and onRelease nulls it, so every asynchronous
     * callback checks it for null before use.
     */
    private MeContract.View mView;
    private ActivitiesRepository mActivitiesRepository;
    /**
     * Activities from the last repository answer. Null until updateActivityCenter's callback runs;
     * after that it holds the fetched list, or an empty list when the result is empty or the fetch
     * fails.
     */
    private List<ActivityInfo> mActivityInfoList;
    private List<VipPromotionBean.DataBean.ListBean> mVipPromotionBeanList;
    /**
     * Holds the login-event subscription made in onInit; onRelease disposes it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Created by updateMessageNotify, whose null check keeps repeated calls from registering a
     * second listener; onRelease unregisters and clears it.
     */
    private MessageRepository.OnJPushNotificationDataChangeListener mOnJPushNotificationDataChangeListener;
    /**
     * Created by startMonitorRemoteChange; onRelease removes it from LingxiHelper and clears it.
     */
    private LingxiHelper.OnRemoteChangeListener mOnRemoteChangeListener;

    @Override
    public void onInit(MeContract.View view) {
        // The view must be stored before the user-info calls below, because they read it.
        mView = view;
        mActivitiesRepository = ActivitiesRepository.getInstance();
        // Shows the current login state right away; the subscription below keeps the display in
        // step after that.
        if (UserCenter.get().isLogin()) {
            updateUserInfo(UserCenter.get().getUserInfo());
        } else {
            clearUserInfo();
        }

        // A login event and a user-info update both reload the user from UserCenter instead of
        // reading the event itself, while a logout or kick-out clears the shown user.
        AppEventManager.getInstance().subscribeLoginEvent(loginEvent -> {
            if (loginEvent.isLogin()) {
                updateUserInfo(UserCenter.get().getUserInfo());
            } else if (loginEvent.isLogout() || loginEvent.isKickOut()) {
                clearUserInfo();
            } else if (loginEvent.isUserInfoUpdated()) {
                updateUserInfo(UserCenter.get().getUserInfo());
            }
        }).addToCompositeDisposable(mCompositeDisposable);
        // Initial fill of the rest of the screen. History and cache size are not loaded here;
        // onViewShow refreshes them on every showing.
        updateActivityCenter();
        updateRemoteControllerVibrateSwitch();
        updateShakeToPushSwitch();
        updateMessageNotify();
        // From here on, a remote change re-evaluates whether the shake-to-push switch is shown.
        startMonitorRemoteChange();
    }

    @Override
    public void removeHistoryRecord() {
        // Deletion is left entirely to HistoryManager; this method does not refresh the shown
        // list.
        HistoryManager.getInstance().removeHistoryRecord();
    }


    /**
     * 合并了推送历史、投屏推荐影视内容历史以及在线短视频推送历史
     */
    private void updateHistoryList() {

        // Skips all fetching when the view has no context.
        if (mView.getContext() == null) {
            return;
        }

        // Each source is fetched inside the previous one's success callback, so the merge runs
        // only after all three have answered. An error at any stage ends the chain and leaves the
        // shown list as it was.
        HistoryManager.getInstance().fetchVideoPushHistory(new AsyncTaskCallback<List<VideoPushHistory>>() {
            @Override
            public void onSuccess(List<VideoPushHistory> videoPushHistories) {
                HistoryManager.getInstance().fetchLiveSelectionPushHistory(new AsyncTaskCallback<List<LiveSelectionPushHistory>>() {
                    @Override
                    public void onSuccess(List<LiveSelectionPushHistory> liveSelectionPushHistories) {

                        HistoryManager.getInstance().fetchOnlineShortPushHistory(new AsyncTaskCallback<List<OnlineShortVideoPushHistory>>() {
                            @Override
                            public void onSuccess(List<OnlineShortVideoPushHistory> onlineShortVideoPushHistoryList) {


                                List<WrappedVideoHistory> videoHistoryList = mergeVideoHistoryListV3(videoPushHistories, liveSelectionPushHistories, onlineShortVideoPushHistoryList);

                                // The view may have been released while the three fetches ran.
                                if (mView != null) {
                                    mView.updateVideoHistoryList(videoHistoryList);
                                }

                            }

                            @Override
                            public void onError() {

                            }
                        });

                    }

                    @Override
                    public void onError() {

                    }
                });

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 合并了推送历史、投屏推荐影视内容历史以及在线短视频推送历史
     *
     * @param videoPushHistoryList        推送历史
     * @param liveSelectionPushHistories  投屏推荐历史
     * @param onlineVideoPushHistoryLists 在线短视频历史推送
     * @return 合并了三种数据并且按照时间戳排序后的 {@link WrappedVideoHistory} 集合
     */
    private List<WrappedVideoHistory> mergeVideoHistoryListV3(
            List<VideoPushHistory> videoPushHistoryList,
            List<LiveSelectionPushHistory> liveSelectionPushHistories,
            List<OnlineShortVideoPushHistory> onlineVideoPushHistoryLists) {
        // Video pushes are appended first, then live selections, then online short videos.
        // Collections.sort is stable, so records with equal timestamps keep this source order
        // after sorting.
        List<WrappedVideoHistory> wrappedVideoHistoryList = new ArrayList<>();
        List<WrappedVideoHistory> videoHistoryList = wrapPushHistoryList(videoPushHistoryList);
        List<WrappedVideoHistory> liveSelectionVideoHistoryList = wrapLiveSelectionPushHistory(liveSelectionPushHistories);
        List<WrappedVideoHistory> onlineVideoHistoryList = wrapOnlineShortVideoPushHistory(onlineVideoPushHistoryLists);
        wrappedVideoHistoryList.addAll(videoHistoryList);
        wrappedVideoHistoryList.addAll(liveSelectionVideoHistoryList);
        wrappedVideoHistoryList.addAll(onlineVideoHistoryList);
        sortWrappedVideoHistory(wrappedVideoHistoryList);
        return wrappedVideoHistoryList;
    }

    /**
     * 按照时间戳排序
     *
     * @param videoHistoryList 待排序的列表
     */
    private void sortWrappedVideoHistory(List<WrappedVideoHistory> videoHistoryList) {
        Collections.sort(videoHistoryList, new Comparator<WrappedVideoHistory>() {
            @Override
            public int compare(WrappedVideoHistory o1, WrappedVideoHistory o2) {
                long time1 = o1.getPushTimeStamp();
                long time2 = o2.getPushTimeStamp();
                // Sorts by push timestamp in descending order. For times 200 and 100, compare
                // returns -1 and 200 goes first, so the newest push leads the list.
                return time1 > time2 ? -1 : time1 == time2 ? 0 : 1;
            }
        });
    }

    /**
     * 包装 {@link VideoPushHistory}，推送时间无法解析的记录会被跳过
     *
     * @param videoPushHistoryList {@link VideoPushHistory}集合
     * @return A installment of {@link WrappedVideoHistory}
     */
    private List<WrappedVideoHistory> wrapPushHistoryList(List<VideoPushHistory> videoPushHistoryList) {
        // Always returns a list, which is empty when the input is null.
        List<WrappedVideoHistory> wrappedVideoHistoryList = new ArrayList<>();
        if (videoPushHistoryList != null) {
            int size = videoPushHistoryList.size();
            for (int i = 0; i < size; i++) {
                WrappedVideoHistory wrappedVideoHistory = new WrappedVideoHistory();
                VideoPushHistory videoPushHistory = videoPushHistoryList.get(i);
                wrappedVideoHistory.setVideoId(videoPushHistory.getVideoId());
                wrappedVideoHistory.setSourceId(videoPushHistory.getSourceId());
                wrappedVideoHistory.setType(videoPushHistory.getType());
                wrappedVideoHistory.setTitle(videoPushHistory.getVideoName());
                wrappedVideoHistory.setImageUrl(videoPushHistory.getVideoImgUrl());
                wrappedVideoHistory.setHorizontalImageUrl(videoPushHistory.getHorizontalVideoImgUrl());
                // The received time is stored as text. A record whose text
                // MyDateUtils.convertDateTime cannot turn into a Date is dropped, even though its
                // id, title and images were already copied to the discarded wrapper.
                Date date = MyDateUtils.convertDateTime(videoPushHistory.getReceivedtime());
                if (date != null) {
                    // Milliseconds since the epoch; this is the value the comparator sorts on.
                    wrappedVideoHistory.setPushTimeStamp(date.getTime());
                    wrappedVideoHistory.setSrcApp(videoPushHistory.getSrcApp());
                    // Channel, crawler flag, source name, url and rule come from the nested
                    // date-item bean. These are the fields onVideoHistoryListItemClick passes on
                    // when it opens the detail page.
                    HisDateItemBean hisDateItemBean = videoPushHistory.getHisDateItemBean();
                    wrappedVideoHistory.setChannelId(hisDateItemBean.getPosition());
                    wrappedVideoHistory.setIsCrawler(hisDateItemBean.getIsCrawler());
                    wrappedVideoHistory.setSourceName(hisDateItemBean.getSourceName());
                    wrappedVideoHistory.setUrl(hisDateItemBean.getUrl());
                    wrappedVideoHistory.setRule(hisDateItemBean.getRule());
                    wrappedVideoHistoryList.add(wrappedVideoHistory);
                }
            }
        }
        return wrappedVideoHistoryList;
    }

    /**
     * 包装 {@link OnlineShortVideoPushHistory}
     *
     * @param onlineShortVideoPushHistoryList {@link OnlineShortVideoPushHistory}集合
     * @return A installment of {@link WrappedVideoHistory}
     */
    private List<WrappedVideoHistory> wrapOnlineShortVideoPushHistory(List<OnlineShortVideoPushHistory> onlineShortVideoPushHistoryList) {
        // These records already carry a numeric timestamp, so unlike plain pushes none are skipped
        // here.
        List<WrappedVideoHistory> wrappedVideoHistoryList = new ArrayList<>();
        if (onlineShortVideoPushHistoryList != null) {
            int size = onlineShortVideoPushHistoryList.size();
            for (int i = 0; i < size; i++) {
                OnlineShortVideoPushHistory onlineShortVideoPushHistory = onlineShortVideoPushHistoryList.get(i);
                WrappedOnlineShortVideoPushHistory wrappedOnlineShortVideoPushHistory = new WrappedOnlineShortVideoPushHistory();
                wrappedOnlineShortVideoPushHistory.setVideoId(onlineShortVideoPushHistory.getVid());
                wrappedOnlineShortVideoPushHistory.setSourceId(onlineShortVideoPushHistory.getSourceId());
                // The type is forced to the short-video constant. That is what routes a click on
                // this entry to the short-video branch of onVideoHistoryListItemClick.
                wrappedOnlineShortVideoPushHistory.setType(Const.DB_str.TYPE_SHORT_VIDEO);
                wrappedOnlineShortVideoPushHistory.setTitle(onlineShortVideoPushHistory.getTitle());
                wrappedOnlineShortVideoPushHistory.setImageUrl(onlineShortVideoPushHistory.getPictureUrl());
                wrappedOnlineShortVideoPushHistory.setPushTimeStamp(onlineShortVideoPushHistory.getPushTimeStamp());
                wrappedOnlineShortVideoPushHistory.setSourceName(onlineShortVideoPushHistory.getSource());
                // Keeps the source record, so a click can re-push it and later rewrite its
                // timestamp.
                wrappedOnlineShortVideoPushHistory.setOnlineShortVideoPushHistory(onlineShortVideoPushHistory);
                wrappedVideoHistoryList.add(wrappedOnlineShortVideoPushHistory);
            }
        }
        return wrappedVideoHistoryList;
    }

    /**
     * 包装 {@link LiveSelectionPushHistory}
     *
     * @param liveSelectionPushHistories 一堆 {@link LiveSelectionPushHistory}
     * @return A installment of {@link WrappedVideoHistory}
     */
    private List<WrappedVideoHistory> wrapLiveSelectionPushHistory(List<LiveSelectionPushHistory> liveSelectionPushHistories) {
        List<WrappedVideoHistory> wrappedVideoHistoryList = new ArrayList<>();
        if (liveSelectionPushHistories != null) {
            int size = liveSelectionPushHistories.size();
            for (int i = 0; i < size; i++) {
                WrappedLiveSelectionPushHistory wrappedLiveSelectionPushHistory = new WrappedLiveSelectionPushHistory();
                LiveSelectionPushHistory liveSelectionPushHistory = liveSelectionPushHistories.get(i);
                // Only the first play entry supplies the source id. With no play entries, the
                // source id stays at the wrapper's default.
                LiveSelection liveSelection = liveSelectionPushHistory.getLiveSelection();
                List<LiveSelectionPlayData> playDataList = liveSelection.getPlayUrls();
                if (playDataList != null && playDataList.size() > 0) {
                    LiveSelectionPlayData liveSelectionPlayData = playDataList.get(0);
                    wrappedLiveSelectionPushHistory.setSourceId(liveSelectionPlayData.getSourceId());
                }
                // Fixed type, so a click on this entry routes to tryToPushLiveSelectionToTV.
                wrappedLiveSelectionPushHistory.setType(Const.DB_str.TYPE_LIVE_SELECTION);
                wrappedLiveSelectionPushHistory.setVideoId(liveSelection.getId());
                wrappedLiveSelectionPushHistory.setTitle(liveSelection.getTitle());
                wrappedLiveSelectionPushHistory.setImageUrl(liveSelection.getIcon());
                wrappedLiveSelectionPushHistory.setSourceName(liveSelection.getSource());
                wrappedLiveSelectionPushHistory.setPushTimeStamp(liveSelectionPushHistory.getPushTimeStamp());
                // Keeps the source record for the re-push and the timestamp update on click.
                wrappedLiveSelectionPushHistory.setLiveSelectionPushHistory(liveSelectionPushHistory);
                wrappedVideoHistoryList.add(wrappedLiveSelectionPushHistory);
            }
        }
        return wrappedVideoHistoryList;
    }

    /**
     * 更新 遥控器震动开关
     */
    private void updateRemoteControllerVibrateSwitch() {
        // Reads the saved vibration flag and reflects it on the switch.
        if (mView != null) {
            Context context = mView.getContext();
            boolean open = isVibrationOpen(context);
            mView.updateRemoteControllerVibrateSwitch(open);
        }
    }

    private void updateShakeToPushSwitch() {
        if (mView == null) {
            return;
        }

        Context context = mView.getContext();
        if (context == null) {
            return;
        }
        // The switch is shown only when the device supports shake detection and the Lingxi
        // function is supported too. Otherwise it is hidden, whatever setting is saved.
        boolean isSupportSensor = SensorUtil.isSupportShake();
        boolean isSupportLingxi = LingxiHelper.getInstance().isSupportLingxiFunction();

        if (isSupportSensor && isSupportLingxi) {
            if (mView != null) {
                // Shows the saved state from TCastSettings, the same value that
                // onShakeToPushSwitchCheckChanged writes.
                boolean open = isShakeToPushOpen();
                mView.updateShakeToPushSwitch(open);
                mView.showShakeToPushSwitch();
            }
        } else {
            if (mView != null) {
                mView.hideShakeToPushSwitch();
            }
        }
    }

    private boolean isVibrationOpen(Context context) {
        // Returns true (on) when the key was never written; onVibrateSwitchCheckChanged writes the
        // same key.
        return ShareData.getShareBooleanData("vibration_switch", true);
    }

    private boolean isShakeToPushOpen() {
        return TCastSettings.getInstance().isSupportShakeToPush();
    }

    private void updateActivityCenter() {
        // Clears the title first, so an old title is not shown while the list loads.
        if (mView != null) {
            mView.updateActivityCenter(null);
        }
        if (mActivitiesRepository != null && mView != null) {
            mActivitiesRepository.getActivityList(mView.getContext(), new ActivitiesRepository.GetDataCallback<List<ActivityInfo>>() {
                @Override
                public void onSuccess(List<ActivityInfo> activityInfoList) {
                    // Only the first activity's title is shown, but the whole list is kept for the
                    // activity-center click.
                    if (activityInfoList != null && activityInfoList.size() > 0) {
                        mActivityInfoList = activityInfoList;
                        ActivityInfo activityInfo = activityInfoList.get(0);
                        if (mView != null) {
                            mView.updateActivityCenter(activityInfo.getTitle());
                        }
                    } else {
                        // An empty result and an error both store an empty list, so a later click
                        // still navigates instead of being ignored.
                        mActivityInfoList = new ArrayList<>();
                        if (mView != null) {
                            mView.updateActivityCenter(null);
                        }
                    }
                }

                @Override
                public void onError() {
                    mActivityInfoList = new ArrayList<>();
                    if (mView != null) {
                        mView.updateActivityCenter(null);
                    }
                }
            });
        }
    }

    private void updateMessageNotify() {
        if (mOnJPushNotificationDataChangeListener == null) {
            mOnJPushNotificationDataChangeListener = new MessageRepository.OnJPushNotificationDataChangeListener() {

                // Every insert, update and removal recounts from the full local list rather than
                // changing the count by one.
                @Override
                public void onInsert(JPushNotification jPushNotification) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }

                @Override
                public void onUpdate(JPushNotification jPushNotification, List<JPushNotification> jPushNotificationList) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }

                @Override
                public void onRemove(List<JPushNotification> jPushNotificationList) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }

            };
            MessageRepository.getInstance().addJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
        }
        // Loads the first count without waiting for a change event.
        fetchLocalJPushNotificationListAndUpdateMessageNumber();
    }

    private void fetchLocalJPushNotificationListAndUpdateMessageNumber() {
        MessageRepository.getInstance().fetchLocalJPushNotificationList(new MessageRepository.DataCallback<List<JPushNotification>>() {
            @Override
            public void onSuccess(List<JPushNotification> dataList) {
                if (mView != null) {
                    // A notification counts as unread while its read timestamp is 0. For read
                    // timestamps 0, 5000 and 0 the count is 2; a null list shows 0.
                    int unreadMsgCount = 0;
                    if (dataList != null) {
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            JPushNotification item = dataList.get(i);
                            boolean isReade = (0L != item.getReadTimeStamp());
                            if (!isReade) {
                                unreadMsgCount++;
                            }
                        }
                    }
                    mView.showMessageNumber(unreadMsgCount);
                }
            }

            // A failed fetch leaves the shown count as it was.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void updateUserInfo(UserInfoEntity userInfoEntity) {
        if (mView != null) {
            Context context = mView.getContext();
            // Needs a context, for the localized account prefix, and a user; without both, the
            // view is left unchanged.
            if (context != null && userInfoEntity != null) {
                // The third value is the localized account label followed directly by the
                // username, with no separator added.
                mView.updateUser(userInfoEntity.headpic,
                        userInfoEntity.nickname,
                        context.getString(R.string.tcast_account) + userInfoEntity.username);
            }
        }
    }

    private void clearUserInfo() {
        mView.clearUser();
    }

    @Override
    public void onRelease() {
        // Disposing ends the login subscription, so no later event reaches a released view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Nulling the view makes every pending callback that checks mView drop its result.
        mView = null;
        if (mOnJPushNotificationDataChangeListener != null) {
            // Stops the message count from being fetched for a released screen.
            MessageRepository.getInstance().removeJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
            mOnJPushNotificationDataChangeListener = null;
        }
        stopMonitorRemoteChange();
    }

    @Override
    public void onFavoritesClicked() {
        if (mView != null) {
            mView.navigateToFavorites();
        }
    }

    @Override
    public void onFeedbackClicked() {
        if (mView != null) {
            mView.navigateToFeedback();
        }
    }

    @Override
    public void onHistoriesClicked() {
        if (mView != null) {
            mView.navigateToHistoryV2();
        }
    }

    @Override
    public void onActivityCenterClicked() {
        // Does nothing until the activity fetch has answered, because mActivityInfoList stays null
        // before then.
        if (mView != null && mActivityInfoList != null) {
            mView.navigateToActivityCenter((ArrayList<ActivityInfo>) mActivityInfoList);
        }
    }

    @Override
    public void onShareClicked() {
        if (mView != null) {
            String title = mView.getContext().getString(R.string.tcast_share_app_title);
            String description = mView.getContext().getString(R.string.tcast_share_app_des);
            int drawable = R.drawable.tcast_ic_share_default;
            // Descriptions longer than 25 characters are cut to 25 and end with an ellipsis. A
            // 30-character text becomes its first 25 characters plus "...", 28 characters in all;
            // texts of 25 or fewer pass unchanged.
            if (description.length() > 25) {
                description = description.substring(0, 25) + "...";
            }
            mView.showShareBoard(SHARE_LINK, title, description, drawable);
        }
    }

    @Override
    public void onAboutClicked() {
        if (mView != null) {
            mView.navigateToAbout();
        }
    }

    @Override
    public void onVibrateSwitchCheckChanged(boolean isChecked) {
        // Saved under the same key that isVibrationOpen reads.
        ShareData.setShareBooleanData("vibration_switch", isChecked);
    }

    @Override
    public void onInputHelperSwitchCheckChanged(boolean isChecked) {
        // Only saved here; nothing else in this presenter reads this key.
        ShareData.setShareBooleanData("input_helper_switch", isChecked);
    }

    @Override
    public void onAdCustomCheckChanged(boolean isChecked) {
        // Only saved here; nothing else in this presenter reads this key.
        ShareData.setShareBooleanData("ad_custom_switch", isChecked);
    }

    /**
     * Saves the flag that isShakeToPushOpen reads back when the switch is refreshed.
     */
    private void saveIsSupportShakeToPush(boolean support) {
        TCastSettings.getInstance().saveIsSupportShakeToPush(support);
    }

    /**
     * 隔空投屏开关被改变
     *
     * @param isChecked 开／关
     */
    @Override
    public void onShakeToPushSwitchCheckChanged(boolean isChecked) {

        if (mView == null) {
            return;
        }

        Context context = mView.getContext();
        if (context == null) {
            return;
        }

        // Turning the switch on without both overlay and background-start permissions shows an
        // alert, but execution goes on: the report and the save below still run with the switch
        // on.
        if (isChecked) {
            if (!checkPermission(context)) {
                if (mView != null) {
                    mView.showPermissionAlter();
                }
            }
        }

        // Reports the click with the switch name, the screen title and an on or off label.
        if (context != null) {
            String title = context.getString(R.string.tcast_bi_me);
            CommonUtil.BIReport_Button_Click(context.getString(R.string.tcast_shake_to_push), title, context.getString(isChecked ? R.string.tcast_button_status_on : R.string.tcast_button_status_off));
        }

        // Saved in every case that gets this far, whether the switch is on or off.
        saveIsSupportShakeToPush(isChecked);

        // Turning the switch off also asks MirrorHelper to stop any mirroring.
        if (!isChecked) {
            tryToStopMirror();
        }

    }

    private void tryToStopMirror() {
        MirrorHelper.getInstance().tryToStopMirror();
    }

    @Override
    public void onVideoHistoryListItemClick(int position, WrappedVideoHistory wrappedVideoHistory) {

        // Dispatches on the stored type. Esport, short video and live selection are each handled
        // and return; any other type falls through to the video detail page.
        String type = wrappedVideoHistory.getType();

        if (Const.DB_str.TYPE_ESPORT.equals(type)) {
            if (mView != null) {
                // For esport entries, the video id field holds the url passed to the detail page.
                String url = wrappedVideoHistory.getVideoId();
                mView.navigateToEsportDetail(url);
            }
            return;
        }


        if (Const.DB_str.TYPE_SHORT_VIDEO.equals(type)) {
            // If the type matches but the wrapper is not the short-video subclass, nothing
            // happens; the live-selection branch below works the same way.
            if (wrappedVideoHistory instanceof WrappedOnlineShortVideoPushHistory) {
                WrappedOnlineShortVideoPushHistory wrappedOnlineShortVideoPushHistory = (WrappedOnlineShortVideoPushHistory) wrappedVideoHistory;
                OnlineShortVideoPushHistory onlineShortVideoPushHistory = wrappedOnlineShortVideoPushHistory.getOnlineShortVideoPushHistory();

                // Source id "34" takes the orange-video path; any other id goes through the
                // generic online short-video player.
                if ("34".equals(onlineShortVideoPushHistory.getSourceId())) {
                    // 桔子直播
                    tryToPushOrangeVideoToTV(onlineShortVideoPushHistory);
                } else {
                    tryToPushOnlineShortVideoToTV(onlineShortVideoPushHistory);
                }
            }
            return;
        }

        if (Const.DB_str.TYPE_LIVE_SELECTION.equals(type)) {
            if (wrappedVideoHistory instanceof WrappedLiveSelectionPushHistory) {
                WrappedLiveSelectionPushHistory wrappedLiveSelectionPushHistory = (WrappedLiveSelectionPushHistory) wrappedVideoHistory;
                LiveSelectionPushHistory liveSelectionPushHistory = wrappedLiveSelectionPushHistory.getLiveSelectionPushHistory();
                tryToPushLiveSelectionToTV(liveSelectionPushHistory);
            }
            return;
        }

        // The values read here are filled by wrapPushHistoryList. Channel id, crawler flag and src
        // app are set only there, and only for records with a parseable time.
        if (mView != null) {
            String channelId = wrappedVideoHistory.getChannelId();
            String sourceId = wrappedVideoHistory.getSourceId();
            String cover = wrappedVideoHistory.getImageUrl();
            String videoId = wrappedVideoHistory.getVideoId();
            String isCrawler = wrappedVideoHistory.getIsCrawler();

            String sourceName = wrappedVideoHistory.getSourceName();
            String srcApp = wrappedVideoHistory.getSrcApp();

            mView.navigateToVideoDetail(channelId, sourceId, cover, videoId, isCrawler, sourceName, srcApp);
        }

    }

    private void tryToPushOrangeVideoToTV(OnlineShortVideoPushHistory onlineShortVideoPushHistory) {

        // Checks run in order: a device must be connected, then it must support orange video.
        // Either failure shows a tip and returns without touching history.
        boolean connected = TCLDeviceManager.getInstance().isConnected();
        if (!connected) {
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
            return;
        }

        if (!OrangeVideoPlayerProxy.getInstance().isSupportOrangeVideo()) {
            if (mView != null) {
                mView.showUnSupportTip();
            }
            return;
        }

        if (mView != null) {
            Context context = mView.getContext();
            if (context != null) {
                // Displays through DisplayHelperImpl, using a play-list item that holds only the
                // stored url.
                DisplayHelper displayHelper = new DisplayHelperImpl(context);

                String url = onlineShortVideoPushHistory.getUrl();
                TempPlayListBean item = new TempPlayListBean();
                item.setLink(url);
                String sourceId = onlineShortVideoPushHistory.getSourceId();
                displayHelper.displayOrangeVideo(item, sourceId);

                String what = context.getString(R.string.tcast_trigger_click);
                String how = onlineShortVideoPushHistory.getTitle();
                // Reports the push with the title, a fixed history label, the click trigger and
                // the source id.
                CommonUtil.BIReport_shortVideoPush(how, "投屏历史", what, sourceId);
                mView.showPushSuccessTip();
            }
        }

        // Runs after the view block whether or not the view or context was still there. The record
        // gets the current time and is upserted with a null callback, so the result of the save is
        // not observed.
        onlineShortVideoPushHistory.setPushTimeStamp(System.currentTimeMillis());
        HistoryManager.getInstance().updateOrInsertOnlineShortVideoPushHistory(onlineShortVideoPushHistory, null);
    }


    private void tryToPushOnlineShortVideoToTV(OnlineShortVideoPushHistory onlineShortVideoPushHistory) {
        boolean deviceConnected = TCLDeviceManager.getInstance().isConnected();
        if (!deviceConnected) {
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
            return;
        }

        // Support is checked on the online player proxy, but playback starts through the plain
        // video player proxy with only a url and a title.
        TCLOnlineVideoPlayerProxy onlineVideoPlayerProxy = TCLOnlineVideoPlayerProxy.getInstance();
        boolean supportLiveVideo = onlineVideoPlayerProxy.isSupportLiveVideo();

        if (supportLiveVideo) {

            String url = onlineShortVideoPushHistory.getUrl();
            String title = onlineShortVideoPushHistory.getTitle();

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(url);
            videoInfo.setTitle(title);
            TCLVideoPlayerProxy.getInstance().play(videoInfo);

            if (mView != null) {

                Context context = mView.getContext();
                if (context != null) {
                    String what = context.getString(R.string.tcast_trigger_click);
                    String sourceId = onlineShortVideoPushHistory.getSourceId();
                    CommonUtil.BIReport_shortVideoPush(title, "投屏历史", what, sourceId);
                }

                mView.showPushSuccessTip();
            }

            // The history record is stamped and upserted only in this supported branch.
            onlineShortVideoPushHistory.setPushTimeStamp(System.currentTimeMillis());
            HistoryManager.getInstance().updateOrInsertOnlineShortVideoPushHistory(onlineShortVideoPushHistory, null);

        } else {
            if (mView != null) {
                mView.showUnSupportTip();
            }
        }

    }

    private void tryToPushLiveSelectionToTV(LiveSelectionPushHistory liveSelectionPushHistory) {
        boolean deviceConnected = TCLDeviceManager.getInstance().isConnected();
        if (!deviceConnected) {
            if (mView != null) {
                mView.showToConnectDeviceAlter();
            }
            return;
        }

        // Returns silently when there is no selection or no play entry.
        LiveSelection liveSelection = liveSelectionPushHistory.getLiveSelection();
        if (liveSelection == null) {
            return;
        }

        List<LiveSelectionPlayData> liveSelectionPlayDataList = liveSelection.getPlayUrls();
        if (liveSelectionPlayDataList == null || liveSelectionPlayDataList.size() <= 0) {
            return;
        }

        // Only the first play entry is pushed, matching the entry whose source id was shown in the
        // list.
        LiveSelectionPlayData liveSelectionPlayData = liveSelectionPlayDataList.get(0);
        String id = liveSelectionPlayData.getId();
        String link = liveSelectionPlayData.getLink();
        String sourceId = liveSelectionPlayData.getSourceId();
        String title = liveSelectionPlayData.getTitle();
        int type = liveSelectionPlayData.getType();

        // Copies the play entry into a CommonBean so that CommonHelper.jump can push it.
        CommonBean commonBean = new CommonBean();
        commonBean.id = id;
        commonBean.link = link;
        commonBean.sourceId = sourceId;
        commonBean.title = title;
        commonBean.type = type;

        // jump reports whether a push happened; only then is the record restamped and saved.
        boolean push = CommonHelper.jump(commonBean, mView.getContext());
        if (push) {
            liveSelectionPushHistory.setPushTimeStamp(System.currentTimeMillis());
            HistoryManager.getInstance().updateOrInsertLiveSelectionPushHistory(liveSelectionPushHistory, null);
        }
    }

    @Override
    public void onViewShow() {
        // Refreshes history and cache size on every showing, so changes made while the screen was
        // hidden appear.
        updateHistoryList();
        updateDiskCacheSize();
    }

    @Override
    public void onMessageNumberClicked() {
        if (mView != null) {
            mView.navigateToMessageCenter();
        }
    }

    @Override
    public void onClearMemoryCacheClicked() {
        // Only asks for confirmation; the clearing happens in
        // onClearDiskCacheAlterPositiveButtonClick.
        if (mView != null) {
            mView.showClearDiskCacheAlter();
        }
    }

    @Override
    public void onClearDiskCacheAlterPositiveButtonClick() {
        Context context = mView.getContext();
        if (context != null) {
            // Progress is shown before the background clear starts, and only the success callback
            // dismisses it.
            mView.showClearDiskCacheProgress();
            CacheManager.getInstance().clearCache(context, new CacheManager.OnBackgroundTaskCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (mView != null) {
                        // Queries the size again, so the label shows the size after clearing.
                        updateDiskCacheSize();
                        mView.dismissClearDiskCacheProgress();

                        Context context = mView.getContext();
                        if (context != null) {
                            mView.toast(context.getString(R.string.tcast_clear_disk_cache_success));
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onClearDiskCacheAlterNegativeButtonClick() {

    }

    private void updateDiskCacheSize() {
        if (mView != null) {
            Context context = mView.getContext();
            if (context != null) {
                // The size is measured in the background and formatted into a readable byte string
                // by formatDiskSize once it arrives.
                CacheManager.getInstance().getDiskCachedLength(context, new CacheManager.OnBackgroundTaskCallback<Long>() {
                    @Override
                    public void onSuccess(Long length) {
                        if (mView != null) {
                            String size = formatDiskSize(length);
                            mView.updateDiskCacheSize(size);
                        }
                    }
                });
            }
        }
    }

    private String formatDiskSize(Long length) {
        // Delegates to StringUtils.getSizeOfByte.
        return StringUtils.getSizeOfByte(length);
    }

    private void startMonitorRemoteChange() {
        // The listener is created once and reused, but it is added to LingxiHelper on every call.
        if (mOnRemoteChangeListener == null) {
            mOnRemoteChangeListener = new LingxiHelper.OnRemoteChangeListener() {
                @Override
                public void onRemoteChanged() {
                    // A remote change can change Lingxi support, so the visibility of the
                    // shake-to-push switch is worked out again.
                    updateShakeToPushSwitch();
                }
            };
        }
        LingxiHelper.getInstance().addOnRemoteChangeListener(mOnRemoteChangeListener);
    }

    private void stopMonitorRemoteChange() {
        // The null check makes a second call do nothing.
        if (mOnRemoteChangeListener != null) {
            LingxiHelper.getInstance().removeOnRemoteChangeListener(mOnRemoteChangeListener);
            mOnRemoteChangeListener = null;
        }
    }

    private boolean checkPermission(Context context) {
        // Both checks always run, and both must pass: drawing overlays and starting an activity
        // from the background.
        boolean drawOverlay = checkDrawOverlayPermission(context);
        boolean backgroundStartActivity = checkBackgroundStartActivityPermission(context);
        return drawOverlay && backgroundStartActivity;
    }

    private static boolean checkBackgroundStartActivityPermission(Context context) {
        return TCastPermissionUtils.checkBackgroundStartActivityPermission(context);
    }

    private static boolean checkDrawOverlayPermission(Context context) {
        return TCastPermissionUtils.checkDraOverlaysPermission(context);
    }
}
