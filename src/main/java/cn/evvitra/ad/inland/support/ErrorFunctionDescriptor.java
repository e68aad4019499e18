/*
 * Error-case function descriptor for a containing class: it carries the error-function debug name,
 * an error return type and no parameters. Every copy path hands back this same instance, and the
 * builder returned by j() ignores each setting and builds this object again.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.a_2;
import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.descriptors.g;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

/**
 * 退化时的函数描述符占位实现。
 */
public final class ErrorFunctionDescriptor extends BaseSimpleFunction {
    /**
     * Builds the descriptor with no original, empty annotations, a name taken from
     * ErrorEntity.ERROR_FUNCTION's debug text, DECLARATION kind and no source.
     */
    public ErrorFunctionDescriptor(ClassDescriptor containingDeclaration) {
        super(
                containingDeclaration,
                null,
                AnnotationSet.Companion.empty(),
                SymbolName.of(ErrorEntity.ERROR_FUNCTION.getDebugText()),
                CallableMemberDescriptor.Kind.DECLARATION,
                SourceRef.NONE
        );
        // Runs after super because Java requires the super call to come first, so the base
        // constructor has already received the argument by this point.
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        // Passes two nulls, three empty lists, an error return type of kind
        // RETURN_TYPE_FOR_FUNCTION, OPEN modality and default visibility.
        initialize(
                null,
                null,
                Collections2.emptyList(),
                Collections2.emptyList(),
                Collections2.emptyList(),
                ErrorTypes.create(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION),
                Modality.OPEN,
                Visibilities.DEFAULT
        );
    }

    @Override
    public boolean isSuspend() {
        // 错误占位函数不进入挂起处理分支。
        return false;
    }

    /**
     * Only the four object arguments are null-checked; isAssertOn, a primitive, is accepted and
     * ignored.
     */
    @Override
    public g I(
            DeclarationNode newOwner,
            Modality modality,
            DescriptorVisibility visibility,
            CallableMemberDescriptor.Kind kind,
            boolean isAssertOn
    ) {
        // 错误占位函数不需要额外复制，复用当前实例即可。
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(modality, "modality");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(kind, "kind");
        return this;
    }

    @Override
    public BaseFunction createCopy(
            DeclarationNode newOwner,
            e copyOwner,
            CallableMemberDescriptor.Kind kind,
            SymbolName name,
            AnnotationSet annotations,
            SourceRef source
    ) {
        // 错误占位函数不会参与真实拷贝流程，直接返回当前实例即可。
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(source, "source");
        return this;
    }

    @Override
    public void Q(Collection overriddenDescriptors) {
        // 错误占位函数没有真实的重写关系，调用方直接忽略。
        Intrinsics.checkNotNullParameter(overriddenDescriptors, "overriddenDescriptors");
    }

    @Override
    public Object M(a_2.a_3 key) {
        // 错误占位函数不维护任何用户数据，统一返回空值。
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    /**
     * Each call makes a new builder, but every setter at most null-checks its arguments and
     * returns the builder, and build returns the outer descriptor, so any call chain yields this
     * same object.
     */
    @Override
    public e.a_2 j() {
        return new e.a_2() {
            @Override
            public e.a_2 c(DescriptorVisibility visibility) {
                // 错误退化函数的构建器保持链式调用形状，但不真正改写描述符。
                Intrinsics.checkNotNullParameter(visibility, "visibility");
                return this;
            }

            // The modality is null-checked and then dropped.
            @Override
            public e.a_2 r(Modality modality) {
                Intrinsics.checkNotNullParameter(modality, "modality");
                return this;
            }

            // The flag is neither checked nor stored.
            @Override
            public e.a_2 g(boolean isAssertOn) {
                return this;
            }

            @Override
            public e.a_2 k(DeclarationNode owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                return this;
            }

            @Override
            public e.a_2 l() {
                return this;
            }

            // Unlike most setters here, the original descriptor is not null-checked, so null is
            // accepted.
            @Override
            public e.a_2 f(CallableMemberDescriptor original) {
                return this;
            }

            // A null receiver parameter is accepted, since no check runs.
            @Override
            public e.a_2 d(ReceiverParameter parameter) {
                return this;
            }

            @Override
            public e.a_2 t() {
                return this;
            }

            // The substitution is null-checked but never applied.
            @Override
            public e.a_2 o(TypeSubstitution substitution) {
                Intrinsics.checkNotNullParameter(substitution, "substitution");
                return this;
            }

            // Same as d: the receiver parameter is ignored without a null check.
            @Override
            public e.a_2 p(ReceiverParameter parameter) {
                return this;
            }

            // The parameter list must be non-null but is never read.
            @Override
            public e.a_2 j(List parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public e.a_2 i(SymbolName name) {
                Intrinsics.checkNotNullParameter(name, "name");
                return this;
            }

            // Only the key is null-checked; userData may be null and is discarded.
            @Override
            public e.a_2 a(a_2.a_3 userDataKey, Object userData) {
                Intrinsics.checkNotNullParameter(userDataKey, "userDataKey");
                return this;
            }

            @Override
            public e.a_2 h(AnnotationSet additionalAnnotations) {
                Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
                return this;
            }

            @Override
            public e.a_2 s(CallableMemberDescriptor.Kind kind) {
                Intrinsics.checkNotNullParameter(kind, "kind");
                return this;
            }

            // The type is null-checked and then ignored, so the error return type stays.
            @Override
            public e.a_2 q(AbstractKotlinType type) {
                Intrinsics.checkNotNullParameter(type, "type");
                return this;
            }

            @Override
            public e.a_2 m(List parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public e.a_2 e() {
                return this;
            }

            @Override
            public e.a_2 n() {
                return this;
            }

            @Override
            public e.a_2 b() {
                return this;
            }

            // Returns the enclosing instance, not a copy, so the built descriptor is the one j()
            // was called on.
            @Override
            public g build() {
                return ErrorFunctionDescriptor.this;
            }
        };
    }
}
