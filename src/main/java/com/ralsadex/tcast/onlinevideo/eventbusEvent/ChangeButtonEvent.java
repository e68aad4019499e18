/*
 * Event carrying which buttons to show, as SHOW_EDIT, SHOW_EDIT_DONE or SHOW_OTHERS; the
 * constructor accepts any int unchecked.
 */
package com.ralsadex.tcast.onlinevideo.eventbusEvent;

public class ChangeButtonEvent {
    public static final int SHOW_EDIT = 12; // 展示编辑按钮
    public static final int SHOW_EDIT_DONE = 13;
    public static final int SHOW_OTHERS = 14;
    private int showWhich;

    public ChangeButtonEvent(int showWhich) {
        this.showWhich = showWhich;
    }

    public int getShowWhich() {
        return showWhich;
    }
}
