/*
 * Holds the identity of one TV found on the local network: user name, alias, IP, host name, MAC, a
 * function code and a version string, each read and written through plain accessors.
 */
package com.ralsadex.tcast.privateProtocol;

/**
 * 局域网内发现的TV
 *
 */
public class Device {
    private String userName;
    private String alias;
    private String ip;
    private String hostName;
    private String mac;
    private String function_code;
    private String version;

    /**
     * The version goes through setVersion while the other fields are assigned directly; the
     * function code stays null until setFuncode is called.
     */
    public Device(String version, String userName, String alias,
                  String GroupName, String Ip, String hostName, String mac) {
        setVersion(version);
        this.userName = userName;
        this.alias = alias;
        this.ip = Ip;
        this.hostName = hostName;
        this.mac = mac;
    }

    /**
     * Leaves every field null, for callers that fill the device in through the setters.
     */
    public Device() {
    }

    public String getAlias() {
        return alias;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFuncode() {
        return function_code;
    }

    public void setFuncode(String funcode) {
        function_code = funcode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
