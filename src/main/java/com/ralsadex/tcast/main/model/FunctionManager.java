/*
 * Contract for a component that supplies function groups: the app, media, live, view and extra
 * menus, the tools groups, the keyboard function and a lookup by group id. Registered
 * FunctionListener objects are told when the configuration changes or fails to load;
 * refreshFunction and checkInit are the entry points for reloading and readiness. The interface
 * also holds the shared string keys for modules, menus and groups, the function ids, and the int
 * style codes that callers compare against.
 */
package com.ralsadex.tcast.main.model;

import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.List;

public interface FunctionManager {
    /**
     * Module and menu keys. MODULE_TOOLS and TOOLS both hold "tools", so either one matches the
     * same module.
     */
    String MODULE_MEDIA = "media";
    String MODULE_TOOLS = "tools";
    String TOOLS = "tools";
    String MODULE_VIEW = "view";
    String MODULE_APP = "app";
    String MODULE_FUNCTION = "function";
    String LIVE_FUNC = "discovery_menu_v2";
    String SHORT_VIDEO_ALL_MENU = "game_video_menu";
    String LIVE_FUNC_DISCOVERY_MENU_GAME_TAB = "discovery_menu_game_tab";
    String LIVE_FUNC_DISCOVERY_MENU_V3 = "discovery_menu_v3";
    String LIVE_FUNC_OTHER = "discovery_menu_other";
    String MAIN_MEDIA_FUNC = "media_menu_v4";
    String GROUP_BLACKLIST = "blacklist";
    String GROUP_GUID = "guide";
    String VIEW_UPSTAIRS = "upstairs";
    String VIEW_BAIDU = "baidu";
    String APP_MENU = "appMenu";
    String MODULE_EXTRA = "extra";//extra为二楼模块名
    /**
     * Function ids are strings, not ints, so they must be compared with equals.
     */
    String ID_TOOLS_SCREEN_SHOT = "101";
    String ID_TOOLS_TV_BACK = "103";
    String ID_TOOLS_MIRROR = "104";
    String ID_TOOLS_CLEAN_TV = "206";
    String ID_TOOLS_REMOTE_CONTROLLER = "207";
    String ID_TOOLS_REMOTE_CAST = "208";
    String ID_TOOLS_VIRTUAL_CONTROL = "209";
    String ID_FUNCTION_VOICE_CONTROL = "210";
    String ID_BAIDU_ONLINE_DISK_CONTROL = "211";
    String ID_TV_BACK_CONTROL = "212";
    String ID_KARA_CONSOLE = "213";
    String ID_APK_PUSH = "214";
    String ID_TOOLS_LOCAL_IMAGE = "201";
    String ID_TOOLS_LOCAL_VIDEO = "202";
    String ID_TOOLS_LOCAL_MUSIC = "203";
    String ID_TOOLS_LOCAL_DOC = "204";
    String ID_TOOLS_LOCAL_APP = "205";
    String ID_TOOLS_LAB_VIDEO_VOICE = "701";
    String ID_TOOLS_LAB_ALBUM = "702";
    String ID_TOOLS_LAB_MEMO = "703";
    String FUNCTIN_ID_REMOTE_KEYBOARD = "902";
    String ID_FUNCTION_APP_RECOMMAND = "501";
    String ID_FUNCTION_APP_CATOGERY = "502";
    String ID_FUNCTION_APP_MANAGE = "503";
    /**
     * Style codes are ints; for example, 10 to 13 cover the video styles and 20 to 22 the live
     * styles.
     */
    int STYLE_LIVE_SELECT = 20;
    int STYLE_LIVE_COMMON = 21;
    int STYLE_LIVE_METV = 22;
    int STYLE_ALL_NET = 1;
    int STYLE_VIDEO_SELECT = 10;
    int STYLE_VIDEO_COMMON = 11;
    int STYLE_VIDEO_LIST = 12;
    int STYLE_VIDEO_LIST_ACTIVITY = 13;
    int STYLE_DISCOVER_SHORT_VIDEO = 14;
    int STYLE_SHORT_VIDEO_SELECTION = 15;
    /**
     * In decimal these are 16, 17 and 31, so they do not clash with the other style codes listed
     * here.
     */
    int FUNCTION_STYLE_THIRD_VIDEO_REMOTE = 0x10;
    int FUNCTION_STYLE_THIRD_VIDEO_LOCAL_AND_REMOTE = 0x11;
    int STYLE_GAME_SELECT = 0x1f;

    void registerListener(FunctionListener listener);

    void unregisterListener(FunctionListener listener);

    FunctionGroup getAppMenu();

    FunctionGroup getMediaMenu();

    FunctionGroup getLiveMenu();

    FunctionGroup getView();

    FunctionGroup getExtraUpStairs();

    List<FunctionGroup> getTools();

    Function getKeyboard();

    boolean checkInit();

    void refreshFunction();

    FunctionGroup getFunctionGroup(String groupId);

    FunctionGroup getNewFunctionGuid();

    /**
     * Callbacks take the manager itself, so a listener can read the new groups straight from it.
     */
    interface FunctionListener {
        void onConfigChanged(FunctionManager manager);

        void functionLoadFail(FunctionManager manager);
    }
}
