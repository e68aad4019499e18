/*
 * Writer that hands the algorithm type fixed at construction to the base class's three-argument
 * writeMyUTF for every packet, so one instance always writes with one algorithm.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * AlgorithmPacketWrite 按指定的算法类型写出数据
 */

public class AlgorithmPacketWrite extends AbstractPacketWriter {

    private final int algorithmType;

    public AlgorithmPacketWrite(DataOutputStream out, int algorithmType, TCLSocket.ISocketCallback callback) {
        super(out, callback);
        this.algorithmType = algorithmType;
    }


    @Override
    protected void writeMyUTF(DataOutputStream out, Packet packet) throws IOException {
        super.writeMyUTF(out, packet, algorithmType);
    }
}
