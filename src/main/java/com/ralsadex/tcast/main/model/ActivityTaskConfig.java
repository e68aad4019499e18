/*
 * Fetches the server's task list once and groups the tasks by task id, so callers can look up
 * every task for an id. The request only asks for the ids that Task.getSupportTaskList returns.
 * initState is START while a request is pending, SUCCESS after an ok response and ERROR otherwise.
 * getTask reads the map at call time and starts a fetch when the state is not SUCCESS. So it can
 * return null until onNext has filled the map.
 */
package com.ralsadex.tcast.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.main.data.api.GetTCastTasksApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTaskConfig {

    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;

    private Map<String , List<Task>> taskListMap;
    private int initState;
    private Context context;

    public ActivityTaskConfig(Context mContext) {
        // Starting in ERROR lets the first init or getTask call send the request.
        initState = STATE_ERROR;
        context = mContext;
        taskListMap = new  HashMap<>();
    }

    public List<Task> getTask(String taskId) {
        checkInit();
        return taskListMap.get(taskId);
    }

    public void init() {
        // Blocks a duplicate request while one is pending or after a success; only the ERROR state
        // allows another attempt.
        if(initState == STATE_START || initState == STATE_SUCCESS)
            return;

        initState = STATE_START;
        String supportTask = Task.getSupportTaskList();
        ApiExecutor.execute (new GetTCastTasksApi(supportTask).build() , new ApiSubscriber<TaskResult>(){
            @Override
            public void onNext(TaskResult taskResult) {
                // An ok result with null data still counts as SUCCESS and leaves the map empty. A
                // non-ok result sets ERROR, so the next getTask sends the request again.
                if (taskResult.resultOk()) {
                    if(taskResult.data != null) {
                        for(Task task : taskResult.data) {
                            addTask(task);
                        }
                    }
                    initState = STATE_SUCCESS;
                }else {
                    initState = STATE_ERROR;
                }
            }

            @Override
            public void onError(Throwable t) {
                initState = STATE_ERROR;
            }
        });
    }

    private void addTask(Task task) {
        // Tasks with no id are dropped. Tasks that share an id are kept in one list in arrival
        // order; for example, two "001_1" entries give a list of size 2.
        if(TextUtils.isEmpty(task.taskId)) return;

        List<Task> taskList = taskListMap.get(task.taskId);
        if(taskList != null) {
            taskList.add(task);
        }else {
            taskList = new ArrayList<>();
            taskList.add(task);
            taskListMap.put(task.taskId , taskList);
        }
    }

    private void checkInit() {
        if(initState == STATE_SUCCESS)
            return;

        init();
    }
}
