/*
 * Adapts a static call on a stored owner object into a Kotlin Function1: invoke passes the owner
 * and its argument, cast to NameKey, to that call.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class FunctionOwnerAdapter implements Function1  {

        public FunctionOwnerAdapter(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2 owner) {
            this.owner = owner;
        }

        @Override
        public Object invoke(Object key) {
            // An argument that is not a NameKey throws ClassCastException.
            return (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.l(owner, (NameKey) key));
        }

        public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2 owner;
}
