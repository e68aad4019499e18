package com.ralsadex.tcast.databean.app;

/**
 * One tool of the essence page's tool row: its type (what a tap opens), name and icon resources.
 */
public class ToolItem {

    private final int type;
    private final int nameRes;
    private final int iconRes;

    public ToolItem(int type, int nameRes, int iconRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
