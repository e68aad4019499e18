/*
 * Holds one remote key's display name, an int rsid and the RemoteFragment command it is paired
 * with, all in public mutable fields.
 */
package com.ralsadex.tcast.main.remote;

public class RemoteKey {
    public RemoteFragment.RemoteControlCommand cmd;
    public int rsid;
    public String name;
    public RemoteKey(String name, int rsid, RemoteFragment.RemoteControlCommand cmd) {
        this.name = name;
        this.rsid = rsid;
        this.cmd = cmd;
    }
}
