package com.ralsadex.tcast.tools.data.entity;

import java.util.List;

/**
 * A group of tools and the style (the tools adapter's item type) it is laid out in.
 */
public class FunctionGroup {

    private List<FunctionEntity> functionList;
    private int style;

    public List<FunctionEntity> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionEntity> functionList) {
        this.functionList = functionList;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
