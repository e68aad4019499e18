/*
 * Lookup of classifiers, functions and variables by name, plus listing of their names.
 * EmptyMemberScope is a shared instance that contains nothing.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface MemberScope {

    /**
     * Holds no state; use INSTANCE rather than creating new ones.
     */
    public final class EmptyMemberScope implements MemberScope {
        public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

        @Override
        public Set getClassifierNames() {
            return ResourceSource.emptySet();
        }

        @Override
        public Set getFunctionNames() {
            return ResourceSource.emptySet();
        }

        @Override
        public Set getVariableNames() {
            return ResourceSource.emptySet();
        }

        @Override
        public final ResolutionContext getContributedClassifier(DeclarationName name) {
            // Even the empty scope rejects a null name before answering, so callers must not pass
            // null.
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override
        public final FunctionMember getContributedFunctions(DeclarationName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override
        public final List getContributedVariables(DeclarationName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Variables come back as an empty list, while classifier and function lookups return
            // null, so only those two need a null check.
            return CollectionDefaults.emptyList();
        }
    }

    Set getClassifierNames();

    ResolutionContext getContributedClassifier(DeclarationName name);

    FunctionMember getContributedFunctions(DeclarationName name);

    Collection getContributedVariables(DeclarationName name);

    Set getFunctionNames();

    Set getVariableNames();
}
