package com.ralsadex.tcast.databean;

/**
 * One group of voice hints: its title and the phrases under it.
 */
public class TempVoiceTipsItemBean {
    private String parent;
    private String[] children;

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String[] getChildren() {
        return children;
    }

    public void setChildren(String[] children) {
        this.children = children;
    }

    /** The phrases one a line, for showing the group in one text view. */
    public String getChildrenAString() {
        return children == null ? "" : String.join("\n", children);
    }
}
