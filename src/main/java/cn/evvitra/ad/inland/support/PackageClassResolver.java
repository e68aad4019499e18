/*
 * Finds a class by asking each package fragment of the class id's package in turn. Only
 * deserialized fragments are consulted, and the first non-null match is returned, or null when
 * none has the class.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * 包类解析器
 *
 */
public final class PackageClassResolver implements ClassLookup {
    public final FragmentProvider fragmentProvider;

    public PackageClassResolver(FragmentProvider fragmentProvider) {
        Intrinsics.checkNotNullParameter(fragmentProvider, "packageFragmentProvider");
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ResolvedClass findClass(ClassKey classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        // Fragment order decides which match wins when more than one fragment can resolve the same
        // id.
        for (PackageFragment packageFragment : FragmentProviders.getFragments(this.fragmentProvider, classId.getPackageName())) {
            if (packageFragment instanceof DeserializedFragment) {
                ResolvedClass classDescriptor = ((DeserializedFragment) packageFragment).getClassLookup().findClass(classId);
                if (classDescriptor != null) {
                    return classDescriptor;
                }
            }
        }
        return null;
    }
}
