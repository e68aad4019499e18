/*
 * Wraps a ToolListAdapter for the tool row, and the add and remove calls for the mirroring and
 * reminder tools go straight to that adapter.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.home.essence.adapters.ToolListAdapter;

public class ToolWrapper extends BaseWrapper {
    private ToolListAdapter adapter;

    /**
     * Package-private, so outside code builds it through WrapperFactory; the adapter is created
     * from the click listener.
     */
    ToolWrapper(ToolListAdapter.OnToolClickListener listener){
        super(BaseWrapper.TOOL_WRAPPER);
        adapter = new ToolListAdapter(listener);
    }

    public ToolListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Later add and remove calls go to the replacement adapter.
     */
    public void setAdapter(ToolListAdapter adapter) {
        this.adapter = adapter;
    }

    public void addMirroringTool() {
        this.adapter.addMirroringTool();
    }

    public void removeMirroringTool() {
        this.adapter.removeMirroringTool();
    }

    public void addReminderTool() {
        this.adapter.addReminderTool();
    }

    public void removeReminderTool() {
        this.adapter.removeReminderTool();
    }
}
