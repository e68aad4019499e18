/*
 * Builds the live menu from the application's FunctionConfigProvider and pushes it to a MenuView.
 * start must run first: it gets the provider from the application, registers a listener and loads.
 * refresh reloads the menu, and stop unregisters the listener. Loading shows the spinner, then
 * applies the config at once if the provider is initialised, or otherwise waits for
 * onConfigChanged or functionLoadFail. One menu item is built per function, and the function
 * matching the group's default id sets selectedIndex.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;

import java.util.ArrayList;
import java.util.List;

public class MenuPresenter {

    private MenuContract.MenuView view;
    /**
     * Set by start and cleared by stop. loadMenu reads it, so refresh may only be called between
     * start and stop.
     */
    private FunctionConfigProvider configManager;
    private FunctionConfigProvider.FunctionConfigListener configListener;
    private List<MenuItem> menuItems;
    /**
     * Keeps its last value between builds, because buildMenuItems overwrites it only when a
     * function matches the default id.
     */
    private int selectedIndex = 0;
    private final Gson gson;

    public MenuPresenter(MenuContract.MenuView view) {
        this.view = view;
        this.gson = new Gson();
    }

    /**
     * 初始化
     */
    public void start() {
        // Casts the application context, so the application must be an NScreenApplication.
        configManager = ((NScreenApplication)view.getContext().getApplicationContext()).getPlayerTypeManager();
        configListener = new FunctionConfigProvider.FunctionConfigListener() {
            @Override
            public void onConfigChanged(FunctionConfigProvider configProvider) {
                MenuPresenter.this.applyConfig(configProvider);
            }

            @Override
            public void functionLoadFail(FunctionConfigProvider configProvider) {
                // A load failure shows the empty state only if no menu has been built yet; a menu
                // built earlier stays on screen.
                MenuPresenter.this.showEmptyIfNeeded();
            }
        };
        configManager.registerListener(configListener);
        loadMenu();
    }

    /**
     * 刷新菜单
     */
    public void refresh() {
        loadMenu();
    }

    /**
     * 释放资源
     */
    public void stop() {
        // configManager is always cleared, but the listener object is kept. The next start creates
        // and registers a new one.
        if (configManager != null && configListener != null) {
            configManager.unregisterListener(configListener);
        }
        configManager = null;
    }

    private void showEmptyIfNeeded() {
        // A null list and an empty list both count as having no menu.
        if (menuItems == null || menuItems.size() <= 0) {
            if (view != null) {
                view.showEmpty();
            }
        }
    }

    /**
     * 应用配置到菜单
     */
    private void applyConfig(FunctionConfigProvider configProvider) {
        // Only a group with at least one function is applied. A null group, a null list or an
        // empty list falls through to the empty check.
        FunctionGroup liveMenu = configProvider.getLiveMenu();
        if (liveMenu != null) {
            if (liveMenu.getFunctionList() != null) {
                if (liveMenu.getFunctionList().size() > 0) {
                    applyMenuGroup(liveMenu);
                    return;
                }
            }
        }
        showEmptyIfNeeded();
    }

    /**
     * 加载菜单
     */
    private void loadMenu() {
        if (view != null) {
            view.showLoading();
            checkConfigAndLoad();
        }
    }


    public void selectItem(String menuId) {
        if (!TextUtils.isEmpty(menuId)) {
            // An empty or unknown id, or a menu that has not been built yet, leaves the selection
            // unchanged.
            int index = indexOf(menuId, menuItems);
            if (-1 != index && view != null) {
                view.selectItem(index);
            }
        }
    }

    private int indexOf(String id, List<MenuItem> list) {
        if (!TextUtils.isEmpty(id)) {
            if (null != list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // If ids repeat, the first match wins. equals is called on the requested id,
                    // so an item with a null id never matches.
                    if (id.equals(list.get(i).getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 等待config初始化的时候刷新模块
     */
    private void checkConfigAndLoad() {
        // If the config is not ready yet, the spinner stays up and the registered listener applies
        // the config later.
        if (configManager.checkInit()) {
            applyConfig(configManager);
        } else if (view != null) {
            view.showLoading();
        }
    }

    /**
     * 应用菜单组数据
     */
    private void applyMenuGroup(FunctionGroup liveMenu) {
        menuItems = buildMenuItems(liveMenu);
        if (menuItems == null || menuItems.size() <= 0) {
            view.showEmpty();
        } else {
            view.showContent();
            view.showMenu(menuItems, selectedIndex);
        }
    }

    private List<MenuItem> buildMenuItems(FunctionGroup liveMenu) {
        List<MenuItem> result = new ArrayList<>();
        if (liveMenu != null) {
            String defaultId = liveMenu.getDefaultFunctionId();
            // Replacing a missing default id with "" keeps the equals call below from being made
            // on null. A function whose id is "" would then be selected.
            if (TextUtils.isEmpty(defaultId)) {
                defaultId = "";
            }
            List<Function> functionList = liveMenu.getFunctionList();
            if (functionList != null) {
                int size = functionList.size();
                for (int i = 0; i < size; i++) {
                    Function function = functionList.get(i);
                    MenuItem item = new MenuItem();
                    item.setId(function.getFunctionId());
                    item.setName(function.getFunctionName());
                    item.setStyle(function.getStyle());
                    result.add(item);
                    // If several functions share the default id, the last one wins; for example,
                    // matches at indexes 1 and 3 give selectedIndex 3.
                    if (defaultId.equals(function.getFunctionId())) {
                        selectedIndex = i;
                    }
                }
            }
        }
        return result;
    }
}
