/*
 * Declares operations that work on a class model within a resolution context. They list class,
 * function and property names, find a class entry from an original one, and add functions,
 * properties, supertypes or inherited names. The add methods fill a collection the caller passes
 * in rather than returning a new one. The companion exposes EMPTY_SCOPE, a composite provider
 * built from an empty list.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.List;

public interface MemberScopeProvider {
    Companion INSTANCE = Companion.INSTANCE;

    void addPropertiesTo(ClassModel owner, MemberName name, Collection result, ResolutionContext context);

    ClassEntry findClass(ClassModel owner, ClassEntry original, ResolutionContext context);

    List getClassNames(ClassModel owner, ResolutionContext context);

    List getFunctionNames(ClassModel owner, ResolutionContext context);

    void addInheritedNames(ClassModel owner, List result, ResolutionContext context);

    void addFunctionsTo(ClassModel owner, MemberName name, Collection result, ResolutionContext context);

    List getPropertyNames(ClassModel owner, ResolutionContext context);

    void addSupertypes(ClassModel owner, MemberName name, List result, ResolutionContext context);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final CompositeMemberScopeProvider EMPTY_SCOPE = new CompositeMemberScopeProvider(Collections2.emptyList());

        public final CompositeMemberScopeProvider getEMPTY_SCOPE() {
            return EMPTY_SCOPE;
        }
    }
}
