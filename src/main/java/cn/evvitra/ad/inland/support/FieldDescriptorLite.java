package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhg;

/**
 * Describes one message field: its number, Java and wire-level types, whether it repeats or is
 * packed, and how a message merges into a builder; it is Comparable so descriptors can be ordered.
 */
public interface FieldDescriptorLite extends Comparable {
        int getNumber();

        zzhg getLiteJavaType();

        zzhf getLiteType();

        boolean isRepeated();

        boolean isPacked();

        MessageBuilderBase internalMergeFrom(MessageBuilderBase builder, MessageBase message);
    }
