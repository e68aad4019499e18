/*
 * Declares how to parse an object from an InputStream, partially or fully, and fully from a second
 * input type; each method takes a registry argument, and the full parses may throw
 * InvalidProtocolBufferException.
 */
package cn.evvitra.ad.inland.support;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser {
    public Object parsePartialFrom(InputStream is, kotlin.reflect.jvm.internal.impl.protobuf.d defaultRegisry);

    public Object parseFrom(InputStream is, kotlin.reflect.jvm.internal.impl.protobuf.d defaultRegisry)
            throws InvalidProtocolBufferException;

    public Object parseFrom(kotlin.reflect.jvm.internal.impl.protobuf.c_2 input, kotlin.reflect.jvm.internal.impl.protobuf.d registry)
    throws InvalidProtocolBufferException;


}
