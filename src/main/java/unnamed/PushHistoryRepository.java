/*
 * Runs push-history database work for three kinds of content (video pushes, online short videos
 * and live selections) on RxJava's io scheduler and delivers results to ResultListener callbacks
 * on the Android main thread. Each public method wraps one private helper that fetches a DAO from
 * DaoManager and calls it. Video entries are converted between HisDateItemBean and VideoPushItem
 * on the way in and out. A null listener still lets the database work run and only suppresses the
 * callback. The subscribers pass no error handler, so a DAO exception, or a null DAO result, which
 * RxJava 2 rejects as an error, never reaches the listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.ralsadex.tcast.databean.HisDateItemBean;

public class PushHistoryRepository {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static PushHistoryRepository instance;

    /**
     * Every subscribe body runs on this pool, so database calls do not block the calling thread.
     */
    public static final Scheduler ioScheduler = Schedulers.io();
    /**
     * Every listener callback is observed on the Android main thread.
     */
    public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();

    private PushHistoryRepository() {

    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static final PushHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (PushHistoryRepository.class) {
                if (instance == null) {
                    instance = new PushHistoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Builds one VideoPushItem per bean, in the same order, copying display fields and keeping the
     * bean itself through setVideo so that toVideoEntities can get it back. A null list gives an
     * empty list, never null. Example: two beans in yield two items whose getVideo returns those
     * same two beans.
     */
    private List<VideoPushItem> toItems(List<HisDateItemBean> records) {
        List<VideoPushItem> items = new ArrayList<>();
        if(null != records){
            VideoPushItem item = null;
            for(int i=0,size=records.size();i<size;i++){
                item = new VideoPushItem();
                HisDateItemBean record = records.get(i);
                item.setVid(record.getVid());
                item.setFrom(record.getFrom());
                item.setItemName(record.getItemname());
                item.setPic(record.getPic());
                item.setHorizontalPicUrl(record.getHorizontalPicUrl());
                String _receivedDatetime = record.getReceivedDatetime();
                String _receivedTime = record.getReceivedtime();
                item.setReceivedDatetime(_receivedDatetime);
                item.setVideo(record);
                item.setReceivedTime(_receivedTime);
                item.setType(record.getType());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 于子线程中加载 全部视频推送历史记录
     */
    public void loadVideoPushHistory(final ResultListener<List<VideoPushItem>> listener){
        // Queries on io, then converts with toItems on the main thread inside accept. An empty DAO
        // result reaches the listener as an empty list.
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                emitter.onNext(queryAllVideoPushHistory());
                emitter.onComplete();
            }
        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<List<HisDateItemBean>>() {

            @Override
            public void accept(List<HisDateItemBean> records) throws Exception {
                if(null != listener){
                    List<VideoPushItem> items = toItems(records);
                    listener.onResult(items);
                }
            }
        });
    }


    /**
     * 查询 全部视频推送历史记录
     */
    private List<HisDateItemBean> queryAllVideoPushHistory() {
        // The DAO is looked up through DaoManager on every call rather than cached.
        return DaoManager.getInstance().getVideoPushHistoryDao().getAllVideos();
    }

    /**
     * 查询 视频推送历史记录
     */
    private List<HisDateItemBean> queryVideoPushHistory(String vid) {
        return DaoManager.getInstance().getVideoPushHistoryDao().getVideosByVid(vid);
    }

    /**
     * 在子线程中 保存 视频推送历史记录
     */
    public void saveVideoPushHistory(final List<VideoPushItem> records, final ResultListener<Boolean> listener) {
        // Unwraps each item to its stored bean, saves the beans through the video DAO, and passes
        // the DAO's boolean straight to onResult, so true and false both arrive there.
        // saveOnlineShortVideoHistory instead splits the two results into onResult and onFinish.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Conversion runs on io inside subscribe. A null records list throws here and
                // becomes an RxJava error, so the listener is not called.
                List<HisDateItemBean> entities = toVideoEntities(records);
                emitter.onNext(saveVideoEntities(entities));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean flag) throws Exception {
                if(null != listener){
                    listener.onResult(flag);	//通知开发者,数据已被更新
                }
            }
        });
    }

    /**
     * Returns each item's getVideo in order. An item that never had setVideo called contributes
     * null.
     */
    private List<HisDateItemBean> toVideoEntities(List<VideoPushItem> records) {
        List<HisDateItemBean> videoRecords = new ArrayList<>();
        for(int i=0,size=records.size();i<size;i++){
            videoRecords.add(records.get(i).getVideo());
        }
        return videoRecords;
    }


    /**
     * 保存 视频推送历史记录
     */
    private boolean saveVideoEntities(List<HisDateItemBean> videoRecords) {
        return DaoManager.getInstance().getVideoPushHistoryDao().saveVideos(videoRecords);
    }


    /**
     * 在子线程中 查询 指定 的 视频推送历史记录
     */
    public void findVideoPushHistory(final String vid,
                                      final ResultListener<VideoPushItem> listener) {
        // Only the first matching item is delivered to onResult; zero matches call onFinish rather
        // than onResult with null.
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                emitter.onNext(queryVideoPushHistory(vid));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<List<HisDateItemBean>>() {

            @Override
            public void accept(List<HisDateItemBean> videoRecords) throws Exception {
                if(null != listener){
                    List<VideoPushItem> items = toItems(videoRecords);
                    int itemsSize = items.size();
                    if(itemsSize>0){
                        listener.onResult(items.get(0));
                    }else{
                        listener.onFinish();
                    }
                }
            }
        });
    }

    /**
     * 在子线程中 删除 指定 的 视频推送历史记录
     */
    public void deleteVideoPushHistory(final List<VideoPushItem> records,
                                        final ResultListener<Void> listener) {
        // Maps the DAO's boolean to two callbacks: true gives onResult(null), where null is the
        // only value of the Void type, and false gives onFinish.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                List<HisDateItemBean> entities = toVideoEntities(records);
                emitter.onNext(deleteVideoEntities(entities));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean success) throws Exception {
                if(success){
                    if(null != listener){
                        listener.onResult(null);	//通知开发者 数据已被更新
                    }
                }else{
                    if(null != listener){
                        listener.onFinish();	//通知开发者 没有数据被更新
                    }
                }
            }
        });
    }

    /**
     * 删除 指定 的 视频推送历史记录
     */
    private boolean deleteVideoEntities(List<HisDateItemBean> records) {
        return DaoManager.getInstance().getVideoPushHistoryDao().deleteVideos(records);
    }


    /**
     * 在子线程中 保存 在线短视频 推送历史记录
     */
    public void saveOnlineShortVideoHistory(final List<OnlineShortVideoPushRecord> records, final ResultListener<Void> listener) {
        // Passes records to the short-video DAO with no conversion, then reports true through
        // onResult(null) and false through onFinish.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(saveOnlineShortVideoRecords(records));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean success) throws Exception {
                if(success){
                    if(null != listener){
                        listener.onResult(null);	//通知开发者,数据已被更新
                    }
                }else{
                    if(null != listener){
                        listener.onFinish();	//通知开发者 没有数据被更新
                    }
                }
            }
        });
    }

    private boolean saveOnlineShortVideoRecords(List<OnlineShortVideoPushRecord> records) {
        return DaoManager.getInstance().getOnlineShortVideoPushHistoryDao().saveItems(records);
    }

    /**
     * 在子线程中 加载 在线短视频 推送历史记录
     */
    public void loadOnlineShortVideoHistory(final ResultListener<List<OnlineShortVideoPushRecord>> listener) {
        // Delivers the DAO's list to onResult exactly as returned.
        Observable.create(new ObservableOnSubscribe<List<OnlineShortVideoPushRecord>>() {

            @Override
            public void subscribe(ObservableEmitter<List<OnlineShortVideoPushRecord>> emitter) throws Exception {
                emitter.onNext(queryOnlineShortVideoRecords());
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<List<OnlineShortVideoPushRecord>>() {

            @Override
            public void accept(List<OnlineShortVideoPushRecord> records) throws Exception {
                if(null != listener){
                    listener.onResult(records);
                }
            }
        });
    }

    /**
     * 查询 在线短视频 推送历史记录
     */
    private List<OnlineShortVideoPushRecord> queryOnlineShortVideoRecords() {
        return DaoManager.getInstance().getOnlineShortVideoPushHistoryDao().loadItems();
    }

    /**
     * 在子线程中 删除 在线短视频 推送历史记录
     */
    public void deleteOnlineShortVideoHistory(final List<OnlineShortVideoPushRecord> records, final ResultListener<Boolean> listener) {
        // Unlike the save path, the boolean goes directly to onResult, so false arrives there as
        // well.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(deleteOnlineShortVideoRecords(records));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean success) throws Exception {
                if(null != listener){
                    listener.onResult(success);
                }
            }
        });
    }

    /**
     * 删除 在线短视频 推送历史记录
     */
    private boolean deleteOnlineShortVideoRecords(List<OnlineShortVideoPushRecord> records) {
        return DaoManager.getInstance().getOnlineShortVideoPushHistoryDao().deleteItems(records);
    }


    /**
     * 在子线程中 保存 直播节目单的推送历史记录
     */
    public void saveLiveSelectionHistory(final List<LiveSelectionPushRecord> records, final ResultListener<Void> listener) {
        // Writes through the live-selection DAO's save, which returns true only when its whole
        // transaction committed. True calls onResult(null) and false calls onFinish.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(saveLiveSelectionRecords(records));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean success) throws Exception {
                if(success){
                    if(null != listener){
                        listener.onResult(null);	//通知开发者 数据已被更新
                    }
                }else{
                    if(null != listener){
                        listener.onFinish();	//通知开发者 没有数据被更新
                    }
                }
            }
        });
    }

    /**
     * 保存 直播节目单的推送历史记录
     */
    private boolean saveLiveSelectionRecords(List<LiveSelectionPushRecord> records) {
        return DaoManager.getInstance().getLiveSelectionPushHistoryDao().save(records);
    }

    /**
     * 在子线程中加载 直播节目单 推送历史记录
     */
    public void loadLiveSelectionHistory(final ResultListener<List<LiveSelectionPushRecord>> listener) {
        // The list arrives newest push first, as loadPushHistory orders it. It may be empty on a
        // database failure as well as when there is no history.
        Observable.create(new ObservableOnSubscribe<List<LiveSelectionPushRecord>>() {

            @Override
            public void subscribe(ObservableEmitter<List<LiveSelectionPushRecord>> emitter) throws Exception {
                emitter.onNext(queryLiveSelectionRecords());
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<List<LiveSelectionPushRecord>>() {

            @Override
            public void accept(List<LiveSelectionPushRecord> records) throws Exception {
                if(null != listener){
                    listener.onResult(records);
                }
            }
        });
    }

    /**
     * 查询 直播节目单 推送历史记录
     */
    private List<LiveSelectionPushRecord> queryLiveSelectionRecords() {
        return DaoManager.getInstance().getLiveSelectionPushHistoryDao().loadPushHistory();
    }

    /**
     * 在子线程中删除 直播节目单 推送历史记录
     */
    public void deleteLiveSelectionHistory(final List<LiveSelectionPushRecord> records, final ResultListener<Boolean> listener) {
        // Passes the delete result straight to onResult; false means the DAO rolled back the whole
        // batch.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(deleteLiveSelectionRecords(records));
                emitter.onComplete();
            }

        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean success) throws Exception {
                if(null != listener){
                    listener.onResult(success);
                }
            }
        });
    }

    /**
     * 删除 直播节目单 推送历史记录
     */
    private boolean deleteLiveSelectionRecords(List<LiveSelectionPushRecord> records) {
        return DaoManager.getInstance().getLiveSelectionPushHistoryDao().deletePushHistory(records);
    }
}
