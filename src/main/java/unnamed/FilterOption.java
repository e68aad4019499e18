package unnamed;

/**
 * One option of a filter: its value, its name and whether it is chosen.
 */
public class FilterOption {
    private String value;
    private String name;
    private boolean seleted;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
