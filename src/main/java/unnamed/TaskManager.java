/*
 * Fetches task configuration for this app version on a background thread and groups the tasks by
 * task id. init starts a fetch only from the error state. initAct fills taskListMap from the
 * reply. getTask calls init whenever loading has not yet succeeded, then reads the map under its
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务管理类
 */
public class TaskManager {
    private Context context;
    private Map<String, List<ShareConnectTask>> taskListMap;

    private static final int STATE_ERROR = 2;
    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;

    private int initState = STATE_ERROR;

    public TaskManager(Context context) {
        this.context = context;
        taskListMap = new HashMap<>();
    }

    /**
     * The argument is matched against task ids. Returns null for an id with no tasks or while
     * loading; otherwise it returns the stored list itself, not a copy.
     */
    public List<ShareConnectTask> getTask(String actionId) {
        checkInit();
        synchronized (taskListMap) {
            return taskListMap.get(actionId);
        }
    }

    public void init() {
        if (initState != STATE_START && initState != STATE_SUCCESS) {
            initState = STATE_START;
            // accessData returns its reply directly, so the fetch runs on a new thread instead of
            // the caller's; each retry starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initAct();
                }
            }).start();

        }
    }

    private void initAct() {
        ShareTaskResponse response = accessData();
        // Only error code "0" counts as success; a null data list still marks success and leaves
        // the map empty.
        if (response != null && "0".equals(response.errorcode)) {
            List<ShareConnectTask> dataList = response.data;
            if (dataList != null) {
                synchronized (taskListMap) {
                    for (ShareConnectTask data : dataList) {
                        addTask(data);
                    }
                }
            }
            initState = STATE_SUCCESS;
        } else {
            initState = STATE_ERROR;
        }
    }

    private void addTask(ShareConnectTask task) {
        // Tasks with an empty or null id are dropped; tasks that share an id are kept together in
        // arrival order.
        if (!TextUtils.isEmpty(task.taskId)) {
            List<ShareConnectTask> dataList = taskListMap.get(task.taskId);
            if (dataList != null) {
                dataList.add(task);
            } else {
                dataList = new ArrayList<>();
                dataList.add(task);
                taskListMap.put(task.taskId, dataList);
            }
        }
    }

    private ShareTaskResponse accessData() {
        ShareTaskResponse data = null;
        try {
            String pkName = context.getPackageName();
            // The app's own version code is sent along with the supported task list; a missing
            // package leaves data null, which initAct treats as an error.
            int vercode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            data = RequestUtil.getInstance(context).fetchActivityConfig(ShareConnectTask.getSupportTaskList(), vercode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void checkInit() {
        if (initState != STATE_SUCCESS) {
            init();
        }
    }
}
