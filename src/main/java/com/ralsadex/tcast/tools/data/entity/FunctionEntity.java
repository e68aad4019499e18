package com.ralsadex.tcast.tools.data.entity;

/**
 * One tool of the tools page: its type (what a tap opens), its name and its icon.
 */
public class FunctionEntity {

    private final int type;
    private final String functionName;
    private final int icon;

    public FunctionEntity(int type, String functionName, int icon) {
        this.type = type;
        this.functionName = functionName;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getIcon() {
        return icon;
    }
}
