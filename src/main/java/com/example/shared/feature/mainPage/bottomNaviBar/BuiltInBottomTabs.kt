/*
 * Defines the fixed list of bottom tabs in a set order. Each entry pairs a MainDestination with an
 * identifier set, a title string, normal and selected drawables, and a report name. The list is
 * built once as a top-level value and is not changed after that.
 */
package com.example.shared.feature.mainPage.bottomNaviBar

import cn.evvitra.ad.inland.resources.tab_mine_press
import cn.evvitra.ad.inland.resources.tab_mine_normal
import cn.evvitra.ad.inland.resources.tab_home_press
import cn.evvitra.ad.inland.resources.tab_home_normal
import cn.evvitra.ad.inland.resources.tab_drama_press
import cn.evvitra.ad.inland.resources.tab_drama_normal
import cn.evvitra.ad.inland.resources.tab_control_press
import cn.evvitra.ad.inland.resources.tab_control_normal
import cn.evvitra.ad.inland.resources.main_tab_profile
import cn.evvitra.ad.inland.resources.main_tab_movies
import cn.evvitra.ad.inland.resources.main_tab_home
import cn.evvitra.ad.inland.resources.main_tab_control
import cn.evvitra.ad.inland.resources.Res


import com.example.shared.navigraph.destination.MainDestination

/**
 * The list holds five entries in the order Tool, Home, Control, Mine, Earn, and any code that
 * relies on position sees that order. The Tool entry uses the home title and home icons, while the
 * Home entry uses the movies title and drama icons, so resource names do not follow destination
 * names. Earn is the only entry with isDefaultTab set to false, and it reuses the Tool entry's
 * title and icons. Each functionIds is a Set, so a repeated string counts once, and no string
 * appears in two entries.
 */
val builtInBottomTabs: List<BuiltInBottomTab> =
    listOf(
        BuiltInBottomTab(
            destination = MainDestination.Tool,
            functionIds = setOf("tool", "tools", "index", "home", "main", "首页"),
            titleRes = Res.string.main_tab_home,
            iconRes = Res.drawable.tab_home_normal,
            selectedIconRes = Res.drawable.tab_home_press,
            reportName = "首页",
        ),
        BuiltInBottomTab(
            destination = MainDestination.Home,
            functionIds = setOf("movie", "movies", "video", "drama", "cast", "selection", "影视投屏", "媒资投屏"),
            titleRes = Res.string.main_tab_movies,
            iconRes = Res.drawable.tab_drama_normal,
            selectedIconRes = Res.drawable.tab_drama_press,
            reportName = "媒资投屏",
        ),
        BuiltInBottomTab(
            destination = MainDestination.Control,
            functionIds = setOf("control", "remote", "遥控器"),
            titleRes = Res.string.main_tab_control,
            iconRes = Res.drawable.tab_control_normal,
            selectedIconRes = Res.drawable.tab_control_press,
            reportName = "遥控器",
        ),
        BuiltInBottomTab(
            destination = MainDestination.Mine,
            functionIds = setOf("mine", "profile", "user", "me", "我的"),
            titleRes = Res.string.main_tab_profile,
            iconRes = Res.drawable.tab_mine_normal,
            selectedIconRes = Res.drawable.tab_mine_press,
            reportName = "我的",
        ),
        BuiltInBottomTab(
            destination = MainDestination.Earn,
            functionIds = setOf("earn"),
            titleRes = Res.string.main_tab_home,
            iconRes = Res.drawable.tab_home_normal,
            selectedIconRes = Res.drawable.tab_home_press,
            reportName = "网赚",
            isDefaultTab = false,
        ),
    )
