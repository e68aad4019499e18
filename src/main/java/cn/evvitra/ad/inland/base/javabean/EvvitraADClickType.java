package cn.evvitra.ad.inland.base.javabean;

/**
 * How the user reached the ad: a tap, or a shake of the device.
 */
public enum EvvitraADClickType {
    CLICK,
    SHAKE
}
