/*
 * Wraps a BaseRoomDaoApi so that writes run off the calling thread. Each write is packaged with
 * Observable.fromCallable, which defers the DAO call until subscription. observeOnMain then
 * subscribes it on the RxJava io scheduler and delivers results to the Android main thread.
 * Subclasses supply the DAO through getDaoApi, which runs when the write executes, not when the
 * Observable is built. The public write methods return nothing, so callers get no completion
 * signal and no row counts.
 */
package com.ralsadex.libad.db;

import android.util.Log;

import com.ralsadex.libad.model.BaseRoomEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseRoomDao<RoomEntity extends BaseRoomEntity, RoomDaoApi extends BaseRoomDaoApi<RoomEntity>> {

    /**
     * Called inside each callable on the io thread. A null return makes the write fail, and that
     * failure is only logged.
     */
    protected abstract RoomDaoApi getDaoApi();

    protected Observable<Boolean> insertData(RoomEntity data) {
        return Observable.fromCallable(() -> {
            getDaoApi().insert(data);
            // true is only an emission value, because insert returns void and fromCallable cannot
            // emit null.
            return true;
        });
    }

    private Observable<Boolean> insertData(List<RoomEntity> data) {
        return Observable.fromCallable(() -> {
            getDaoApi().insert(data);
            return true;
        });
    }

    private Observable<Integer> deleteData(RoomEntity data) {
        return Observable.fromCallable(() -> getDaoApi().delete(data));
    }

    private Observable<Integer> deleteData(List<RoomEntity> data) {
        return Observable.fromCallable(() -> getDaoApi().delete(data));
    }

    private Observable<Integer> deleteAllData() {
        return Observable.fromCallable(() -> getDaoApi().deleteAll());
    }

    private Observable<Integer> updateData(RoomEntity data) {
        return Observable.fromCallable(() -> getDaoApi().update(data));
    }

    private Observable<Integer> updateData(List<RoomEntity> data) {
        return Observable.fromCallable(() -> getDaoApi().update(data));
    }

    public void insert(RoomEntity data) {
        observeOnMain(insertData(data));
    }

    public void insert(List<RoomEntity> data) {
        observeOnMain(insertData(data));
    }

    public void delete(RoomEntity data) {
        observeOnMain(deleteData(data));
    }

    public void delete(List<RoomEntity> data) {
        observeOnMain(deleteData(data));
    }

    public void deleteAll() {
        observeOnMain(deleteAllData());
    }

    public void update(RoomEntity data) {
        observeOnMain(updateData(data));
    }

    public void update(List<RoomEntity> data) {
        observeOnMain(updateData(data));
    }

    /**
     * Runs synchronously on the caller's thread, unlike the writes.
     */
    public List<RoomEntity> queryAll() {
        return getDaoApi().queryAll();
    }

    protected void observeOnMain(Observable<?> observal) {
        // subscribe() discards the result. An exception is logged by the error consumer.
        observal.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> Log.e("BaseRoomDao", "Room write failed", error));
    }
}
