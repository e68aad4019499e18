/*
 * Front for history, favorite and subscription records. Most methods pass the call to the shared
 * PushHistoryRepository and relay its onFinish and onResult to the caller's listener, skipping a
 * null listener. Some adapt types along the way: single items are wrapped in a one-element list,
 * and Void or Boolean results become what the caller's listener type expects. recordHistory is the
 * exception: it writes a watch record into the history table through OnlineVideoSQLiteUtil without
 * going through the data store.
 */
package unnamed;

import com.ralsadex.tcast.databean.HisDateItemBean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;

/*历史管理*/
public class HistoryRepository {
    /**
     * Fetched once in the private constructor, so every call on the single instance goes to the
     * same store.
     */
    private PushHistoryRepository dataStore;
    private static volatile HistoryRepository instance;

    private HistoryRepository() {
        dataStore = PushHistoryRepository.getInstance();
    }

    /**
     * Double-checked creation. Because the field is volatile, a thread that sees it non-null also
     * sees a fully built repository.
     */
    public static final HistoryRepository getInstance() {
        if (null == instance) {
            synchronized (HistoryRepository.class) {
                if (null == instance) {
                    instance = new HistoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The listener may be null; the load still runs and its result is discarded.
     */
    public void loadHistory(final ResultListener<List<VideoPushItem>> callback) {
        dataStore.loadVideoPushHistory(new ResultListener<List<VideoPushItem>>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(List<VideoPushItem> result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void removeHistory(List<VideoPushItem> histories, final ResultListener<Boolean> callback) {
        // The store reports Void, so the caller's listener receives true whenever onResult fires;
        // this method never passes on a false value.
        dataStore.deleteVideoPushHistory(histories, new ResultListener<Void>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Void result) {
                if (null != callback) {
                    callback.onResult(true);
                }
            }
        });
    }

    /*历史记录直接插到数据库里*/
    public static void recordHistory(HisDateItemBean watchHistory, Context context) {
        // The date is the first eight characters of the timestamp, so the timestamp must be at
        // least eight characters long or substring throws.
        String receiveStamp = DateUtils.currentTimestamp();
        String date = receiveStamp.substring(0, 8);
        watchHistory.setReceivedtime(receiveStamp);
        watchHistory.setReceivedDatetime(date);

        // Deletes matching this vid and this URL run before the insert. Keep that order: inserting
        // first would expose the new row to the same deletes.
        OnlineVideoSQLiteUtil.deleteDBTable(context,
                "HistoryTableName",
                watchHistory.getVid());
        OnlineVideoSQLiteUtil.deleteDBTable_allnet(context,
                "HistoryTableName",
                watchHistory.getUrl());
        OnlineVideoSQLiteUtil.insertDBTableList(context, "HistoryTableName", watchHistory);
    }

    /*查找历史记录*/
    public void queryHistoryById(String vid, final ResultListener<VideoPushItem> callback) {
        // The store's result, including a null, is handed to the caller as is; only the listener
        // is null-checked.
        dataStore.findVideoPushHistory(vid, new ResultListener<VideoPushItem>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(VideoPushItem result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });

    }

    /*历史增加记录*/
    public void addHistory(VideoPushItem historyItem, final ResultListener<Void> callback) {
        // Wraps the single item because the store saves lists; the store's Boolean result is
        // dropped and the caller receives null.
        List<VideoPushItem> list = new ArrayList<>();
        list.add(historyItem);
        dataStore.saveVideoPushHistory(list, new ResultListener<Boolean>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Boolean result) {
                if (null != callback) {
                    callback.onResult(null);
                }
            }
        });
    }

    /*新增收藏*/
    public void addFavorite(OnlineShortVideoPushRecord historyItem, final ResultListener<Void> callback) {
        // Same single-item wrapping for favorites; here the store reports Void, which is passed
        // straight on.
        List<OnlineShortVideoPushRecord> list = new ArrayList<>();
        list.add(historyItem);
        dataStore.saveOnlineShortVideoHistory(list, new ResultListener<Void>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Void result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    /*查找收藏*/
    public void loadFavorites(final ResultListener<List<OnlineShortVideoPushRecord>> callback) {
        dataStore.loadOnlineShortVideoHistory(new ResultListener<List<OnlineShortVideoPushRecord>>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(List<OnlineShortVideoPushRecord> result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    /*删除收藏*/
    public void removeFavorites(List<OnlineShortVideoPushRecord> histories, final ResultListener<Boolean> callback) {
        // Unlike removeHistory, the store's own Boolean result reaches the caller unchanged.
        dataStore.deleteOnlineShortVideoHistory(histories, new ResultListener<Boolean>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Boolean result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    /*新增订阅*/
    public void addSubscription(LiveSelectionPushRecord historyItem, final ResultListener<Void> callback) {
        // Subscriptions follow the favorites pattern, saved as a one-element list of live
        // selection records.
        List<LiveSelectionPushRecord> list = new ArrayList<>();
        list.add(historyItem);
        dataStore.saveLiveSelectionHistory(list, new ResultListener<Void>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Void result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    /*查找订阅*/
    public void loadSubscriptions(final ResultListener<List<LiveSelectionPushRecord>> callback) {
        dataStore.loadLiveSelectionHistory(new ResultListener<List<LiveSelectionPushRecord>>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(List<LiveSelectionPushRecord> result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }

    /*删除订阅*/
    public void removeSubscriptions(List<LiveSelectionPushRecord> histories, final ResultListener<Boolean> callback) {
        // As with favorites, the store's Boolean deletion result is relayed unchanged.
        dataStore.deleteLiveSelectionHistory(histories, new ResultListener<Boolean>() {
            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResult(Boolean result) {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }
}
