/*
 * Contract for a packet writer driven by its own write thread.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

public interface IPacketWriter {
    void startWriteThread();

    void writePacket(Packet p);

    void shutdown();
}
