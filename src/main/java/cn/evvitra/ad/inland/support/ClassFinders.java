package cn.evvitra.ad.inland.support;

public abstract class ClassFinders {
    /**
     * Returns null when the lookup finds nothing; all three arguments are checked for null first.
     */
    public static final kotlin.reflect.jvm.internal.impl.load.kotlin.f findByClassId(KotlinClassLookup finder, ClassIdentifier classId, MetadataVersionInfo metadataVersion) {
        Preconditions2.checkNotNullParameter(finder, "<this>");
        Preconditions2.checkNotNullParameter(classId, "classId");
        Preconditions2.checkNotNullParameter(metadataVersion, "metadataVersion");
        KotlinClassLookup.Result result = finder.lookupClass(classId, metadataVersion);
        return result != null ? result.getBinaryClass() : null;
    }

    /**
     * Same as findByClassId, but the lookup starts from a Java class model.
     */
    public static final kotlin.reflect.jvm.internal.impl.load.kotlin.f findByJavaClass(KotlinClassLookup finder, JavaClassModel javaClass, MetadataVersionInfo metadataVersion) {
        Preconditions2.checkNotNullParameter(finder, "<this>");
        Preconditions2.checkNotNullParameter(javaClass, "javaClass");
        Preconditions2.checkNotNullParameter(metadataVersion, "metadataVersion");
        KotlinClassLookup.Result result = finder.lookupJavaClass(javaClass, metadataVersion);
        return result != null ? result.getBinaryClass() : null;
    }


}
