/*
 * Mutable holder for one int view type, which reads 0 until setViewType is called.
 */
package unnamed;

public class ViewTypeHolder {
    private int viewType;
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return viewType;
    }
}
