/*
 * Mutable holder for one section's title and a flag saying whether more data remains to load,
 * accessed through plain getters and setters.
 */
package unnamed;

public class SectionState {

    private boolean hasMoreData; // 是否有更多数据
    private String title;


    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
