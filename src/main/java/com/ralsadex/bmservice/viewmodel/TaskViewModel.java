/*
 * Fetches the task list and checks a task code through TaskRepository, posting results to two
 * LiveData. Because it uses postValue, the repository may call back from any thread. The
 * repository is null until initRepository runs.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmservice.model.repository.TaskRepository;
import com.ralsadex.bmservice.ui.view.TaskView.TaskEntity;

import java.util.List;

public class TaskViewModel extends BaseViewModel {

    private TaskRepository repository;

    private final MutableLiveData<Boolean> validLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaskEntity>> listLiveData = new MutableLiveData<>();


    public MutableLiveData<Boolean> getValidLiveData() {
        return validLiveData;
    }

    public MutableLiveData<List<TaskEntity>> getListLiveData() {
        return listLiveData;
    }

    public TaskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A failure posts null, so observers should treat null as "list unavailable", which differs
     * from an empty list returned on success.
     */
    public void requestTaskList(){
        repository.requestTaskListData(new LoadCallback<List<TaskEntity>>() {
            @Override
            public void onLoadSuccess(List<TaskEntity> list) {
                listLiveData.postValue(list);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                listLiveData.postValue(null);
            }
        });
    }

    /**
     * validLiveData changes only on success. On failure it keeps its previous value, which may
     * still be unset.
     */
    public void checkValid(String code){
        repository.checkTaskValid(code, new LoadCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean aBoolean) {
                validLiveData.postValue(aBoolean);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new TaskRepository(lifecycleOwner);
    }


}
