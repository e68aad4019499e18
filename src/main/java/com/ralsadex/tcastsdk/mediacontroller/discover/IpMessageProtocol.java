package com.ralsadex.tcastsdk.mediacontroller.discover;

/**
 * One discovery datagram, IP-messenger style:
 * "version:packetNo:senderName:senderType:commandNo:additionalSection". The additional section
 * may itself hold colons; the command number's low byte is the command (1 entry, 2 exit,
 * 3 answer entry, 4 unicast entry).
 */
public class IpMessageProtocol {
    private static int sPacketNo;

    private String version;
    private String packetNo;
    private String senderName;
    private String senderType;
    private int commandNo;
    private String additionalSection = "";

    public IpMessageProtocol() {
        synchronized (IpMessageProtocol.class) {
            packetNo = String.valueOf(++sPacketNo);
        }
    }

    /** Parses a received line; throws IllegalArgumentException when it has too few fields. */
    public IpMessageProtocol(String data) {
        String[] f = data.split(":", 6);
        if (f.length < 5) {
            throw new IllegalArgumentException("not an ip message: " + data);
        }
        version = f[0];
        packetNo = f[1];
        senderName = f[2];
        senderType = f[3];
        commandNo = Integer.parseInt(f[4].trim());
        additionalSection = f.length > 5 ? f[5] : "";
        int end = additionalSection.indexOf('\0');
        if (end >= 0) {
            additionalSection = additionalSection.substring(0, end);
        }
    }

    public String getProtocolString() {
        return version + ":" + packetNo + ":" + senderName + ":" + senderType + ":" + commandNo + ":" + additionalSection;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public int getCommandNo() {
        return commandNo;
    }

    public void setCommandNo(int commandNo) {
        this.commandNo = commandNo;
    }

    public String getAdditionalSection() {
        return additionalSection;
    }

    public void setAdditionalSection(String additionalSection) {
        this.additionalSection = additionalSection;
    }
}
