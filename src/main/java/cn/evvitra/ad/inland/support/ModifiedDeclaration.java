/*
 * Model element that additionally exposes its modifiers as an int.
 */
package cn.evvitra.ad.inland.support;

public interface ModifiedDeclaration extends ModelElement {

    public int getModifiers();
}
