package unnamed;

/**
 * One entry of a function menu (e.g. the live tab's categories), built from a Function of the
 * function configuration.
 */
public class MenuItem {
    private String id;
    private String name;
    private int style;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
