/*
 * Adapts a call to the static method r of e.b_2 into a no-argument Function0: invoke passes the
 * stored owner and method and returns the result.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class ReflectCallFunction implements Function0 {
        public final kotlin.reflect.jvm.internal.e owner;
        public final kotlin.reflect.jvm.internal.e.b_2 method;

        public ReflectCallFunction(kotlin.reflect.jvm.internal.e owner, kotlin.reflect.jvm.internal.e.b_2 method) {
            this.owner = owner;
            this.method = method;
        }

        @Override
        public Object invoke() {
            return kotlin.reflect.jvm.internal.e.b_2.r(this.owner, this.method);
        }
    }
