/*
 * Interface extending Typed that narrows getType to return ValueType and adds getValue.
 */
package cn.evvitra.ad.inland.support;

public interface TypedValue2 extends Typed {
    @Override
    ValueType getType();

    Value getValue();
}
