/*
 * Abstraction over an invokable reflective member, exposing its types, the underlying Member, and
 * a call that takes an argument array.
 */
package cn.evvitra.ad.inland.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Caller {

    List getParameterTypes();

    Type getReturnType();

    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    Member getMember();

    boolean isVarargs();
}
