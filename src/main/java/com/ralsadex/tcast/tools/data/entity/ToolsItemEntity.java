package com.ralsadex.tcast.tools.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the tools page: a group, shown in the layout of its style.
 */
public class ToolsItemEntity implements MultiItemEntity {

    private final FunctionGroup functionGroup;

    public ToolsItemEntity(FunctionGroup functionGroup) {
        this.functionGroup = functionGroup;
    }

    public FunctionGroup getFunctionGroup() {
        return functionGroup;
    }

    @Override
    public int getItemType() {
        return functionGroup.getStyle();
    }
}
