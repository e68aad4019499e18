/*
 * Mutable holder for a single position string with one getter and one setter.
 */
package unnamed;

public class BiPositionInfo {

    private String BIPostion;

    public void setBIPostion(String BIPostion) {
        this.BIPostion = BIPostion;
    }

    public String getBIPostion() {
        return BIPostion;
    }

}
