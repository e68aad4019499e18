package unnamed;

/**
 * One group of the search ranking: its title and its ranked words.
 */
public class GroupInfo {
    private String title;
    private String[] list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "{title:" + title + ",list:" + (list == null ? null : java.util.Arrays.toString(list)) + "}";
    }
}
