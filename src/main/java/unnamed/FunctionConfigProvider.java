/*
 * Contract for a source of named function groups, with the shared constants that identify them:
 * group keys, style codes, function ids and default tool names. Callers read groups through the
 * getters. checkInit reports whether loading has finished. Listeners learn when a load completes
 * or fails.
 */
package unnamed;

import com.ralsadex.tcast.home.model.FunctionGroup;

public interface FunctionConfigProvider {
    /**
     * FunctionConfigManager sends these group keys in its request and also uses them as lookup
     * keys in its group map.
     */
    String MAIN_MEDIA_FUNC = "media_menu_v4";
    String APP_MENU = "appMenu";
    String TOOLS = "tools_android";
    String LIVE_FUNC = "discovery_menu_v2";
    String LIVE_FUNC_OTHER = "discovery_menu_other";
    String LIVE_FUNC_DISCOVERY_MENU_V3 = "discovery_menu_v3";
    String LIVE_FUNC_DISCOVERY_MENU_GAME_TAB = "discovery_menu_game_tab";
    String SHORT_VIDEO_ALL_MENU = "game_video_menu";

    /**
     * Style codes fall into ranges by tens: 10 to 15 for video, 20 and 21 for live, 31 for game,
     * and 1 for all-net.
     */
    static final int STYLE_VIDEO_SELECT = 10;
    static final int STYLE_VIDEO_COMMON = 11;
    static final int STYLE_VIDEO_LIST = 12;
    static final int STYLE_VIDEO_LIST_ACTIVITY = 13;
    static final int STYLE_DISCOVER_SHORT_VIDEO = 14;
    static final int STYLE_SHORT_VIDEO_SELECTION = 15;
    static final int STYLE_ALL_NET = 1;
    static final int STYLE_LIVE_COMMON = 21;
    static final int STYLE_LIVE_SELECT = 20;
    static final int STYLE_GAME_SELECT = 31;

    //=============function id start=====================
    static final String ID_FUNCTION_APP_RECOMMAND = "501";
    /**
     * Function ids are strings grouped by hundreds: 50x for the app menu, and 10x and 20x for
     * tools.
     */
    static final String ID_FUNCTION_APP_CATOGERY = "502";
    static final String ID_FUNCTION_APP_MANAGE = "503";

    static final String ID_TOOLS_SCREEN_SHOT = "101";
    static final String ID_TOOLS_TV_BACK = "103";
    static final String ID_TOOLS_MIRROR = "104";
    static final String ID_TOOLS_LOCAL_IMAGE = "201";
    static final String ID_TOOLS_LOCAL_VIDEO = "202";
    static final String ID_TOOLS_LOCAL_MUSIC = "203";
    static final String ID_TOOLS_LOCAL_DOC = "204";
    static final String ID_TOOLS_LOCAL_APP = "205";
    static final String ID_TOOLS_CLEAN_TV = "206";
    static final String ID_TOOLS_REMOTE_CONTROLLER = "207";
    //=============function id end=====================

    //=============function name start=================
    static final String NAME_TOOLS_SCREEN_SHOT = "截屏分享";
    /**
     * These display names label the tools group that FunctionConfigManager builds locally before
     * any server config arrives.
     */
    static final String NAME_TOOLS_LOCAL_IMAGE = "图片投屏";
    static final String NAME_TOOLS_LOCAL_VIDEO = "视频投屏";
    static final String NAME_TOOLS_LOCAL_MUSIC = "音乐投屏";
    static final String NAME_TOOLS_LOCAL_DOC = "文档投屏";
    static final String NAME_TOOLS_MIRROR = "一键镜像";
    static final String NAME_TOOLS_APP = "电视应用管理";
    static final String NAME_TOOLS_CLEAR_TV = "清理电视";
    static final String NAME_TOOLS_TV_BACK = "电视回传";
    static final String NAME_TOOLS_REMOTE = "遥控器";
    static final String NAME_TOOLS_SHORT_VIDEO = "录制短视频";
    //=============function name end=================

    public boolean checkInit();

    /**
     * In FunctionConfigManager, each getter returns the current group or null and starts a load
     * when none has succeeded yet.
     */
    public FunctionGroup getMediaMenu();

    public FunctionGroup getAppMenu();

    public FunctionGroup getTools();

    FunctionGroup getFunctionGroup(String name);

    /**
     * 直播模块
     */
    public FunctionGroup getLiveMenu();

    /**
     * 发现
     */
    FunctionGroup getDiscoverMenu();

    /**
     * 游戏模块
     */
    public FunctionGroup getDiscoveryMenuGameTab();

    public void registerListener(FunctionConfigListener listener);

    public void unregisterListener(FunctionConfigListener listener);

    /**
     * Both callbacks pass the provider that fired them; FunctionConfigManager invokes them on the
     * main looper.
     */
    public interface FunctionConfigListener {
        void onConfigChanged(FunctionConfigProvider manager);

        void functionLoadFail(FunctionConfigProvider manager);
    }
}
