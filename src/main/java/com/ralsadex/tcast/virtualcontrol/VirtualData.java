/*
 * Holds process-wide state for the virtual gamepad screen together with the integer codes it
 * sends. A single instance, created lazily through the holder-class idiom, records whether the
 * cloud-game prompt has been shown; VirtualActivity checks the flag before prompting and sets it
 * as soon as it prompts. The flag lives only in memory. Event groups the constants: touch values
 * for press and release, button codes, absolute-axis codes and relative-axis codes, which
 * VirtualActivity packs into each message.
 */
package com.ralsadex.tcast.virtualcontrol;

public class VirtualData {

    // 是否展示过云游戏询问弹窗
    private boolean isShowCloud = false;

    /**
     * The holder class is initialised on the first call, and the JVM initialises a class only once
     * under a lock, so every caller gets the same lazily created instance.
     */
    public static VirtualData getInstance() {
        return SingleHolder.sInstance;
    }

    /**
     * Private, so the holder is the only place an instance is made.
     */
    private VirtualData() {
    }

    public boolean isShowCloud() {
        return isShowCloud;
    }

    public void setShowCloud(boolean showCloud) {
        isShowCloud = showCloud;
    }

    private static class SingleHolder {
        private static final VirtualData sInstance = new VirtualData();
    }

    public static class Event {
        /**
         * 设备触摸事件
         */
        public static final int VALUE_DOWN = 1;
        /**
         * These equal what transformVirtualEvent returns for an unreversed press (1) and a release
         * (0), which lets addLTRTParam recognise trigger presses.
         */
        public static final int VALUE_UP = 0;

        /**
         * 键值
         */
        public static final int BTN_C = 0x132;
        /**
         * Several names are aliases with one value (BTN_GAMEPAD, BTN_SOUTH and BTN_A are all
         * 0x130), so no switch may use two of them as case labels.
         */
        public static final int BTN_GAMEPAD = 0x130;
        public static final int BTN_SOUTH = 0x130;
        public static final int BTN_A = 0x130;
        public static final int BTN_EAST = 0x131;
        public static final int BTN_B = 0x131;
        public static final int BTN_X = 0x133;
        public static final int BTN_NORTH = BTN_X;
        public static final int BTN_Y = 0x134;
        public static final int BTN_WEST = BTN_Y;
        public static final int BTN_Z = 0x135;
        public static final int BTN_TL = 0x136;
        public static final int BTN_TR = 0x137;
        /**
         * The two triggers are the only keys that addLTRTParam expands into extra entries.
         */
        public static final int BTN_TL2 = 0x138;
        public static final int BTN_TR2 = 0x139;
        public static final int BTN_SELECT = 0x13a;
        public static final int BTN_START = 0x13b;

        /**
         * Axis codes reuse small numbers that also appear among the REL codes (ABS_X and REL_X are
         * both 0), so the integer alone does not tell them apart.
         */
        public static final int ABS_X = 0x00;
        public static final int ABS_Y = 0x01;
        public static final int ABS_Z = 0x02;
        public static final int ABS_RX = 0x03;
        public static final int ABS_RY = 0x04;
        public static final int ABS_RZ = 0x05;
        public static final int ABS_THROTTLE = 0x06;
        public static final int ABS_RUDDER = 0x07;
        public static final int ABS_WHEEL = 0x08;
        public static final int ABS_GAS = 0x09;
        public static final int ABS_BRAKE = 0x0a;
        public static final int ABS_HAT0X = 0x10;
        public static final int ABS_HAT0Y = 0x11;
        public static final int ABS_HAT1X = 0x12;
        public static final int ABS_HAT1Y = 0x13;
        public static final int ABS_HAT2X = 0x14;
        public static final int ABS_HAT2Y = 0x15;
        public static final int ABS_HAT3X = 0x16;
        public static final int ABS_HAT3Y = 0x17;
        public static final int ABS_PRESSURE = 0x18;
        public static final int ABS_DISTANCE = 0x19;
        public static final int ABS_TILT_X = 0x1a;
        public static final int ABS_TILT_Y = 0x1b;
        public static final int ABS_TOOL_WIDTH = 0x1c;
        public static final int ABS_VOLUME = 0x20;
        public static final int ABS_MISC = 0x28;

        /**
         * Equal to the -1 that transformVirtualEvent returns for a reversed press.
         */
        public static final int ABS_DOWN = -1;

        public static final int REL_X = 0x00;
        public static final int REL_Y = 0x01;
        public static final int REL_Z = 0x02;
        public static final int REL_RX = 0x03;
        public static final int REL_RY = 0x04;
        public static final int REL_RZ = 0x05;
        public static final int REL_HWHEEL = 0x06;
        public static final int REL_DIAL = 0x07;
        public static final int REL_WHEEL = 0x08;
        public static final int REL_MISC = 0x09;
        public static final int REL_MAX = 0x0f;
        /**
         * Worked out as 0x0f + 1 = 16.
         */
        public static final int REL_CNT = (REL_MAX+1);
    }
}
