/*
 * Redeclares Typed's getType with TypeDescriptor as its declared return type.
 */
package cn.evvitra.ad.inland.support;

public interface TypedElement extends Typed {
    @Override
    TypeDescriptor getType();
}
