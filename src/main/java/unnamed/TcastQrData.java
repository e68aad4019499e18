/*
 * Parses a scanned TV QR string as a URI and splits its query parameters into two parts:
 * WifiCredentials from bssid, ssid and pwd, and a DeviceInfo from mac, ip, protocalversion,
 * sendername and functioncode.
 */
package unnamed;

import android.net.Uri;

import com.ralsadex.tcast.DeviceInfo;

public class TcastQrData {
    private WifiCredentials wifiConfig;
    private DeviceInfo deviceInfo;

    /**
     * Private, so instances come only from parse.
     */
    private TcastQrData() {

    }

    public static TcastQrData parse(String source) {
        TcastQrData tcastQrData = new TcastQrData();
        Uri qrInfoUri = Uri.parse(source);
        String bssid = qrInfoUri.getQueryParameter("bssid");
        String ssid = qrInfoUri.getQueryParameter("ssid");
        String pwd = qrInfoUri.getQueryParameter("pwd");

        WifiCredentials wifiConfig = new WifiCredentials();
        wifiConfig.setBssid(bssid);
        wifiConfig.setSsid(ssid);
        wifiConfig.setPassword(pwd);
        tcastQrData.setWifiConfig(wifiConfig);

        String mac = qrInfoUri.getQueryParameter("mac");
        String ip = qrInfoUri.getQueryParameter("ip");
        String protocolVersion = qrInfoUri.getQueryParameter("protocalversion");
        String senderName = qrInfoUri.getQueryParameter("sendername");
        String functionCode = qrInfoUri.getQueryParameter("functioncode");

        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setIp(ip);
        info.setSenderName(senderName);
        info.setProtocolVersion(protocolVersion);
        info.setFunctionCode(functionCode);

        tcastQrData.setDeviceInfo(info);
        return tcastQrData;
    }

    public WifiCredentials getWifiConfig() {
        return wifiConfig;
    }

    public void setWifiConfig(WifiCredentials wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
