/*
 * Plain holder for a wifi network's BSSID, SSID and password, filled by TcastQrData.parse; the
 * password has a setter but no getter.
 */
package unnamed;

public class WifiCredentials {
    private String bssid;
    private String ssid;
    private String password;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public void setPassword(String password) {
        this.password = password;
    }


}
