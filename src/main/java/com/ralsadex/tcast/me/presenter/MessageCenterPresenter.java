/*
 * Presenter for the message center. It reads locally stored push notifications from
 * MessageRepository, groups them by the time they were received, and hands the grouped list to the
 * view. onInit registers one change listener, so inserts, updates and removals in the repository
 * trigger a reload; onRelease unregisters it and drops the view. Clicking a message marks it read,
 * saves it, and routes to a destination built from its extras. A read-all button marks every
 * unread message as read in one batch.
 */
package com.ralsadex.tcast.me.presenter;

import com.ralsadex.tcast.jpush.model.BaseJumpModel;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.ralsadex.tcast.me.contrack.MessageCenterContract;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.me.view.MessageCenterActivity;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;
import com.ralsadex.tcast.router.RouteModeParserImpl;
import com.ralsadex.tcast.router.RouteUrlParamBuilderFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageCenterPresenter implements MessageCenterContract.Presenter {

    private MessageCenterContract.View mView;

    private MessageRepository mMessageRepository;

    /**
     * Only read when counting unread items; its size, when set, is added to the total.
     */
    private List<ActivityInfo> mActivityInfoList;
    /**
     * The last list loaded from the repository; replaced on each successful load and cleared on a
     * failed one.
     */
    private List<JPushNotification> mJPushNotificationList;

    /**
     * Kept so onRelease can unregister the very same instance that was registered.
     */
    private MessageRepository.OnJPushNotificationDataChangeListener mOnJPushNotificationDataChangeListener;

    public MessageCenterPresenter() {
        mMessageRepository = MessageRepository.getInstance();
    }

    @Override
    public void onInit(MessageCenterContract.View view) {
        mView = view;

        // The null check stops a repeated onInit from registering a second listener.
        if (mOnJPushNotificationDataChangeListener == null) {
            mOnJPushNotificationDataChangeListener = new MessageRepository.OnJPushNotificationDataChangeListener() {
                @Override
                public void onInsert(JPushNotification jPushNotification) {
                    getReceivedMessage();
                }

                @Override
                public void onUpdate(JPushNotification jPushNotification, List<JPushNotification> list) {
                    getReceivedMessage();
                }

                @Override
                public void onRemove(List<JPushNotification> list) {
                    getReceivedMessage();
                }
            };

            mMessageRepository.addJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
        }

        // Loads once immediately; later loads come from the listener and from the click handlers.
        getReceivedMessage();
    }

    /**
     * 获取已收到消息列表
     */
    private void getReceivedMessage() {
        mMessageRepository.fetchLocalJPushNotificationList(new MessageRepository.DataCallback<List<JPushNotification>>() {
            @Override
            public void onSuccess(List<JPushNotification> dataList) {
                mJPushNotificationList = dataList;

                int activityCount = 0;
                if (mActivityInfoList != null) {
                    activityCount += mActivityInfoList.size();
                }

                List<JPushNotification> unReadJPushNotificationList = new ArrayList<>();
                if (mJPushNotificationList != null) {
                    int size = mJPushNotificationList.size();
                    for (int i = 0; i < size; i++) {
                        JPushNotification jPushNotification = mJPushNotificationList.get(i);
                        // A read timestamp of 0 means unread. The click handlers set it to the
                        // current time, and the batch error path resets it to 0.
                        if (0 == jPushNotification.getReadTimeStamp()) {
                            unReadJPushNotificationList.add(jPushNotification);
                        }
                    }
                }
                // For example, 2 activities plus 3 notifications of which 1 has read timestamp 0
                // gives a total of 3, so the read-all button is enabled.
                int totalUnReadCount = activityCount + unReadJPushNotificationList.size();

                if (totalUnReadCount == 0) {
                    if (mView != null) {
                        mView.showDisableReadAllActionBottom();
                    }
                } else {
                    if (mView != null) {
                        // The listener captures the unread list from this load, so a click marks
                        // exactly the messages that were unread when the button was set up.
                        mView.showReadAllActionBottom(new MessageCenterContract.OnAddAllActionButtonClickListener() {
                            @Override
                            public void onClicked() {
                                int size = unReadJPushNotificationList.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        JPushNotification jPushNotification = unReadJPushNotificationList.get(i);
                                        // 设置为已读时间戳
                                        jPushNotification.setReadTimeStamp(System.currentTimeMillis());
                                    }

                                    // All unread messages are saved in one batch. Success reloads;
                                    // failure sets their timestamps back to 0 so the in-memory
                                    // objects are unread again, and then reloads.
                                    mMessageRepository.updateJPushNotificationList(unReadJPushNotificationList, new MessageRepository.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            getReceivedMessage();
                                        }

                                        @Override
                                        public void onError(int errCode, String errMsg) {
                                            for (JPushNotification unread : unReadJPushNotificationList) {
                                                unread.setReadTimeStamp(0);
                                            }
                                            getReceivedMessage();
                                        }
                                    });

                                }
                            }
                        });
                    }
                }

                if (mView != null) {
                    List<MessageCenterActivity.BaseData> wrappedData = wrapData(mJPushNotificationList);
                    mView.updateMessageList(wrappedData);
                    mView.scrollToListEnd();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the cached list is emptied and the view shows the emptied list.
                if (mJPushNotificationList != null) {
                    mJPushNotificationList.clear();
                }
                if (mView != null) {
                    mView.updateMessageList(wrapData(mJPushNotificationList));
                }
            }
        });
    }

    /**
     * Groups messages by receive time formatted to the minute, with groups in the order their key
     * first appears (LinkedHashMap), then flattens each group into a DateData header followed by
     * its NotificationData rows. For example, messages at 10:01:05, 10:01:40 and 10:03:00 on one
     * day give a header, two rows, a header and one row. Non-adjacent messages from the same
     * minute still join the earlier group. Null input gives an empty list.
     */
    private List<MessageCenterActivity.BaseData> wrapData(List<JPushNotification> jPushNotificationList) {
        List<MessageCenterActivity.BaseData> resultList = new ArrayList<>();
        Map<String, List<JPushNotification>> dataMap = new LinkedHashMap<>();

            if (jPushNotificationList != null) {
                int size1 = jPushNotificationList.size();
                // Minute precision means every message received within the same minute shares one
                // header.
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                for (int i = 0; i < size1; i++) {
                    JPushNotification jPushNotification = jPushNotificationList.get(i);
                    // 获取消息接收时间戳
                    Long receivedTimeStamp = jPushNotification.getReceivedTimeStamp();
                    Date date=new Date(receivedTimeStamp);
                    String dateString = simpleDateFormat.format(date);

                    // Reuses the group that already exists for this time; putting it back under
                    // the same key is only a re-put of the same list.
                    List<JPushNotification> cateDataList = dataMap.get(dateString);
                    if (cateDataList == null) {
                        cateDataList = new ArrayList<>();
                    }

                    cateDataList.add(jPushNotification);
                    dataMap.put(dateString, cateDataList);
                }
            }

        // 按时间分组：每组先添加时间项，再添加该时间下的消息
        Set<Map.Entry<String, List<JPushNotification>>> entries = dataMap.entrySet();
        for (Map.Entry<String, List<JPushNotification>> dateEntry : entries) {
            String date = dateEntry.getKey();

            MessageCenterActivity.DateData dateData = new MessageCenterActivity.DateData();
            // Type 2 marks header rows and type 1 marks message rows in the list given to the
            // view.
            dateData.type = 2;
            dateData.date = date;
            resultList.add(dateData);

            List<JPushNotification> dateNotifications = dateEntry.getValue();
            if (dateNotifications != null) {
                int size = dateNotifications.size();
                for (int i = 0; i < size; i++) {
                    JPushNotification jPushNotification = dateNotifications.get(i);
                    MessageCenterActivity.NotificationData notificationData = new MessageCenterActivity.NotificationData();
                    notificationData.type = 1;
                    notificationData.jPushNotification = jPushNotification;
                    resultList.add(notificationData);
                }
            }
        }

        return resultList;
    }

    @Override
    public void onRelease() {
        mView = null;

        if (mOnJPushNotificationDataChangeListener != null) {
            // Unregisters the listener so repository changes stop triggering reloads after
            // release.
            mMessageRepository.removeJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
            mOnJPushNotificationDataChangeListener = null;
        }

    }

    @Override
    public void onMessageListItemClick(int position, JPushNotification jPushNotification) {
        // 先将此条消息标记为已读
        jPushNotification.setReadTimeStamp(System.currentTimeMillis());
        // 更新消息
        updateDataAndMessageList(jPushNotification);

        // Navigation starts right after the save is issued and does not wait for its callback.
        navigateToDetail(jPushNotification);
    }

    /**
     * 保存并更新推送的消息的View
     */
    private void updateDataAndMessageList(JPushNotification jPushNotification) {
        // Only success triggers a reload; on error the in-memory object stays marked as read.
        mMessageRepository.updateJPushMessage(jPushNotification, new MessageRepository.Callback() {
            @Override
            public void onSuccess() {
                // 重新获取一次消息
                getReceivedMessage();
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 跳转到详情页
     */
    private void navigateToDetail(JPushNotification jPushNotification) {
        String extras = jPushNotification.getExtras();
        RouteModeParserImpl intentParser = new RouteModeParserImpl();
        // A null jump model means the extras gave no destination, so nothing happens.
        BaseJumpModel baseJumpModel = intentParser.parserExtrasToJumpMode(extras);
        if (baseJumpModel != null) {
            String uri = getBaseUri();
            // The result is the base route, then "?", then the builder's parameters; if the
            // factory has no builder for the model's type, the bare base route is used.
            uri = appendParams(baseJumpModel, uri);

            if (mView != null) {
                // 使用路由跳转到目的地
                UrlHandler.handleTCastUrl(uri, mView.getActivity());
            }
        }
    }

    /**
     * 在基础的路由协议追加参数
     */
    private String appendParams(BaseJumpModel baseJumpModel, String baseUri) {
        IRouteUrlParamBuilder routeUrlParamBuilder = RouteUrlParamBuilderFactory.create(baseJumpModel.type);

        if (routeUrlParamBuilder != null) {
            String temp = routeUrlParamBuilder.buildUrlParams(baseJumpModel);
            baseUri += "?" + temp;
        }

        return baseUri;
    }

    /**
     * 基础的路由协议
     */
    private String getBaseUri() {
        return "tcl_message_center";
    }
}
