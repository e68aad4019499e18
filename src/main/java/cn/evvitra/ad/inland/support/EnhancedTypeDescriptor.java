/*
 * Singleton descriptor used as a sentinel. Annotations come from the interface's default
 * implementation and toString returns a fixed label. The argument-type, source and type accessors
 * always throw IllegalStateException through unsupported().
 */
package cn.evvitra.ad.inland.support;

import java.util.Map;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;

/**
 * 增强类型的哨兵描述符：只有它的存在有意义，除注解和 toString 外的访问都会抛出异常。
 */
public final class EnhancedTypeDescriptor implements AnnotationInfo {

	@NotNull
	public static final EnhancedTypeDescriptor instance = new EnhancedTypeDescriptor();

	/**
	 * Declared to return Void but never returns normally; callers follow it with an unreachable
	 * throw.
	 */
	public final java.lang.Void unsupported() {
		throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
	}

	@Override
	@NotNull
	public AnnotationSet getAnnotations() {
		return AnnotationInfo.DefaultImpls.getAnnotations(this);
	}

	@Override
	@NotNull
	public Map getArgumentTypes() {
		unsupported();
		// Never reached, because unsupported() always throws; this line only meets the compiler's
		// need for a return or throw.
		throw new KotlinNothingValueException();
	}

	@Override
	@NotNull
	public SourceInfo getSource() {
		unsupported();
		throw new KotlinNothingValueException();
	}

	@Override
	@NotNull
	public TypeInfo getType() {
		unsupported();
		throw new KotlinNothingValueException();
	}

	@NotNull
	public String toString() {
		return "[EnhancedType]";
	}
}
