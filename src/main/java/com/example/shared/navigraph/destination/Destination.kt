/*
 * Defines the navigation target type along with serializable command destinations; PopUpTo and
 * Replace nest other destinations in @Polymorphic fields, so any Destination subtype registered
 * for polymorphic serialization can go inside them.
 */
package com.example.shared.navigraph.destination

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * 导航目标标识。
 *
 * 每一个实现类 / object 对应应用里的一个页面或一类跳转意图，可以是不带参数的 object，
 * 也可以是带参的页面。
 */
interface Destination {
    @Serializable
    /** 常用的导航操作指令（返回、清空到某个目标、覆盖当前页等）。 */
    data object Back : Destination

    @Serializable
    data object Restart : Destination

    @Serializable
    data object PushToControl : Destination

    /**
     * When inclusive is omitted it defaults to false, and target itself may also be a command.
     */
    @Serializable
    data class PopUpTo(@Polymorphic val target: Destination, val inclusive: Boolean = false) : Destination

    @Serializable
    data class Replace(@Polymorphic val from: Destination, @Polymorphic val to: Destination) : Destination

}
