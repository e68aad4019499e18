/*
 * Holds named function groups for menus, starting from built-in defaults and merging in groups
 * fetched from the server. The constructor fills the app menu and tools defaults. The first getter
 * call, through checkInit, or an explicit loadFunctionConfig starts one fetch for seven group
 * names. While that fetch runs, getters return whatever the map already holds, so the media, live
 * and discovery groups are null until it succeeds. initState uses 2 for idle or failed, 0 for
 * fetching and 1 for loaded. Listeners hear about the outcome on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionConfigManager implements FunctionConfigProvider{

    /**
     * Created by fillDefaultConfig during construction, so it is never null afterwards; fetched
     * groups are merged into it rather than replacing it.
     */
    private Map<String, FunctionGroup> functionGroups;
    private Context context;
    private ArrayList<FunctionConfigListener> listeners;
    private int initState = 2;

    public FunctionConfigManager(Context context) {
        this.context = context;
        listeners = new ArrayList<>();
        fillDefaultConfig();
    }

    @Override
    public void registerListener(FunctionConfigListener listener) {
        // Dropping an existing entry first means each listener instance is held once, however
        // often it registers.
        removeListener(listener);
        listeners.add(listener);

    }

    @Override
    public void unregisterListener(FunctionConfigListener listener) {
        removeListener(listener);
    }

    public void loadFunctionConfig() {
        // Guarding on 2 stops overlapping fetches and any refetch after a success.
        if (initState == 2) {
            initState = 0;
            // Requests seven group names in one call, with an empty string as the first argument;
            // the callback stores every returned group under its own name, whether or not it was
            // asked for.
            RequestUtil.getInstance().fetchFunctionConfig("", new String[]{MAIN_MEDIA_FUNC, APP_MENU,
                            TOOLS, SHORT_VIDEO_ALL_MENU, LIVE_FUNC_DISCOVERY_MENU_GAME_TAB,
                            LIVE_FUNC, LIVE_FUNC_DISCOVERY_MENU_V3},
                    new RequestUtil.ListCallback<FunctionGroup>() {

                        @Override
                        public void onSuccessResponse(List<FunctionGroup> list) {
                            Log.d("FunctionImp", "getFunctionConfig onSuccessResponse");
                            // Set before merging, so a null list still counts as success and the
                            // defaults stay as they are.
                            initState = 1;
                            if (list != null) {
                                int size = list.size();
                                for (int i = 0; i < size; ++i) {
                                    FunctionGroup fg = list.get(i);
                                    // A fetched group replaces any default with the same name,
                                    // such as tools_android, while defaults missing from the reply
                                    // survive; with duplicate names in one reply, the last one
                                    // wins.
                                    functionGroups.put(fg.getName(), fg);
                                }
                            }
                            notifyConfigChanged();
                        }

                        @Override
                        public void onErrorResponse() {
                            Log.d("FunctionImp", "getFunctionConfig onErrorResponse");
                            // Back to 2, so the next getter call or loadFunctionConfig retries the
                            // fetch.
                            initState = 2;
                            notifyLoadFailed();
                        }
                    }
            );
        }
    }

    /**
     * Removes at most one entry matched by identity; breaking right after the remove stops the
     * for-each from stepping over the changed list.
     */
    private void removeListener(FunctionConfigListener listener) {
        for(FunctionConfigListener l : listeners) {
            if (l == listener) {
                listeners.remove(listener);
                break;
            }
        }
    }

    private void notifyConfigChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a listener register or unregister from inside its own
                // callback without disturbing this loop.
                for (FunctionConfigListener listener : new ArrayList<>(listeners)) {
                    listener.onConfigChanged(FunctionConfigManager.this);
                }
            }
        });
    }

    private void notifyLoadFailed(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (FunctionConfigListener listener : new ArrayList<>(listeners)) {
                    listener.functionLoadFail(FunctionConfigManager.this);
                }
            }
        });
    }

    /**
     * 如果接口没有返回，使用默认配置
     */
    private void fillDefaultConfig() {
        Log.i("jdoe","fillFunctionConfigWithDefaultData");
        // The fresh map holds only the app menu and tools groups, so media, live and discovery
        // keys stay absent until a fetch fills them.
        functionGroups = new HashMap<>();
        fillAppMenuDefault(functionGroups);
        fillToolsDefault(functionGroups);
    }

    /**
     * Builds seven entries in list order: local app, image, video, music, doc, screen shot and
     * mirror, with ids and names taken from the provider constants.
     */
    private void fillToolsDefault(Map<String, FunctionGroup> functionGroups) {
        FunctionGroup toolsGroup = new FunctionGroup();
        toolsGroup.setName(FunctionConfigProvider.TOOLS);
        List<Function> list = new ArrayList<>();
        toolsGroup.setFunctionList(list);
        Function function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_LOCAL_APP);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_APP);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_LOCAL_IMAGE);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_LOCAL_IMAGE);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_LOCAL_VIDEO);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_LOCAL_VIDEO);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_LOCAL_MUSIC);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_LOCAL_MUSIC);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_LOCAL_DOC);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_LOCAL_DOC);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_SCREEN_SHOT);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_SCREEN_SHOT);
        list.add(function);

        function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_TOOLS_MIRROR);
        function.setFunctionName(FunctionConfigProvider.NAME_TOOLS_MIRROR);
        list.add(function);

        functionGroups.put(FunctionConfigProvider.TOOLS, toolsGroup);
    }

    private void fillAppMenuDefault(Map<String, FunctionGroup> functionGroups) {
        Log.i("jdoe","fillAppMenuDefault");
        FunctionGroup appMenuGroup = new FunctionGroup();
        List<Function> list = new ArrayList<>();
        appMenuGroup.setName(FunctionConfigProvider.APP_MENU);
        Function function = new Function();
        function.setFunctionId(FunctionConfigProvider.ID_FUNCTION_APP_MANAGE);
        // Unlike the tool names, this name comes from a string resource; this is the only place
        // the stored context is used.
        function.setFunctionName(context.getString(R.string.manager));
        list.add(function);
        appMenuGroup.setFunctionList(list);

        functionGroups.put(appMenuGroup.getName(), appMenuGroup);
    }

    @Override
    public boolean checkInit() {
        boolean isInitialized = true;
        // Returns true only once loaded; otherwise it starts a fetch if none is running and
        // returns false at once without waiting.
        if(initState != 1){
            isInitialized = false;
            loadFunctionConfig();
        }
        return isInitialized;
    }

    @Override
    public FunctionGroup getMediaMenu() {
        // Each getter calls checkInit first, so reading a menu is what triggers the first fetch;
        // the return value is ignored and the current map content comes back immediately.
        checkInit();
        return functionGroups.get(FunctionConfigProvider.MAIN_MEDIA_FUNC);

    }

    @Override
    public FunctionGroup getFunctionGroup(String name) {
        checkInit();
        // Null for any name that has been neither defaulted nor fetched.
        return functionGroups.get(name);
    }


    @Override
    public FunctionGroup getAppMenu() {
        checkInit();
        return functionGroups.get(FunctionConfigProvider.APP_MENU);
    }

    @Override
    public FunctionGroup getTools() {
        checkInit();
        return functionGroups.get(FunctionConfigProvider.TOOLS);
    }

    /**
     * 直播主模块
     */
    @Override
    public FunctionGroup getLiveMenu() {
        checkInit();
        return functionGroups.get(FunctionConfigProvider.LIVE_FUNC);
    }

    @Override
    public FunctionGroup getDiscoverMenu() {
        checkInit();
        // Discovery reads the v3 key, while getLiveMenu reads the discovery_menu_v2 key.
        return functionGroups.get(FunctionConfigProvider.LIVE_FUNC_DISCOVERY_MENU_V3);
    }

    /**
     * 游戏模块
     */
    @Override
    public FunctionGroup getDiscoveryMenuGameTab() {
        checkInit();
        return functionGroups.get(FunctionConfigProvider.LIVE_FUNC_DISCOVERY_MENU_GAME_TAB);
    }
}
