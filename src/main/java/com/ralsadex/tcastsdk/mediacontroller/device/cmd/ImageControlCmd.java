package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * A control of the picture on the TV: its number and arguments, "cmd>>arg>>...". 158 save, 178
 * first, 179 last, 180 rotate (direction, order), 181 slide show (on), 236 scale (scale, centre
 * x, centre y), 237 move (dx, dy), 256 preload (URL).
 */
public class ImageControlCmd extends TCLDevice.TCLCommand {
    public static final int SAVE = 158;
    public static final int FIRST = 178;
    public static final int END = 179;
    public static final int ROTATE = 180;
    public static final int SLIDE = 181;
    public static final int SCALE = 236;
    public static final int MOVE = 237;
    public static final int PRELOAD = 256;

    private final String[] args;

    public ImageControlCmd(int cmd, String... args) {
        this.cmd = cmd;
        this.args = args;
    }

    @Override
    public String pack() {
        StringBuilder sb = new StringBuilder(String.valueOf(cmd));
        for (String arg : args) {
            sb.append(">>").append(arg);
        }
        return sb.toString();
    }
}
