/*
 * Drives the home screen. attachView subscribes to account changes and to push-notification
 * changes, then fills the view with account details, banners, activities, the vibration and
 * shake-to-mirror settings, and the unread message count. Most results arrive through asynchronous
 * callbacks that check view for null, because detachView clears it and unregisters both listeners.
 * Push history from three sources is converted to PushRecord objects, merged and sorted newest
 * first. Item clicks dispatch on the record type, and two of the types carry their source record
 * in a wrapper so it can be replayed. Banner clicks read the bannerItems list cached by the last
 * successful banner load.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.content.Context;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcast.jpush.model.MessageRepository;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;

    private UserManager accountManager;

    private ActivityListRepository activityManager;

    /**
     * Null until the activity request answers, then either the fetched list or an empty list;
     * onActivityClick does nothing while it is still null.
     */
    private List<ActivityInfo> activityList;

    /**
     * Created at most once per attach by registerJPushListener and removed and reset to null in
     * detachView, so attaching again registers a fresh listener instead of a second copy.
     */
    private MessageRepository.OnJPushNotificationDataChangeListener jPushListener;

    /**
     * Registered in attachView and removed in detachView. Both login and logout reload banners,
     * because the banner request is made with the current username and token.
     */
    private UserChangeListener accountListener = new UserChangeListener() {

        @Override
        public void onLogout() {
            // 1.请求banner数据
            loadBanners();
            // 2.显示登录提示
            showLoginPrompt();
        }

        @Override
        public void onLogin(UserInfo userInfo) {
            // 1.请求banner数据
            loadBanners();
            // 2.显示用户信息
            showAccountInfo(userInfo);
        }
    };

    @Override
    public void attachView(HomeContract.View view) {
        // The view is stored first because the next lines need view.getContext() to obtain the
        // account manager.
        this.view = view;
        this.activityManager = ActivityListRepository.getInstance();
        this.accountManager = UserManager.getInstance(this.view.getContext());
        // The listener is added before the login state is read, so a login or logout that follows
        // attach is still reported to the view.
        this.accountManager.addListener(accountListener);

        if (this.accountManager.isLoggedIn()) {
            UserInfo userInfo = this.accountManager.getUser();
            showAccountInfo(userInfo);
        } else {
            showLoginPrompt();
        }

        // These loads only start requests or read settings; their results reach the view later,
        // through the null-checked view field.
        loadBanners();
        loadActivities();
        loadVibrationSwitch();
        initShakeMirror();
        registerJPushListener();
    }

    // Loads the three kinds of push history one after another and shows them merged
    private void loadPushData() {
        // When the view has no context, nothing is requested and the displayed list stays as it
        // was.
        if (view.getContext() != null) {
            HistoryRepository.getInstance().loadHistory(new ResultListener<List<VideoPushItem>>() {
                @Override
                public void onResult(final List<VideoPushItem> videoPushItems) {
                    // Each load is started inside the previous onResult, so the merge step has all
                    // three lists at once; the onFinish hooks take no part in this.
                    HistoryRepository.getInstance().loadSubscriptions(new ResultListener<List<LiveSelectionPushRecord>>() {
                        @Override
                        public void onResult(final List<LiveSelectionPushRecord> liveSelectionPushRecords) {
                            HistoryRepository.getInstance().loadFavorites(new ResultListener<List<OnlineShortVideoPushRecord>>() {
                                @Override
                                public void onResult(List<OnlineShortVideoPushRecord> onlineShortVideoPushRecords) {
                                    final List<PushRecord> items = mergePushItems(videoPushItems, liveSelectionPushRecords, onlineShortVideoPushRecords);
                                    // The view may have been detached while the three loads were
                                    // running.
                                    if (view != null) {
                                        view.showPushItems(items);
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Concatenates video, live-selection and online short-video records in that order and then
     * sorts them. Collections.sort is stable, so records with equal timestamps keep this source
     * order; for example video at 100, selection at 300 and online at 200 come out as 300, 200,
     * 100.
     */
    private List<PushRecord> mergePushItems(List<VideoPushItem> videoPushItemList, List<LiveSelectionPushRecord> liveSelectionPushRecordList, List<OnlineShortVideoPushRecord> onlineShortVideoPushRecords) {
        List<PushRecord> records = new ArrayList<>();
        List<PushRecord> videoPushItems = toShortVideoItems(videoPushItemList);
        List<PushRecord> selectionItems = toLiveSelectionItems(liveSelectionPushRecordList);
        List<PushRecord> onlineItems = toOnlineShortItems(onlineShortVideoPushRecords);
        records.addAll(videoPushItems);
        records.addAll(selectionItems);
        records.addAll(onlineItems);
        sortByPushTime(records);
        return records;
    }

    /**
     * Sorts in place. Comparing with explicit branches instead of returning the difference avoids
     * squeezing a long difference into an int result; for example time1 = 5 and time2 = 9 returns
     * 1, so record1 is placed after record2.
     */
    private void sortByPushTime(List<PushRecord> records) {
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                PushRecord record1 = (PushRecord) lhs;
                PushRecord record2 = (PushRecord) rhs;
                return compareByPushTime(record1, record2);
            }

            // Newest first
            public int compareByPushTime(PushRecord record1, PushRecord record2) {
                long time1 = record1.getPushTimeStamp();
                long time2 = record2.getPushTimeStamp();

                if (time1 > time2) {
                    return -1;
                } else if (time1 == time2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * A null input gives an empty list. The type is copied from the item, so on click VIDEO opens
     * the detail page and a type that matches none of the three known values takes the generic
     * openPushItem path with the channel, crawler and source fields set below.
     */
    private List<PushRecord> toShortVideoItems(List<VideoPushItem> videoPushItemList) {
        ArrayList<PushRecord> newList = new ArrayList<>();
        if (videoPushItemList != null) {
            int len = videoPushItemList.size();
            for (int i = 0; i < len; i++) {
                VideoPushItem item = videoPushItemList.get(i);
                PushRecord record = new PushRecord();
                record.setVideoId(item.getVid());
                record.setSourceId(item.getFrom());
                record.setType(item.getType());
                record.setTitle(item.getItemName());
                record.setImageUrl(item.getPic());
                record.setHorizontalImageUrl(item.getHorizontalPicUrl());
                // The received time is parsed into a Date and stored in milliseconds, the same
                // unit the other two sources use, so all three can be sorted on one key.
                Date receivedTime = DateUtils.parseTimestamp(item.getReceivedTime());
                record.setPushTimeStamp(receivedTime.getTime());
                record.setSrcApp(item.getUid());

                // Channel, crawler flag, source name, url and rule come from the nested video bean
                // rather than from the item itself.
                HisDateItemBean video = item.getVideo();
                record.setChannelId(video.getPosition());
                record.setIsCrawler(video.getIsCrawler());
                record.setSourceName(video.getSourceName());
                record.setUrl(video.getUrl());
                record.setRule(video.getRule());
                newList.add(record);
            }
        }
        return newList;
    }

    /**
     * Wraps each record in WrappedOnlineShortVideoPushRecord and keeps the original, so onPushItemClick
     * can cast back and replay it. The type is forced to ONLINE_SHORT_VIDEO, which is the value
     * the click dispatch checks.
     */
    private List<PushRecord> toOnlineShortItems(List<OnlineShortVideoPushRecord> onlineShortVideoPushRecordList) {
        ArrayList<PushRecord> newList = new ArrayList<>();
        if (onlineShortVideoPushRecordList != null) {
            int len = onlineShortVideoPushRecordList.size();
            for (int i = 0; i < len; i++) {
                OnlineShortVideoPushRecord item = onlineShortVideoPushRecordList.get(i);
                WrappedOnlineShortVideoPushRecord record = new WrappedOnlineShortVideoPushRecord();
                record.setVideoId(item.getCategory());
                record.setSourceId(item.getThumb());
                record.setType(PlayConstants.PlaySourceType.ONLINE_SHORT_VIDEO);
                record.setTitle(item.getTitle());
                record.setImageUrl(item.getIcon());
                Long timestampValue = item.getPushTimeStamp();
                long timestampLong = timestampValue;
                record.setPushTimeStamp(timestampLong);
                record.setSourceName(item.getCp());
                record.setOnlineShortVideoPushHistory(item);
                newList.add(record);
            }
        }
        return newList;
    }

    /**
     * A null input gives an empty list. The type is forced to LIVE_SELECTION and the source record
     * is kept in the wrapper, so onPushItemClick can hand it back to handleLiveSelectionPush.
     */
    private List<PushRecord> toLiveSelectionItems(List<LiveSelectionPushRecord> liveSelectionPushRecordList) {
        ArrayList<PushRecord> newList = new ArrayList<>();
        if (liveSelectionPushRecordList != null) {
            int len = liveSelectionPushRecordList.size();
            for (int i = 0; i < len; i++) {
                WrappedLiveSelectionPushRecord record = new WrappedLiveSelectionPushRecord();
                LiveSelectionPushRecord liveSelectionPushRecord = liveSelectionPushRecordList.get(i);
                LiveSelectionItem selectionItem = liveSelectionPushRecord.getSelection();
                List<LiveSelectionPlayData> items = selectionItem.getItems();
                // The source id is taken from the first play entry only; with no entries it is
                // left unset.
                if (items != null && items.size() > 0) {
                    record.setSourceId(items.get(0).getSourceId());
                }
                record.setType(PlayConstants.PlaySourceType.LIVE_SELECTION);
                record.setVideoId(selectionItem.getId());
                record.setTitle(selectionItem.getName());
                record.setImageUrl(selectionItem.getLink());
                record.setSourceName(selectionItem.getChannelId());
                record.setPushTimeStamp(liveSelectionPushRecord.getPushTimeStamp());
                record.setLiveSelectionPushHistory(liveSelectionPushRecord);
                newList.add(record);
            }
        }
        return newList;
    }

    private void loadVibrationSwitch() {
        if (view != null) {
            // Defaults to on when the setting has never been stored.
            boolean on = readVibrationSwitch(view.getContext());
            view.showVibrationSwitch(on);
        }
    }

    /**
     * When mirroring is not supported, the stored shake-to-mirror setting is forced off before the
     * unsupported state is shown, so the saved value cannot say on for a device that cannot use
     * it.
     */
    private void initShakeMirror() {
        if (isScreenMirrorSupported()) {
            if (view != null) {
                boolean shakeToMirror = isShakeToMirrorSupported();
                view.setShakeToMirrorChecked(shakeToMirror);
                view.showScreenMirrorEnabled();
            }
        } else {
            if (view != null) {
                saveShakeToMirror(false);
                view.showShakeUnsupported();
            }
        }
    }

    /**
     * Probes support by starting a ShakeDetector. Any exception from start counts as unsupported,
     * and the finally block stops the detector in both cases, so the probe does not leave it
     * running.
     */
    private boolean isScreenMirrorSupported() {

        ShakeDetector shakeDetector = new ShakeDetector(view.getContext());
        try {
            shakeDetector.start();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            shakeDetector.stop();
        }
    }

    /**
     * The store is initialised with the context before every read; onVibrationSwitchChanged writes
     * the same key.
     */
    private boolean readVibrationSwitch(Context context) {
        PreferenceStore.init(context);
        return PreferenceStore.getBooleanOrDefault(
                "vibration_switch", true);
    }

    private boolean isShakeToMirrorSupported() {
        return SettingsManager.getInstance().isSupportShakeToMirror();
    }

    private void loadActivities() {
        if (view != null) {
            // The title is cleared first, so an earlier title is not shown while the new request
            // is pending.
            view.setActivityTitle(null);
        }

        if (activityManager != null && view != null) {
            activityManager.getActivityList(view.getContext(), new ActivityListRepository.Callback2() {
                @Override
                public void onSuccess(Object o) {
                    handleActivities((List<ActivityInfo>) o);
                }

                // Only the first activity's title is shown. A null or empty result stores an empty
                // list, so a later onActivityClick opens an empty list instead of doing nothing.
                public void handleActivities(List<ActivityInfo> activityInfos) {
                    if (activityInfos != null && activityInfos.size() > 0) {
                        activityList = activityInfos;
                        ActivityInfo item = activityList.get(0);
                        if (view != null) {
                            view.setActivityTitle(item.getTitle());
                        }
                    } else {
                        activityList = new ArrayList<ActivityInfo>();
                        if (view != null) {
                            view.setActivityTitle(null);
                        }
                    }
                }

                @Override
                public void onError() {
                    activityList = new ArrayList<ActivityInfo>();
                    if (view != null) {
                        view.setActivityTitle(null);
                    }
                }
            });
        }
    }

    /**
     * Every insert, update or removal of a notification triggers a fresh unread count from the
     * local store. The initial count runs even when the listener already existed.
     */
    private void registerJPushListener() {
        if (jPushListener == null) {
            jPushListener = new MessageRepository.OnJPushNotificationDataChangeListener() {
                @Override
                public void onInsert(JPushNotification object) {
                    refreshUnreadCount();
                }

                @Override
                public void onUpdate(JPushNotification object, List<JPushNotification> objects) {
                    refreshUnreadCount();
                }

                @Override
                public void onRemove(List<JPushNotification> objects) {
                    refreshUnreadCount();
                }
            };
            MessageRepository.getInstance().addJPushNotificationDataChangeListener(jPushListener);
        }

        refreshUnreadCount();
    }

    /**
     * Counts notifications whose read timestamp is 0, the value that means unread; read timestamps
     * of 0, 5000 and 0 give a count of 2. When the view is gone nothing is counted, and onError
     * leaves the shown count unchanged.
     */
    private void refreshUnreadCount() {
        MessageRepository.DataCallback callback = new MessageRepository.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleNotifications((List<JPushNotification>) data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            public void handleNotifications(List<JPushNotification> objects) {
                int unreadCount = 0;
                if (view != null) {
                    if (objects != null) {
                        int len = objects.size();
                        for (int i = 0; i < len; i++) {
                            JPushNotification object = objects.get(i);
                            unreadCount += 0L == object.getReadTimeStamp() ? 1 : 0;
                        }
                    }
                    view.setUnreadCount(unreadCount);
                }
            }
        };
        MessageRepository.getInstance().fetchLocalJPushNotificationList(callback);
    }

    private void showAccountInfo(UserInfo userInfo) {
        if (view != null) {
            Context context = view.getContext();
            if (context != null && userInfo != null) {
                // The third value is the account label string followed directly by the username.
                view.showAccountInfo(userInfo.headpic,
                        userInfo.nickname,
                        context.getString(R.string.account) + userInfo.username);
            }
        }
    }

    private void showLoginPrompt() {
        view.showLoggedOut();
    }

    @Override
    public void detachView() {
        // After this, pending callbacks find view null and skip their view updates; the account
        // listener is removed so login changes no longer reach this presenter.
        accountManager.removeListener(accountListener);
        view = null;

        if (jPushListener != null) {
            MessageRepository.getInstance().removeJPushNotificationDataChangeListener(jPushListener);
            jPushListener = null;
        }
    }

    @Override
    public void onResume() {
        // Shows the logged-in or logged-out member state according to the account manager at the
        // moment of resuming.
        updateMemberState();
    }

    private void updateMemberState() {
        if (accountManager.isLoggedIn()) {
            if (view != null) {
                view.showLoggedInMember();
            }
        } else {
            if (view != null) {
                view.showLoggedOutMember();
            }
        }
    }

    @Override
    public void onScanClick() {
        if (view != null) {
            view.startScan();
        }
    }

    @Override
    public void onShareClick() {
        if (view != null) {
            view.startShare();
        }
    }

    @Override
    public void onHelpClick() {
        if (view != null) {
            view.startHelp();
        }
    }

    @Override
    public void onActivityClick() {
        if (view != null && activityList != null) {
            view.showActivityList((ArrayList<ActivityInfo>) activityList);
        }
    }

    @Override
    public void onShareAppClick() {
        if (view != null) {
            String title = view.getContext().getString(R.string.share_app_title);
            String desc = view.getContext().getString(R.string.share_app_des);
            // The description is cut to 25 characters plus "..." when it is longer; a 30-character
            // text becomes its first 25 characters followed by "...", 28 characters in all, while
            // 25 or fewer are kept unchanged.
            String des = desc.length() > 25 ? desc.substring(0, 25) + "..." : desc;
            String url = "https://api.example/h5-tcast/index.html?tvtype=1&channel=tcastShare";
            view.shareApp(url, title, des, R.drawable.ic_share_default);
        }
    }

    @Override
    public void onFeedbackClick() {
        if (view != null) {
            view.startFeedback();
        }
    }

    @Override
    public void onVibrationSwitchChanged(boolean on) {
        // Writes the same key that readVibrationSwitch reads when the screen is attached.
        PreferenceStore.init(view.getContext());
        PreferenceStore.putBoolean("vibration_switch", on);
    }

    @Override
    public void onShakeToMirrorChanged(boolean on) {
        saveShakeToMirror(on);
    }

    private void saveShakeToMirror(boolean on) {
        SettingsManager.getInstance().saveIsSupportShakeToMirror(on);
    }

    @Override
    public void onClearCacheClick() {
        // Reloads the merged push history and refreshes the displayed cache size; the clearing
        // itself happens in clearDiskCache.
        loadPushData();
        refreshCacheSize();
    }

    @Override
    public void clearDiskCache() {
        // The progress indicator is shown before clearing starts. The callback checks view again
        // because the screen can be detached while clearing runs, and only then refreshes the
        // size, hides the progress and shows the success toast.
        Context context = view.getContext();
        if (context != null) {
            view.showClearingCache();
            CacheManager.getInstance().clearCache(context, new CacheManager.ValueCallback2<Void>() {
                @Override
                public void onValue(Void o) {
                    if (view != null) {
                        refreshCacheSize();
                        view.hideClearingCache();
                        Context context = view.getContext();
                        if (context != null) {
                            view.showToast(context.getString(R.string.clear_disk_cache_success));
                        }
                    }
                }
            });
        }
    }

    private void refreshCacheSize() {
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                // The size arrives asynchronously and is formatted with FormatUtil.formatFileSize
                // before it is shown.
                CacheManager.getInstance().getCacheSize(context, new CacheManager.ValueCallback2<Long>() {
                    @Override
                    public void onValue(Long aLong) {
                        if (view != null) {
                            String size = formatCacheSize(aLong);
                            view.showCacheSize(size);
                        }
                    }
                });
            }
        }
    }

    private String formatCacheSize(Long cacheSize) {
        return FormatUtil.formatFileSize(cacheSize);
    }

    @Override
    public void onPageResume() {
        updateMemberState();
    }

    @Override
    public void onLeftBannerClick() {
        if (view != null) {
            // Uses the first cached banner and channel "05"; nothing happens before banners have
            // loaded or when the list is empty.
            if (bannerItems != null && bannerItems.size() > 0) {
                VipOperateResult.BannerData.BannerItem bannerItem = bannerItems.get(0);

                reportBannerClick("left", bannerItem);

                openBanner(bannerItem, "05");
            }
        }
    }

    /**
     * The banner type is parsed as an int, with -1 when it cannot be parsed, and sent as text. The
     * URL is reported only for type 2, and the user id is an empty string when no user is stored;
     * for example type "abc" reports "-1" with a null URL.
     */
    private void reportBannerClick(String type, VipOperateResult.BannerData.BannerItem bannerItem) {
        if (accountManager != null) {
            String logined = accountManager.isLoggedIn() ? "Yes" : "No";
            UserInfo userInfo = accountManager.getUser();
            String huanid = userInfo != null ? userInfo.huanid : "";
            int bannerType = FormatUtil.parseIntOrDefault(bannerItem.getType(), -1);
            String url = null;
            if (2 == bannerType) {
                url = bannerItem.getUrl();
            }

            CommonUtil.reportHuanPositionAction(huanid, logined, type, "" + bannerType, url);
        }
    }

    @Override
    public void onRightBannerClick() {
        if (view != null) {
            // Uses the second cached banner and channel "06", so at least two banners must be
            // loaded.
            if (bannerItems != null && 1 < bannerItems.size()) {
                VipOperateResult.BannerData.BannerItem bannerItem = bannerItems.get(1);

                reportBannerClick("right", bannerItem);

                openBanner(bannerItem, "06");
            }
        }
    }

    /**
     * For type 16 the banner URL is replaced by the member page URL with the given channel, for
     * example ending in "?channel=05" for the left banner; every other type jumps to the banner's
     * own URL.
     */
    private void openBanner(VipOperateResult.BannerData.BannerItem bannerItem, String channel) {
        CommonBean bean = new CommonBean();
        bean.type = FormatUtil.parseIntOrDefault(bannerItem.getType(), -1);
        bean.url = bannerItem.getUrl();
        if (16 == bean.type) {
            bean.url = ApiUrls.htmlBaseUrl + ApiUrls.memberPath + "?channel=" + channel;
        }

        BeanJumper.handleJump(bean, view.getContext());
    }


    /**
     * Replaced on every successful banner response, even when the view is detached, so later
     * clicks use the latest list.
     */
    private List<VipOperateResult.BannerData.BannerItem> bannerItems;

    private void loadBanners() {
        RequestUtil.getInstance().fetchVipOperate(accountManager.getUsername(), accountManager.getToken(), new RequestUtil.ResultCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                handleBannerResponse((VipOperateResult) response);
            }

            public void handleBannerResponse(VipOperateResult vipOperateResult) {
                VipOperateResult.BannerData bannerData = vipOperateResult.getData();
                // With one banner only the first slot is filled; with two or more, the first two
                // are shown and any further items are not used by this screen.
                bannerItems = bannerData.getList();

                if (view != null) {
                    if (!ListUtils.isEmpty(bannerItems)) {
                        VipOperateResult.BannerData.BannerItem first = bannerItems.get(0);
                        if (first != null) {
                            view.showFirstBanner(first.getTitle(), first.getSTitle(), first.getPictureUrl());
                        }

                        if (bannerItems.size() >= 2) {
                            VipOperateResult.BannerData.BannerItem second = bannerItems.get(1);
                            if (second != null) {
                                view.showSecondBanner(second.getTitle(), second.getSTitle(), second.getPictureUrl());
                            }
                        }
                    }

                    List<Object> vipBundles = bannerData.getVipBundles();
                    // The VIP entry is shown whenever the bundle list is non-null, even when it is
                    // empty.
                    view.showVipEntry(vipBundles != null);
                }
            }

            @Override
            public void onErrorResponse() {
                if (view != null) {
                    view.showBannerError();
                }
            }
        });
    }

    @Override
    public void showPlayClick() {

    }

    @Override
    public void onMemberClick() {
        if (view != null) {
            view.startMember();
        }
    }

    @Override
    public void onRecordClick() {
        if (view != null) {
            view.startRecord();
        }
    }

    @Override
    public void onScreenMirrorClick() {
        if (view != null) {
            view.startScreenMirror();
        }
    }

    @Override
    public void onPushItemClick(int position, PushRecord pushHistory) {
        String type = pushHistory.getType();
        if (PlayConstants.PlaySourceType.VIDEO.equals(type)) {
            if (view != null) {
                String vid = pushHistory.getVideoId();
                view.openVideoDetail(vid);
            }
        } else if (PlayConstants.PlaySourceType.ONLINE_SHORT_VIDEO.equals(type)) {
            if (pushHistory instanceof WrappedOnlineShortVideoPushRecord) {
                handleOnlineShortPush(((WrappedOnlineShortVideoPushRecord) pushHistory).getOnlineShortVideoPushHistory());
            }
        } else if (PlayConstants.PlaySourceType.LIVE_SELECTION.equals(type)) {
            if (pushHistory instanceof WrappedLiveSelectionPushRecord) {
                handleLiveSelectionPush(((WrappedLiveSelectionPushRecord) pushHistory).getLiveSelectionPushHistory());
            }
        } else {
            if (view != null) {
                String channelId = pushHistory.getChannelId();
                String from = pushHistory.getSourceId();
                String imageUrl = pushHistory.getImageUrl();
                String itemName = pushHistory.getVideoId();
                String isCrawler = pushHistory.getIsCrawler();
                String sourceName = pushHistory.getSourceName();
                String srcApp = pushHistory.getSrcApp();
                view.openPushItem(channelId, from, imageUrl, itemName, isCrawler, sourceName, srcApp);
            }
        }
    }

    /**
     * Requires a connected device and then a ready SDK, and tells the view which check failed. On
     * success it plays the stored URL, reports the title under a history category, then gives the
     * record the current time as its push timestamp and saves it again as a favourite, with no
     * result listener.
     */
    private void handleOnlineShortPush(final OnlineShortVideoPushRecord onlineShortVideoPushHistory) {
        if (!DeviceManager.getInstance().isConnected()) {
            if (view != null) {
                view.showDeviceOffline();
            }
            return;
        }

        if (!PlaybackProxy.getInstance().isSdkReady()) {
            if (view != null) {
                view.showSdkNotReady();
            }
            return;
        }
        String url = onlineShortVideoPushHistory.getPlaying();
        String title = onlineShortVideoPushHistory.getTitle();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setUrl(url);
        videoInfo.setTitle(title);
        TCLVideoPlayerProxy.getInstance().play(videoInfo);
        new CommonUtil().reportTitleCategory(title, "投屏历史");
        if (view != null) {
            view.showCastSuccess();
        }
        onlineShortVideoPushHistory.setPushTimeStamp(System.currentTimeMillis());
        HistoryRepository.getInstance().addFavorite(onlineShortVideoPushHistory, null);
    }

    /**
     * Uses only the first play entry of the selection; without a selection or entries it returns
     * silently. The timestamp is refreshed and the subscription saved again only when handleJump
     * reports that the jump was handled.
     */
    private void handleLiveSelectionPush(LiveSelectionPushRecord liveSelectionPushHistory) {
        if (!DeviceManager.getInstance().isConnected()) {
            if (view != null) {
                view.showDeviceOffline();
            }
            return;
        }

        LiveSelectionItem selectionItem = liveSelectionPushHistory.getSelection();
        if (selectionItem == null) {
            return;
        }

        List<LiveSelectionPlayData> items = selectionItem.getItems();
        if (items == null || items.size() <= 0) {
            return;
        }

        LiveSelectionPlayData playData = items.get(0);
        String id = playData.getDataId();
        String link = playData.getLink();
        String sourceId = playData.getSourceId();
        String title = playData.getTitle();
        int type = playData.getType();

        CommonBean bean = new CommonBean();
        bean.id = id;
        bean.link = link;
        bean.sourceId = sourceId;
        bean.title = title;
        bean.type = type;

        if (BeanJumper.handleJump(bean, view.getContext())) {
            liveSelectionPushHistory.setPushTimeStamp(System.currentTimeMillis());
            HistoryRepository.getInstance().addSubscription(liveSelectionPushHistory, null);
        }
    }
}
