package com.ralsadex.tcastsdk.mediacontroller;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This phone's identity and the TV link's addresses. A run may point the link elsewhere with the
 * settings (system properties) tcast_local_host, tcast_broadcast_host, tcast_broadcast_port,
 * tcast_monitor_port and tcast_command_port.
 */
public class Config {
    /** The TV's TCP command port. */
    private static final int COMMAND_PORT = 6553;

    private String selfName;
    private String selfType;
    private String selfImei;
    private String onlineFlag;
    private String uuid;
    private String broadCastHostInWifi;
    private String broadCastHostInAp;
    private int broadcastPort;
    private int broadcastMonitorPort;

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public String getSelfType() {
        return selfType;
    }

    public void setSelfType(String selfType) {
        this.selfType = selfType;
    }

    public String getSelfImei() {
        return selfImei;
    }

    public void setSelfImei(String selfImei) {
        this.selfImei = selfImei;
    }

    public String getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(String onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBroadCastHostInWifi() {
        return System.getProperty("tcast_broadcast_host", broadCastHostInWifi);
    }

    public void setBroadCastHostInWifi(String host) {
        this.broadCastHostInWifi = host;
    }

    public String getBroadCastHostInAp() {
        return System.getProperty("tcast_broadcast_host", broadCastHostInAp);
    }

    public void setBroadCastHostInAp(String host) {
        this.broadCastHostInAp = host;
    }

    public int getBroadcastPort() {
        return Integer.getInteger("tcast_broadcast_port", broadcastPort);
    }

    public void setBroadcastPort(int port) {
        this.broadcastPort = port;
    }

    public int getBroadcastMonitorPort() {
        return Integer.getInteger("tcast_monitor_port", broadcastMonitorPort);
    }

    public void setBroadcastMonitorPort(int port) {
        this.broadcastMonitorPort = port;
    }

    public int getCommandPort() {
        return Integer.getInteger("tcast_command_port", COMMAND_PORT);
    }

    /** This phone's IPv4 address on the LAN (the first one that is no loopback). */
    public String getLocalHost() {
        String host = System.getProperty("tcast_local_host");
        if (host != null) {
            return host;
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }
}
