/*
 * Gson payload returned to page JavaScript; it carries the last connected TV's client type.
 */
package unnamed;

/**
 * 跟js交同享，不可随意混淆
 */

public class TvClientInfo {
    private String tvClientType;

    public String getTvClientType() {
        return tvClientType;
    }

    public void setTvClientType(String tvClientType) {
        this.tvClientType = tvClientType;
    }
}
