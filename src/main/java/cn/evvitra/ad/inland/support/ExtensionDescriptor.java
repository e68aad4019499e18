/*
 * Checks and stores the parts of an extension definition. The containing type's default instance
 * must be non-null, and a MESSAGE-typed field must come with a message default instance. Of the
 * arguments, only the message default instance and the field descriptor are kept.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhf;

public final class ExtensionDescriptor extends AbstractExtension {
    public final ProtoMessage messageDefaultInstance;
    public final ExtensionFieldDescriptor fieldDescriptor;

    public ExtensionDescriptor(ProtoMessage containingTypeDefaultInstance, Object defaultValue, ProtoMessage messageDefaultInstance, ExtensionFieldDescriptor descriptor, Class singularType) {
        if (containingTypeDefaultInstance == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        }
        // Only MESSAGE fields need a default message; for other java types a null one is accepted
        // and stored.
        if (descriptor.javaType == zzhf.MESSAGE && messageDefaultInstance == null) {
            throw new IllegalArgumentException("Null messageDefaultInstance");
        }
        this.messageDefaultInstance = messageDefaultInstance;
        this.fieldDescriptor = descriptor;
    }
}
