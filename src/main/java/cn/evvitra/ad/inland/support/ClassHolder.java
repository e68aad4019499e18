/*
 * Declares a subclass that only passes its Class argument to the ClassBoundBase constructor and
 * adds nothing else.
 */
package cn.evvitra.ad.inland.support;

public class ClassHolder extends ClassBoundBase {
    public ClassHolder(Class cls) {
        super(cls);
    }
}
