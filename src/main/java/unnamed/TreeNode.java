/*
 * Maps a JSON node made of a parent string and a children string array, and can render the
 * children as quoted lines.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class TreeNode {
    @JsonProperty("parent")
    private String parent;
    @JsonProperty("children")
    private String children[];

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String[] getChildren() {
        return children;
    }

    /**
     * Wraps each child in double quotes and ends it with a newline, so {a, b} gives "a", newline,
     * "b", newline; null children yield an empty string and a null element prints as "null".
     */
    public String getChildrenAString() {
        String joined = "";

        if (children != null) {
            for (String child: children) {
                joined += "\""+child+"\"\n";
            }
        }
        return joined;
    }

    public void setChildren(String[] children) {
        this.children = children;
    }
}
