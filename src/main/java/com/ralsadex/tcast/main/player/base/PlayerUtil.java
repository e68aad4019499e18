/*
 * Holds two mutable static boolean flags shared process-wide, both starting false.
 */
package com.ralsadex.tcast.main.player.base;

public class PlayerUtil {
    // 是否忽略使用流量
    public static boolean ignoreMobile = false;
    public static boolean inPlayerPage=false;
}
