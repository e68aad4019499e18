// Stand-in for the Lelink (hpplay) casting SDK's LelinkServiceInfo (closed SDK, not served):
// a found receiver: its name, address and service types.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String ip;
    private final String types;

    public LelinkServiceInfo(String name, String ip, String types) {
        this.name = name;
        this.ip = ip;
        this.types = types;
    }

    /** The receiver's address. */
    public String m() {
        return ip;
    }

    /** The receiver's name. */
    public String p() {
        return name;
    }

    /** The receiver's service types (e.g. "Lelink"). */
    public String w() {
        return types;
    }

    public String getIp() {
        return ip;
    }

    public String getTypes() {
        return types;
    }
}
