/*
 * Feeds the message center screen with locally stored push notifications grouped by received date,
 * and lets the user mark them read one at a time or all together. attachView registers a change
 * listener once, and every insert, update or removal reloads the list; detachView unregisters it
 * and drops the view. A read timestamp of 0 means unread; marking read sets it to the current time
 * and writes it through the repository, whose success reloads the list. Clicking a message also
 * parses its extras into a jump model and opens a URL built from it.
 */
package unnamed;

import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.ralsadex.tcast.jpush.model.JPushNotification;

import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.me.view.MessageCenterActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ralsadex.tcast.jpush.model.MessageRepository;

public class MessageCenterPresenter implements MessageCenterContract.MessageCenterPresenter {

    private MessageCenterContract.MessageCenterView view;

    /**
     * Holds the whole last fetched list, read and unread alike; it is what groupByDate displays.
     */
    private List<JPushNotification> unreadNotifications;

    private List<ActivityInfo> activityList;

    private MessageRepository.OnJPushNotificationDataChangeListener jPushListener;

    private MessageRepository jPushManager = MessageRepository.getInstance();

    @Override
    public void attachView(MessageCenterContract.MessageCenterView view) {
        this.view = view;

        if (jPushListener == null) {
            jPushListener = new MessageRepository.OnJPushNotificationDataChangeListener() {
                @Override
                public void onInsert(JPushNotification object) {
                    loadNotifications();
                }

                @Override
                public void onUpdate(JPushNotification object, List<JPushNotification> objects) {
                    loadNotifications();
                }

                @Override
                public void onRemove(List<JPushNotification> objects) {
                    loadNotifications();
                }
            };

            jPushManager.addJPushNotificationDataChangeListener(jPushListener);
        }

        loadNotifications();
    }

    /**
     * Reads the local notification list and, in handleNotifications, shows it grouped by date. The
     * unread entries are copied into unreadList, which the read-all confirmation later updates.
     */
    private void loadNotifications() {
        MessageRepository.DataCallback callback = new MessageRepository.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleNotifications((List<JPushNotification>)data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The cached list is cleared in place and the view shows the emptied list.
                if (unreadNotifications != null) {
                    unreadNotifications.clear();
                }
                if (view != null) {
                    view.showMessages(groupByDate(unreadNotifications));
                    view.hideLoading();
                }
            }

            public void handleNotifications(List<JPushNotification> objects) {
                unreadNotifications = objects;
                int childCount = 0;
                if (activityList != null) {
                    childCount += activityList.size();
                }

                final List<JPushNotification> unreadList = new ArrayList<>();
                if (unreadNotifications != null) {
                    int len = unreadNotifications.size();
                    for (int i = 0; i < len; i++) {
                        JPushNotification object = unreadNotifications.get(i);
                        if (0L == object.getReadTimeStamp()) {
                            unreadList.add(object);
                        }
                    }
                }

                int unreadCount = unreadList.size();
                // The read-all action is offered only when there is at least one unread
                // notification or activity.
                if (unreadCount + childCount == 0) {
                    if (view != null) {
                        view.showLoading();
                    }
                } else if (view != null) {
                    view.showReadAllActionBottom(new MessageCenterContract.ConfirmCallback() {
                        @Override
                        public void onConfirmed() {
                            // All unread entries are stamped with the current time before the
                            // single list update, so the repository receives them already marked
                            // read.
                            int len = unreadList.size();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {
                                    JPushNotification jPushMessage = unreadList.get(i);
                                    jPushMessage.setReadTimeStamp(System.currentTimeMillis());
                                }

                                MessageRepository.Callback callback = new MessageRepository.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        loadNotifications();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        // Puts the in-memory objects back to unread so they match
                                        // the stored state before the list is reloaded.
                                        for (JPushNotification unread : unreadList) {
                                            unread.setReadTimeStamp(0L);
                                        }
                                        loadNotifications();
                                    }
                                };
                                jPushManager.updateJPushNotificationList(unreadList, callback);
                            }
                        }
                    });
                }

                if (view != null) {
                    List<MessageCenterActivity.BaseData> messageItems = groupByDate(unreadNotifications);
                    view.showMessages(messageItems);
                    view.hideLoading();
                }
            }
        };
        jPushManager.fetchLocalJPushNotificationList(callback);
    }

    /**
     * Builds a flat list for the adapter: a date header (type 2) followed by that date's
     * notifications (type 1). The key is the default date format of the received time, which
     * distinguishes days, and the LinkedHashMap keeps the order in which dates first appear;
     * notifications on days A, B, A give header A, first, third, header B, second.
     */
    private List<MessageCenterActivity.BaseData> groupByDate(List<JPushNotification> jPushMessages) {
        List<MessageCenterActivity.BaseData> list = new ArrayList<>();
        Map<String, List<JPushNotification>> map = new LinkedHashMap<String, List<JPushNotification>>();

        if (jPushMessages != null) {
            int len = jPushMessages.size();

            for (int i = 0; i < len; i++) {
                JPushNotification message = jPushMessages.get(i);
                Long timestamp = message.getReceivedTimeStamp();
                String month = SimpleDateFormat.getDateInstance().format(new Date(timestamp));
                List<JPushNotification> monthMessage = map.get(month);
                if (monthMessage == null) {
                    monthMessage = new ArrayList<>();
                }

                monthMessage.add(message);
                map.put(month, monthMessage);
            }
        }

        Set<Map.Entry<String, List<JPushNotification>>> entries = map.entrySet();
        for (Map.Entry<String, List<JPushNotification>> entry : entries) {
            String month = entry.getKey();
            MessageCenterActivity.DateData dateItem = new MessageCenterActivity.DateData();
            dateItem.type = 2;
            dateItem.date = month;
            list.add(dateItem);

            List<JPushNotification> messageList = entry.getValue();
            if (messageList != null) {
                int len = messageList.size();

                for (int i = 0; i < len; i++) {
                    JPushNotification message = messageList.get(i);
                    MessageCenterActivity.NotificationData notificationItem = new MessageCenterActivity.NotificationData();
                    notificationItem.type = 1;
                    notificationItem.jPushNotification = message;
                    list.add(notificationItem);
                }
            }
        }

        return list;
    }

    @Override
    public void detachView() {
        view = null;

        if (jPushListener != null) {
            jPushManager.removeJPushNotificationDataChangeListener(jPushListener);
            jPushListener = null;
        }
    }

    @Override
    public void onMessageClick(int position, JPushNotification object) {
        long currentTimeMillis = System.currentTimeMillis();
        object.setReadTimeStamp(currentTimeMillis);
        markAsRead(object);

        openNotificationTarget(object);
    }

    private void markAsRead(JPushNotification object) {
        MessageRepository.Callback callback = new MessageRepository.Callback() {
            @Override
            public void onSuccess() {
                loadNotifications();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        };
        jPushManager.updateJPushMessage(object, callback);
    }

    /**
     * Nothing is opened when the extras cannot be resolved into a jump model.
     */
    private void openNotificationTarget(JPushNotification object) {
        String extras = object.getExtras();
        JumpModelParser jumpModelParser = new JumpModelParser();
        JumpModel jumpModel = jumpModelParser.resolve(extras);
        if (jumpModel != null) {
            String channel = messageCenterChannel();
            String url = buildTargetUrl(jumpModel, channel);
            if (view != null) {
                UrlHandler.handleTCastUrl(url, view.getActivity());
            }
        }
    }

    /**
     * Returns the channel followed by "?" and the formatter output, for example the channel then
     * "?a=1" when the formatter gives "a=1"; when no formatter exists for the type, the channel
     * alone is returned.
     */
    private String buildTargetUrl(JumpModel jumpModel, String channel) {
        LabelFormatter formatter = PushBuilderFactory.forType(jumpModel.type);
        if (formatter != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(channel).append("?").append(formatter.format(jumpModel));
            return sb.toString();
        }

        return channel;
    }

    private String messageCenterChannel() {
        return "tcl_message_center";
    }
}
