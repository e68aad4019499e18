/*
 * Fetches the member task list and the validity of a single task from VipService, delivering
 * results on the Android main thread through LoadCallback. Both requests use the same chain as the
 * other repositories here: shared schedulers, unwrapping ServiceObjData, main-thread delivery and
 * lifecycle binding through the owner passed to the constructor.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.model.bean.TaskBean;
import com.ralsadex.bmservice.ui.view.TaskView;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class TaskRepository extends LifecycleRepository {
    public TaskRepository(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Flattens the returned list, converts each TaskBean with toEntity, and gathers the results
     * again with toList, which keeps server order and yields an empty list when the server returns
     * no tasks. toObservable turns the Single from toList back into an Observable so it fits the
     * observer.
     */
    public void requestTaskListData(final LoadCallback<List<TaskView.TaskEntity>> callback) {
        TclServiceApi.getService(VipService.class)
                .requestTaskList()
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .flatMap((Function<List<TaskBean>, ObservableSource<TaskBean>>) Observable::fromIterable)
                .map(TaskBean::toEntity)
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<List<TaskView.TaskEntity>>() {
                    @Override
                    public void onSuccess(List<TaskView.TaskEntity> entities) {
                        callback.onLoadSuccess(entities);
                    }

                    @Override public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Reports the server's Boolean for viewId. Thrown failures reach nobody, and a server error
     * message is only shown as a toast.
     */
    public void checkTaskValid(String viewId, LoadCallback<Boolean> callback) {
        TclServiceApi.getService(VipService.class)
                .checkTaskValid(viewId)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean valid) {
                        callback.onLoadSuccess(valid);
                    }

                    @Override
                    public void onFailure(Throwable e) {}

                    @Override
                    public void onErrorMsg(int errorCode, String msgTitle, String message) {
                        // Overrides without calling super, so any base error handling is skipped
                        // and only the toast runs.
                        ToastPlus.showShort(message);
                    }
                });
    }
}
