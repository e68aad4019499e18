/*
 * Declares two abstract transform overloads, one for types, one for inputs.
 */
package cn.evvitra.ad.inland.support;

public abstract class Transformer {
    public abstract KotlinTypeRef transform(KotlinTypeRef kotlinTypeRef);

    public abstract TransformResult transform(TransformInput input);
}
