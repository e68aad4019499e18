package unnamed;

import java.util.List;

/**
 * One filter of a channel's video list: its key and the options to choose from.
 */
public class FilterCondition {
    private String key;
    private String name;
    private List<FilterOption> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterOption> getList() {
        return list;
    }

    public void setList(List<FilterOption> list) {
        this.list = list;
    }
}
