/*
 * Encodes an object to bytes by running a new EncoderContext over an in-memory buffer, reusing the
 * same object map, type map and fallback encoder on every call.
 */
package cn.evvitra.ad.inland.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 序列化器
 *
 */
public final class Serializer {

    public final Map objectMap;

    public final Map typeMap;

    public final FallbackEncoder descriptors;

    public Serializer(Map objectMap,
                      Map typeMap, FallbackEncoder descriptors) {
        this.objectMap = objectMap;
        this.typeMap = typeMap;
        this.descriptors = descriptors;
    }

    /**
     * 序列化提供的对象
     *
     * @param o 对象
     * @return 返回编码后的字节数组
     */
    public final byte[] serialize(Object o) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // An IOException is swallowed, so the caller gets whatever bytes were written before the
        // failure, possibly an empty array, and no error reaches it.
        try {
            new EncoderContext(bos, objectMap, typeMap, descriptors).writeObject(o);
        } catch (IOException ignored) {

        }
        return bos.toByteArray();
    }
}
