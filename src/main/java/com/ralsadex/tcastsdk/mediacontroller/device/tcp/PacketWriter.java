/*
 * Writer that adds nothing to AbstractPacketWriter and keeps all of its writing behavior.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import java.io.DataOutputStream;

public class PacketWriter extends AbstractPacketWriter {

    public PacketWriter(DataOutputStream out, TCLSocket.ISocketCallback callback) {
        super(out, callback);
    }

}
