/*
 * Fetches the function configuration from the server and serves named FunctionGroup entries from a
 * two-level map of module name to group name to group. initState moves from ERROR to START when a
 * request is sent, then to SUCCESS or back to ERROR when it answers. init only sends while in
 * ERROR, so repeated calls do not stack requests, while refreshFunction always sends. Every getter
 * first calls checkInit, which starts a fetch if nothing has loaded yet but still reads the
 * current map, so early calls return null. Registered listeners hear of success or failure on the
 * main thread.
 */
package com.ralsadex.tcast.main.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.config.data.api.ConfigFunctionApi;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块控制
 */

public class FunctionImp implements FunctionManager {

    private Context mContext;
    // 初始化状态
    private int initState = STATE_ERROR;
    private static final String TAG = "FunctionImp";
    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;

    private ArrayList<FunctionListener> listeners;

    /**
     * Linked maps keep server order, which decides which module wins in getFunctionGroup and the
     * order getTools returns.
     */
    private LinkedHashMap<String, LinkedHashMap<String, FunctionGroup>> mModuleMap = new LinkedHashMap<>();

    public FunctionImp(Context context) {
        mContext = context;
        listeners = new ArrayList<>();
    }

    @Override
    public void registerListener(FunctionListener listener) {
        // Removing first keeps each listener registered at most once.
        removeListener(listener);
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(FunctionListener listener) {
        removeListener(listener);
    }


    public void init() {
        if (initState != STATE_ERROR) {
            return;
        }
        inqueryFunctionDataAndNotify();
    }

    private void inqueryFunctionDataAndNotify() {
        // Set before the request so init calls made while it is pending return early.
        initState = STATE_START;
        String versionCode = AppUtils.getAppVersionCode() + "";
        String deviceSupport = DeviceUtil.getModel();
        String currentApiVersion = DeviceUtil.getSDKVersionCode() + "";
        String clientType = LingxiHelper.getInstance().getLastConnectClientType();

        ConfigFunctionApi configFunctionApi = new ConfigFunctionApi(versionCode, clientType, deviceSupport, currentApiVersion);
        ApiExecutor.execute(configFunctionApi.build(), new ApiSubscriber<ConfigFunctionApi.Entity>() {
            @Override
            public void onNext(ConfigFunctionApi.Entity entity) {
                if (entity.isSuccess()) {
                    initState = STATE_SUCCESS;
                    // The old map is cleared only on a successful response, so an error leaves
                    // earlier data in place. A null or empty data list still counts as success and
                    // leaves an empty map.
                    mModuleMap.clear();
                    if (!ObjectUtils.isEmpty(entity.data)) {
                        for (ConfigFunctionApi.Entity.Data item : entity.data) {
                            LinkedHashMap<String, FunctionGroup> functions = new LinkedHashMap<>();
                            if (item == null || item.list == null) {
                                continue;
                            }
                            for (FunctionGroup f : item.list) {
                                // A repeated group name within one module keeps the last entry,
                                // and a repeated module name replaces the earlier module's groups.
                                functions.put(f.getName(), f);
                            }
                            mModuleMap.put(item.module, functions);
                        }
                    }

                    notifyListenersSuccess();
                } else {
                    initState = STATE_ERROR;
                    notifyListenersFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                initState = STATE_ERROR;
                notifyListenersFail();
            }

        });
    }

    private void removeListener(FunctionListener listener) {
        for (FunctionListener listener1 : listeners) {
            if (listener1 == listener) {
                // Breaking right after remove stops iteration over a list that was just modified.
                listeners.remove(listener);
                break;
            }
        }
    }

    private void notifyListenersSuccess() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets a listener register or unregister inside its callback
                // without disturbing the loop.
                for (FunctionListener listener : new ArrayList<>(listeners)) {
                    listener.onConfigChanged(FunctionImp.this);
                }
            }
        });
    }

    private void notifyListenersFail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (FunctionListener listener : new ArrayList<>(listeners)) {
                    listener.functionLoadFail(FunctionImp.this);
                }
            }
        });
    }

    @Override
    public boolean checkInit() {
        // Returns false and starts a fetch unless a load has succeeded. Callers that ignore the
        // result read whatever map is current.
        if (initState != STATE_SUCCESS) {
            init();
            return false;
        }
        return true;
    }

    @Override
    public FunctionGroup getMediaMenu() {
        checkInit();
        if (mModuleMap.containsKey("media")) {
            return mModuleMap.get("media").get("media_menu_v4");
        }
        return null;
    }

    @Override
    public FunctionGroup getFunctionGroup(String name) {
        checkInit();
        // Searches modules in insertion order and returns the first group with this name, or null
        // if none matches.
        Collection<LinkedHashMap<String, FunctionGroup>> values = mModuleMap.values();
        for (Map<String, FunctionGroup> value : values) {
            if (value.containsKey(name)) {
                return value.get(name);
            }
        }
        return null;
    }

    @Override
    public FunctionGroup getAppMenu() {
        checkInit();
        if (mModuleMap.containsKey("app")) {
            return mModuleMap.get("app").get("appMenu");
        }
        return null;
    }

    @Override
    public FunctionGroup getView() {
        checkInit();
        if (mModuleMap.containsKey("view")) {
            return mModuleMap.get("view").get("baidu");
        }
        return null;
    }

    @Override
    public FunctionGroup getExtraUpStairs() {
        checkInit();
        if (mModuleMap.containsKey("extra")) {
            return mModuleMap.get("extra").get("upstairs");
        }
        return null;
    }

    @Override
    public List<FunctionGroup> getTools() {
        checkInit();
        if (mModuleMap.containsKey("tools")) {
            // Returns a new list of the tools module's groups in server order, or null when the
            // module is absent.
            return new ArrayList<>(mModuleMap.get("tools").values());
        }
        return null;
    }

    @Override
    public FunctionGroup getLiveMenu() {
        checkInit();
        // Always returns null; the checkInit call only triggers a fetch.
        return null;
    }

    @Override
    public void refreshFunction() {
        // Skips the state guard, so a refresh sends a request even while another one is pending.
        inqueryFunctionDataAndNotify();
    }

    @Override
    public FunctionGroup getNewFunctionGuid() {
        checkInit();
        if (mModuleMap.containsKey("function")) {
            return mModuleMap.get("function").get("guide");
        }
        return null;
    }

    @Override
    public Function getKeyboard() {
        checkInit();
        if (mModuleMap.containsKey("function")) {
            // The keyboard function is the entry with function id "902" inside the "function"
            // module's "blacklist" group, and the first match is returned.
            FunctionGroup group = mModuleMap.get("function").get("blacklist");
            if (group != null) {
                // 软件盘功能
                List<Function> functions = group.getFunctionList();
                if (functions != null) {
                    int size = functions.size();
                    for (int i = 0; i < size; i++) {
                        Function f = functions.get(i);
                        if ("902".equals(f.getFunctionId())) {
                            return f;
                        }
                    }
                }
            }
        }
        return null;
    }

}
