/*
 * Provides two lookups on a KotlinClassLookup that return the binary class of the lookup result,
 * or null when the lookup returns nothing. One starts from a class identifier and the other from a
 * Java class model. Both reject a null argument before looking anything up, and each passes the
 * metadata version through unchanged.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClassFinders {
    public static final kotlin.reflect.jvm.internal.impl.load.kotlin.f findByClassId(KotlinClassLookup finder, ClassIdentifier classId, MetadataVersionInfo metadataVersion) {
        Intrinsics.checkNotNullParameter(finder, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        KotlinClassLookup.Result result = finder.lookupClass(classId, metadataVersion);
        return result != null ? result.getBinaryClass() : null;
    }

    public static final kotlin.reflect.jvm.internal.impl.load.kotlin.f findByJavaClass(KotlinClassLookup finder, JavaClassModel javaClass, MetadataVersionInfo metadataVersion) {
        Intrinsics.checkNotNullParameter(finder, "<this>");
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        KotlinClassLookup.Result result = finder.lookupJavaClass(javaClass, metadataVersion);
        return result != null ? result.getBinaryClass() : null;
    }


}
